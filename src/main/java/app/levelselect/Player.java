package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

/**
 * The hero of the auto-runner (id 0). It keeps its screen x while the map scrolls, falls under
 * gravity onto the tiles that Level's hit test finds, and jumps on a press. Enemies bounce it and
 * cost it health; at no health it falls off the screen, which fails the level.
 */
public final class Player extends Entity
{
    /**
     * The box is 20 by 32 around drawPosition, the player's centre.
     */
    private static final int WIDTH = 20;
    private static final int HEIGHT = 32;
    private static final float GRAVITY = 0.8f;
    /**
     * A fall moves at most 12 pixels a frame.
     */
    private static final float MAX_FALL = 12.0f;
    /**
     * Negative is upward. A jump rises for 12 frames, about 58 pixels (9.2 + 8.4 + ... + 0.4).
     */
    private static final float JUMP_SPEED = -10.0f;
    public boolean carryingEgg;
    public int hitCount;
    private boolean onGround;
    private boolean dying;
    private int invulnerableFrames;
    private int stunnedFrames;

    /**
     * Stands the player on the floor of the tile at world position (x, y).
     */
    public final void initialize(int id, float x, float y) {
        this.id = id;
        // Centred half a tile in, with the feet on the cell's bottom edge (y + tileSize - 16),
        // then moved from world to screen by the map offset.
        this.drawPosition = new Vector2(x + Level.tileSize / 2 - GameData.tileMap.offsetX, y + Level.tileSize - HEIGHT / 2 - GameData.tileMap.offsetY);
        this.currentVelocity = new Vector2();
        this.sprite = new Sprite(this, WIDTH, HEIGHT);
        this.onGround = false;
        this.dying = false;
        this.invulnerableFrames = 0;
        this.stunnedFrames = 0;
    }

    public final void update() {
        if (this.invulnerableFrames > 0) {
            --this.invulnerableFrames;
        }
        if (this.stunnedFrames > 0) {
            --this.stunnedFrames;
        }
        // Jumps only from the ground; a press in the air is lost, since input clears every frame.
        if (InputState.pressed && this.onGround && !this.dying) {
            this.currentVelocity.y = JUMP_SPEED;
        }
        // Gravity applies in the same frame as the jump, so the first rise is 9.2 pixels.
        this.currentVelocity.y = Math.min(this.currentVelocity.y + GRAVITY, MAX_FALL);
        this.drawPosition.y += this.currentVelocity.y;
        this.onGround = false;
        // The floor is tested only while falling or still, so a rising jump passes up through
        // tiles; a dying player falls through everything.
        if (!this.dying && this.currentVelocity.y >= 0.0f) {
            // Probes the middle of the feet, in world coordinates.
            TileHit hit = GameData.tileMap.hitTestAt(this.drawPosition.x + GameData.tileMap.offsetX, this.drawPosition.y + HEIGHT / 2 + GameData.tileMap.offsetY, true);
            if (hit != null) {
                // Puts the feet on the top of the tile hit.
                this.drawPosition.y = hit.position.y - HEIGHT / 2;
                this.currentVelocity.y = 0.0f;
                this.onGround = true;
            }
        }
        // Fully below the screen; LevelConfig.update then restarts the stage.
        if (this.drawPosition.y - HEIGHT / 2 > Config.screenHeight) {
            ObjectManager.levelFailed = true;
        }
        this.sprite.update(this, WIDTH, HEIGHT);
    }

    public final void render(Graphics g) {
        GameImage.draw(g, this.drawPosition.x - WIDTH / 2, this.drawPosition.y - HEIGHT / 2, WIDTH, HEIGHT, 200, 60, 40);
        if (this.carryingEgg) {
            GameImage.draw(g, GameImages.eggPlacedImage, this.drawPosition.x - GameImages.eggPlacedImage.getWidth() / 2, this.drawPosition.y - HEIGHT / 2 - GameImages.eggPlacedImage.getHeight());
        }
    }

    /**
     * Hit by an enemy: knocked up, 10 health lost and briefly invulnerable and stunned. Losing
     * the last health starts the death fall.
     */
    public final void bounce(Entity enemy) {
        // Hits during the 40 invulnerable frames, 1.6 seconds, are ignored.
        if (this.dying || this.isInvulnerable()) {
            return;
        }
        ++this.hitCount;
        // Knocked up at half the jump speed, -5.
        this.currentVelocity.y = JUMP_SPEED / 2;
        this.invulnerableFrames = 40;
        this.stunnedFrames = 10;
        // From 50 health, the fifth hit starts the death fall.
        GameData.stats.health -= 10;
        if (GameData.stats.health <= 0) {
            GameData.stats.health = 0;
            this.dying = true;
            // A full jump upward before the fall off the screen.
            this.currentVelocity.y = JUMP_SPEED;
        }
    }

    public final void eat() {
        GameData.stats.health = Stats.MAX_HEALTH;
    }

    public final boolean isInvulnerable() {
        return this.invulnerableFrames > 0;
    }

    public final boolean isDying() {
        return this.dying;
    }

    public final boolean isStunned() {
        return this.stunnedFrames > 0;
    }

    public final boolean onCollide(Entity other) {
        return false;
    }

    public final void onAnimationEnd(int animation) {
    }
}
