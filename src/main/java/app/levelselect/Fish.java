/*
 * Runs a fish enemy that hides below the view, leaps up toward the player and sinks back, and
 * falls off screen once killed. update is the per-frame driver. While waiting it only counts
 * frames in which the player is within horizontal range. After that, the camera animation index (0
 * rising, 1 turning, 2 sinking) selects how position.y moves. onAnimationEnd links the turn to the
 * sink, and onCollide or a stun bar emptied by hits calls startFalling, which switches update to a
 * plain fall. position holds world coordinates, and drawPosition is recomputed each frame by
 * subtracting the tile map offset.
 */
package app.levelselect;

import javax.microedition.lcdui.Graphics;

import app.levelselect.com.renderedideas.platform.GameImage;

final class Fish extends Entity
{
    private Vector2 position;
    private boolean falling;
    private boolean waiting;
    private float reachDistance;
    /**
     * Per-frame change added to currentVelocity during the death fall; only startFalling sets it.
     */
    private Vector2 velocity;
    /**
     * Counts frames spent in range while waiting; it is reset to 0 when the leap starts.
     */
    private int counter;
    /**
     * World y that the rise eases toward, three tiles above the player when the leap began.
     */
    private float targetY;
    /**
     * World y near which the sink ends; while animation 2 runs it is recomputed each frame.
     */
    private float jumpY;
    private float offsetY;
    
    public Fish() {
    }
    
    public final void initialize(final int id, final float posX, final float posY) {
        this.id = id;
        this.drawPosition = new Vector2();
        this.currentVelocity = new Vector2(0.0f, 0.0f);
        this.camera = new Camera(this);
        this.camera.play(GameImages.pufferFishUpAnimation, 500);
        this.camera.play(GameImages.pufferFishTurningAnimation, 300);
        this.camera.play(GameImages.pufferFishDownAnimation, 800);
        this.spriteHeight = 10;
        this.spriteWidth = 30;
        this.sprite = new Sprite(this, this.spriteWidth, this.spriteHeight);
        // Shift used around the camera update: 10% of sprite height, for example 1.0 for a
        // height of 10.
        this.offsetY = this.sprite.getHeight() * 10.0f / 100.0f;
        this.position = new Vector2();
        // Centres the fish on its tile horizontally and rests its bottom on the tile bottom: y is
        // the tile bottom less half the sprite height, for example 5 px up for a height of 10.
        this.position.x = posX + Level.tileSize / 2;
        this.position.y = posY + Level.tileSize - this.sprite.getHeight() / 2.0f;
        this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
        this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
        // This is integer arithmetic that equals Config.screenWidth, so the trigger range is one screen
        // width.
        this.reachDistance = Config.screenWidth * 100 / 100;
        this.falling = false;
        this.waiting = true;
        // At difficulty 3 or above the stun bar is built with 2 instead of 1, and onCollide takes
        // one count per weapon hit.
        if (GameData.difficulty >= 3) {
            this.stunBar = new ProgressBar(this, 2);
        }
        else {
            this.stunBar = new ProgressBar(this, 1);
        }
        this.counter = 0;
        this.velocity = new Vector2();
        this.camera.update();
    }
    
