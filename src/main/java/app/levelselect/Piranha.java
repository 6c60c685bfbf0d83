/*
 * Runs a piranha enemy that waits below the view, leaps across it in alternating directions and
 * sinks out again, and falls off screen once killed. update treats state as a cycle. 101 waits
 * hidden, 102 heads to jumpTarget and then curveTarget, 103 heads to landTarget and then
 * exitTarget, and the cycle returns to 101. The curved flag picks between the two legs inside 102
 * and 103. The leg points are fixed in world coordinates when a leap starts, from startPosition
 * and the player's height. onCollide or an emptied stun bar calls startFalling, after which update
 * runs only the death fall.
 */
package app.levelselect;

import javax.microedition.lcdui.Graphics;

import app.levelselect.com.renderedideas.platform.GameImage;

final class Piranha extends Entity {
    private Vector2 position;
    /**
     * 101 is waiting, 102 the first half of the leap and 103 the second half.
     */
    private int state;
    private int stateTimer;
    private boolean isFlipped;
    /**
     * Toggled at the start of each leap, so the leaps alternate; render draws the fish mirrored
     * when it is set.
     */
    private boolean mirrored;
    private Vector2 velocity;
    private Vector2 acceleration;
    private Vector2 jumpTarget;
    private Vector2 curveTarget;
    private Vector2 exitTarget;
    private Vector2 landTarget;
    private Vector2 startPosition;
    /**
     * In 102, false means heading to jumpTarget and true to curveTarget; in 103, true means
     * heading to landTarget and false to exitTarget.
     */
    private boolean curved;
    private boolean dead;

    public Piranha() {
    }

    public final void initialize(int id, float posX, float posY) {
        this.id = id;
        this.drawPosition = new Vector2();
        this.currentVelocity = new Vector2();
        this.camera = new Camera(this);
        this.camera.play(GameImages.piranhaAnimation, 500);
        this.state = 101;
        this.stateTimer = 0;
        this.spriteWidth = 20;
        this.spriteHeight = 0;
        this.sprite = new Sprite(this, this.spriteWidth, this.spriteHeight);
        this.position = new Vector2();
        this.position.x = posX + Level.tileSize / 2;
        this.position.y = posY + this.sprite.getHeight() * 60.0f / 100.0f;
        this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
        this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
        this.stunBar = new ProgressBar(this, 1);
        this.velocity = new Vector2();
        this.acceleration = new Vector2();
        this.dead = false;
        this.isFlipped = false;
        this.jumpTarget = new Vector2();
        this.curveTarget = new Vector2();
        this.exitTarget = new Vector2();
        this.landTarget = new Vector2();
        // Leg targets are measured from this raw spawn point, without the half-tile shift applied
        // to position.x.
        this.startPosition = new Vector2(posX, posY);
        this.camera.update();
    }