    public final void update() {
        // Death fall: velocity is added to currentVelocity each frame, with x capped at 4 px
        // either way and y at 15 px down. Starting from a y speed of -8 with 0.5 added per frame,
        // the fish rises for 16 frames before it drops.
        if (this.falling) {
            if (this.velocity.x > 0.0f) {
                this.currentVelocity.x += this.velocity.x;
                if (this.currentVelocity.x > 4.0f) {
                    this.currentVelocity.x = 4.0f;
                }
            }
            else {
                this.currentVelocity.x += this.velocity.x;
                if (this.currentVelocity.x < -4.0f) {
                    this.currentVelocity.x = -4.0f;
                }
            }
            this.currentVelocity.y += this.velocity.y;
            if (this.currentVelocity.y > 15.0f) {
                this.currentVelocity.y = 15.0f;
            }
            this.position.x += this.currentVelocity.x;
            this.position.y += this.currentVelocity.y;
            this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
            this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
            // Once the sprite's top edge is below the screen bottom, ObjectManager.dirty is
            // raised.
            if (this.falling && this.drawPosition.y - this.sprite.getHeight() > Config.screenHeight) {
                ObjectManager.dirty = true;
            }
            if (!this.falling) {
                this.camera.update();
            }
            this.sprite.update(this, this.spriteWidth, this.spriteHeight);
            return;
        }
        this.stunBar.updateDisplay();
        // Hidden while waiting, because render skips it. The leap starts on the 16th frame in
        // range, since counter must exceed 15.
        if (this.waiting) {
            if (Math.abs(this.drawPosition.x - GameData.player.drawPosition.x) < this.reachDistance) {
                ++this.counter;
                if (this.counter > 15) {
                    this.waiting = false;
                    this.camera.setAnimation(0, true, -1);
                    this.counter = 0;
                    // targetY turns the player's screen y into world y and lifts it three tiles.
                    // The fish restarts 110% of a screen height below the view top, for example
                    // 352 px below it on a 320 px screen.
                    this.targetY = GameData.player.drawPosition.y - Level.tileSize * 3 + GameData.tileMap.offsetY;
                    this.position.y = GameData.tileMap.offsetY + Config.screenHeight * 110 / 100;
                    SoundManager.play(GameConstants.SOUND_FISH_JUMP);
                }
            }
        }
        else if (this.camera.animation == 0) {
            this.position.y = MathUtils.lerp(this.position.y, this.targetY, 0.055f);
            // Within 80 px of targetY the turn animation (index 1) starts; onAnimationEnd then
            // moves on to index 2.
            if (MathUtils.absDifference(this.position.y, this.targetY) < 80) {
                this.camera.setAnimation(1, false, 1);
            }
        }
        else if (this.camera.animation == 1) {
            this.position.y = MathUtils.lerp(this.position.y, this.targetY, 0.05f);
        }
        else if (this.camera.animation == 2) {
            // Sinking: the y speed is eased toward 10 and added to position. Within 10 px of
            // jumpY, at 130% of a screen height below the view top, the fish hides and waits
            // again, with counter already at 0.
            this.jumpY = GameData.tileMap.offsetY + Config.screenHeight * 130 / 100;
            this.currentVelocity.y = MathUtils.lerp(this.currentVelocity.y, 10.0f, 0.05f);
            this.position.y += this.currentVelocity.y;
            if (MathUtils.absDifference(this.position.y, this.jumpY) < 10) {
                this.waiting = true;
            }
        }
        this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
        this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
        // The offset is applied only for the camera update, which sees the position lowered by
        // offsetY. The sprite update sees the unshifted position.
        this.drawPosition.y += this.offsetY;
        if (!this.falling) {
            this.camera.update();
        }
        this.drawPosition.y -= this.offsetY;
        this.sprite.update(this, this.spriteWidth, this.spriteHeight);
    }
    
    public final void render(final Graphics g) {
        // Nothing is drawn while waiting; the current frame is centred on drawPosition.
        if (!this.waiting) {
            GameImage.draw(g, this.camera.frames[this.camera.animation][this.camera.frame], this.drawPosition.x - this.camera.getWidth() / 2, this.drawPosition.y - this.camera.getHeight() / 2);
        }
    }
    
    @Override
    public final void onAnimationEnd(final int event) {
        if (event == 1) {
            // This 110% value lasts only until the next update, where animation 2 recomputes jumpY
            // at 130%.
            this.jumpY = GameData.tileMap.offsetY + Config.screenHeight * 110 / 100;
            this.camera.setAnimation(2, false, -1);
        }
    }
    
    @Override
    public final boolean onCollide(final Entity other) {
        // Id 0 is the player. A player carrying an egg kills the fish, one without is bounced, and
        // a fish already falling ignores contact. An id 2001 entity in its camera state 0 takes one
        // count off the stun bar. The method always returns false.
        if (other.id == 0 && !this.falling) {
            if (((Player)other).carryingEgg) {
                this.startFalling();
            }
            else {
                ((Player)other).bounce(this);
            }
        }
        else if (other.id == 2001 && other.camera.animation == 0 && this.stunBar.count > 0) {
            --this.stunBar.count;
            if (this.stunBar.count <= 0) {
                this.startFalling();
            }
        }
        return false;
    }
    
    private void startFalling() {
        SoundManager.play(GameConstants.SOUND_ENEMY_DEATH);
        this.stunBar.count = 0;
        // The fall drifts away from the player: a player to the left gives a positive x step.
        if (GameData.player.drawPosition.x < this.drawPosition.x) {
            this.velocity.x = 1.0f;
        }
        else {
            this.velocity.x = -1.0f;
        }
        this.velocity.y = 0.5f;
        this.currentVelocity.y = -8.0f;
        this.falling = true;
    }
}