    public final void update() {
        this.stunBar.updateDisplay();
        if (this.dead) {
            // The death fall starts from the leap's x speed of plus or minus 6. With velocity.x at
            // 1 and a speed of 6, the first step gives 7, which is capped to 4. With a speed of
            // -6, it goes -5, -4 and so on.
            if (this.velocity.x > 0.0f) {
                this.currentVelocity.x += this.velocity.x;
                if (this.currentVelocity.x > 4.0f) {
                    this.currentVelocity.x = 4.0f;
                }
            } else {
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
            if (this.dead && this.drawPosition.y - this.sprite.getHeight() > Config.screenHeight) {
                ObjectManager.dirty = true;
            }
            this.sprite.update(this, this.spriteWidth, this.spriteHeight);
            return;
        }
        if (this.state == 101) {
            ++this.stateTimer;
            // The 31st waiting frame starts a leap. mirrored is false at construction, so the
            // first leap takes the mirrored path.
            if (this.stateTimer > 30) {
                this.state = 102;
                this.mirrored = !this.mirrored;
                // The mirrored path moves left along 5, 7.5, 10 and 14 tiles from the start. With
                // 24 px tiles that is -120, -180, -240 and -336 px. Heights come from the player's
                // position when the leap begins.
                if (this.mirrored) {
                    this.jumpTarget.x = this.startPosition.x - Level.tileSize * 5;
                    this.jumpTarget.y = GameData.player.drawPosition.y + GameData.tileMap.offsetY;
                    this.curveTarget.x = this.startPosition.x - Level.tileSize * 7.5f;
                    this.curveTarget.y = GameData.player.drawPosition.y + GameData.tileMap.offsetY - Level.tileSize;
                    this.landTarget.x = this.startPosition.x - Level.tileSize * 10.0f;
                    this.landTarget.y = GameData.player.drawPosition.y + GameData.tileMap.offsetY;
                    this.exitTarget.x = this.startPosition.x - Level.tileSize * 14.0f;
                    this.exitTarget.y = GameData.tileMap.offsetY + Config.screenHeight * 120 / 100;
                    this.angle = 75.0f;
                    this.currentVelocity.x = -6.0f;
                    this.currentVelocity.y = -10.0f;
                    this.acceleration.x = 0.1f;
                    this.acceleration.y = 0.4f;
                } else {
                    // This path runs the other way, through 10, 7.5 and 5 tiles left of the start
                    // and back to its x. After a mirrored leap that ends near 14 tiles left, it
                    // heads back toward the spawn.
                    this.jumpTarget.x = this.startPosition.x - Level.tileSize * 10;
                    this.jumpTarget.y = GameData.player.drawPosition.y + GameData.tileMap.offsetY;
                    this.curveTarget.x = this.startPosition.x - Level.tileSize * 7.5f;
                    this.curveTarget.y = GameData.player.drawPosition.y + GameData.tileMap.offsetY - Level.tileSize;
                    this.landTarget.x = this.startPosition.x - Level.tileSize * 5.0f;
                    this.landTarget.y = GameData.player.drawPosition.y + GameData.tileMap.offsetY;
                    this.exitTarget.x = this.startPosition.x;
                    this.exitTarget.y = GameData.tileMap.offsetY + Config.screenHeight * 120 / 100;
                    this.angle = 75.0f;
                    this.currentVelocity.x = 6.0f;
                    this.currentVelocity.y = -10.0f;
                    this.acceleration.x = -0.1f;
                    this.acceleration.y = 0.4f;
                }
            }
            // While waiting, y is pinned 110% of a screen height below the view top, for example
            // 352 px on a 320 px screen, so it follows scrolling.
            this.position.y = Config.screenHeight * 110 / 100 + GameData.tileMap.offsetY;
        } else if (this.state == 102) {
            if (!this.curved) {
                System.out.println("piranha jump !curved");
                // Each leg steps adjustedSpeed px along the Direction.between vector divided by
                // its length. A zero length skips the division. The leg ends when the distance,
                // measured before the step, is under 10 px.
                float adjustedSpeed = 7.0f;
                Direction direction = Direction.between(this.jumpTarget, this.position);
                float distance = direction.length();
                if (distance != 0.0f) {
                    direction.x /= distance;
                    direction.y /= distance;
                }
                this.position.x += direction.x * adjustedSpeed;
                this.position.y += direction.y * adjustedSpeed;
                if (distance < 10.0f) {
                    this.curved = true;
                }
                // angle eases toward 10 during the rise and toward -36 during the descent.
                this.angle = MathUtils.lerp(this.angle, 10.0f, 0.05f);
            } else {
                System.out.println("piranha jump curved");
                float adjustedSpeed = 5.0f;
                Direction direction = Direction.between(this.curveTarget, this.position);
                float distance = direction.length();
                if (distance != 0.0f) {
                    direction.x /= distance;
                    direction.y /= distance;
                }
                this.position.x += direction.x * adjustedSpeed;
                this.position.y += direction.y * adjustedSpeed;
                if (distance < 10.0f) {
                    this.state = 103;
                }
                this.angle = MathUtils.lerp(this.angle, 10.0f, 0.05f);
            }
        } else if (this.state == 103) {
            if (this.curved) {
                float adjustedSpeed = 6.0f;
                Direction direction = Direction.between(this.landTarget, this.position);
                float distance = direction.length();
                if (distance != 0.0f) {
                    direction.x /= distance;
                    direction.y /= distance;
                }
                this.position.x += direction.x * adjustedSpeed;
                this.position.y += direction.y * adjustedSpeed;
                if (distance < 10.0f) {
                    this.curved = false;
                }
                this.angle = MathUtils.lerp(this.angle, -36.0f, 0.07f);
            } else {
                // The exit height is recomputed each frame at 115% of a screen height below the
                // view top. The leap ends once y passes 105%, before the target is reached.
                this.exitTarget.y = GameData.tileMap.offsetY + Config.screenHeight * 115 / 100;
                float adjustedSpeed = 8.0f;
                Direction direction = Direction.between(this.exitTarget, this.position);
                float distance = direction.length();
                if (distance != 0.0f) {
                    direction.x /= distance;
                    direction.y /= distance;
                }
                this.position.x += direction.x * adjustedSpeed;
                this.position.y += direction.y * adjustedSpeed;
                if (this.position.y - GameData.tileMap.offsetY > Config.screenHeight * 105 / 100) {
                    this.state = 101;
                    this.stateTimer = 0;
                }
                this.angle = MathUtils.lerp(this.angle, -36.0f, 0.07f);
            }
        }
        this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
        this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
        if (!this.dead) {
            this.camera.update();
        }
        this.sprite.update(this, this.spriteWidth, this.spriteHeight);
    }

    public final void render(Graphics g) {
        // Drawn in every state, centred on drawPosition; while waiting it sits below the screen.
        GameImage.draw(g, this.camera.frames[this.camera.animation][this.camera.frame], this.drawPosition.x - this.camera.getWidth() / 2, this.drawPosition.y - this.camera.getHeight() / 2, this.mirrored, this.isFlipped);
    }

    @Override
    public final void onAnimationEnd(int id) {
    }

    @Override
    public final boolean onCollide(Entity entity) {
        // Contact hurts the player only during the leap (102 or 103) and only while alive. Weapon
        // hits from id 2001 count in any state.
        if (entity.id == 0 && (this.state == 102 || this.state == 103) && !this.dead) {
            if (((Player) entity).carryingEgg) {
                this.startFalling();
            } else {
                ((Player) entity).bounce(this);
            }
        } else if (entity.id == 2001 && entity.camera.animation == 0 && this.stunBar.count > 0) {
            --this.stunBar.count;
            if (this.stunBar.count <= 0) {
                this.startFalling();
            }
        }
        return false;
    }

    /**
     * Same death fall as Fish. It also sets isFlipped, which render uses to draw it upside down.
     */
    private void startFalling() {
        SoundManager.play(GameConstants.SOUND_ENEMY_DEATH);
        this.stunBar.count = 0;
        if (GameData.player.drawPosition.x < this.drawPosition.x) {
            this.velocity.x = 1.0f;
        } else {
            this.velocity.x = -1.0f;
        }
        this.velocity.y = 0.5f;
        this.currentVelocity.y = -8.0f;
        this.isFlipped = true;
        this.dead = true;
    }
}
