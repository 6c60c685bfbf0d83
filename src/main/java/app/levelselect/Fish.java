package app.levelselect;

import javax.microedition.lcdui.Graphics;

import app.levelselect.com.renderedideas.platform.GameImage;

/**
 * Puffer fish enemy. It stays hidden until the player comes within reach horizontally. Then it
 * leaps up from below the screen toward the player, turns, and drops back out of view. Once killed
 * it tumbles off the screen.
 */
final class Fish extends Entity
{
    private Vector2 position;
    private boolean falling;
    private boolean waiting;
    private float reachDistance;
    private Vector2 velocity;
    private int counter;
    private float targetY;
    private float jumpY;
    private float offsetY;
    
    public Fish() {
    }
    
    public final void init(final int type, final float posX, final float posY) {
        this.type = type;
        this.screenPosition = new Vector2();
        this.speed = new Vector2(0.0f, 0.0f);
        this.animator = new Camera(this);
        this.animator.addState(GameImages.pufferFishUpAnimation, 500);
        this.animator.addState(GameImages.pufferFishTurningAnimation, 300);
        this.animator.addState(GameImages.pufferFishDownAnimation, 800);
        this.spriteHeight = 10;
        this.spriteWidth = 30;
        this.sprite = new Sprite(this, this.spriteWidth, this.spriteHeight);
        // Shift used around the animator update: 10% of sprite height, for example 1.0 for a
        // height of 10.
        this.offsetY = this.sprite.getHeight() * 10.0f / 100.0f;
        this.position = new Vector2();
        // Centred horizontally in its tile, with the sprite's centre half a sprite height above
        // the tile's bottom edge.
        this.position.x = posX + Level.tileSize / 2;
        this.position.y = posY + Level.tileSize - this.sprite.getHeight() / 2.0f;
        this.screenPosition.x = this.position.x - LevelConfig.cameraOffset.x;
        this.screenPosition.y = this.position.y - LevelConfig.cameraOffset.y;
        // This is integer arithmetic that equals Screen.width, so the trigger range is one screen
        // width.
        this.reachDistance = Screen.width * 100 / 100;
        this.falling = false;
        this.waiting = true;
        // Difficulty 3 and above makes the fish take two weapon hits instead of one.
        if (LevelConfig.difficulty >= 3) {
            this.healthBar = new ProgressBar(this, 2);
        }
        else {
            this.healthBar = new ProgressBar(this, 1);
        }
        this.counter = 0;
        this.velocity = new Vector2();
        this.animator.update();
    }
    
    public final void update() {
        // Dead motion: velocity acts as acceleration. Starting at speed.y = -8 with +0.5 per
        // frame, the fish rises for 16 frames and then falls, capped at 15. Horizontal speed is
        // capped at ±4.
        if (this.falling) {
            if (this.velocity.x > 0.0f) {
                final Vector2 speed = this.speed;
                speed.x += this.velocity.x;
                if (this.speed.x > 4.0f) {
                    this.speed.x = 4.0f;
                }
            }
            else {
                final Vector2 speed2 = this.speed;
                speed2.x += this.velocity.x;
                if (this.speed.x < -4.0f) {
                    this.speed.x = -4.0f;
                }
            }
            final Vector2 speed3 = this.speed;
            speed3.y += this.velocity.y;
            if (this.speed.y > 15.0f) {
                this.speed.y = 15.0f;
            }
            final Vector2 position = this.position;
            position.x += this.speed.x;
            final Vector2 position2 = this.position;
            position2.y += this.speed.y;
            this.screenPosition.x = this.position.x - LevelConfig.cameraOffset.x;
            this.screenPosition.y = this.position.y - LevelConfig.cameraOffset.y;
            if (this.falling && this.screenPosition.y - this.sprite.getHeight() > Screen.height) {
                ObjectManager.levelFailed = true;
            }
            if (!this.falling) {
                this.animator.update();
            }
            this.sprite.update(this, this.spriteWidth, this.spriteHeight);
            return;
        }
        this.healthBar.updateDisplay();
        if (this.waiting) {
            // Counter is not reset when the player leaves range, so frames in reach add up. The
            // 16th one starts the leap.
            if (Math.abs(this.screenPosition.x - LevelConfig.player.screenPosition.x) < this.reachDistance) {
                ++this.counter;
                if (this.counter > 15) {
                    this.waiting = false;
                    this.animator.setState(0, true, -1);
                    this.counter = 0;
                    // Three tiles above the player, converted from screen to world coordinates by
                    // adding the camera offset.
                    this.targetY = LevelConfig.player.screenPosition.y - Level.tileSize * 3 + LevelConfig.cameraOffset.y;
                    // The leap starts 10% below the visible bottom edge, so the fish rises into
                    // view.
                    this.position.y = LevelConfig.cameraOffset.y + Screen.height * 110 / 100;
                    SoundManager.play(Sounds.fishJump);
                }
            }
        }
        else if (this.animator.currentState == 0) {
            // Covers 5.5% of the remaining gap each frame. Within 80 px of the target it moves to
            // the turning state 1.
            this.position.y = MathUtils.lerp(this.position.y, this.targetY, 0.055f);
            if (MathUtils.absDifference(this.position.y, this.targetY) < 80) {
                this.animator.setState(1, false, 1);
            }
        }
        else if (this.animator.currentState == 1) {
            this.position.y = MathUtils.lerp(this.position.y, this.targetY, 0.05f);
        }
        else if (this.animator.currentState == 2) {
            // Sinks with speed easing toward 10 per frame until it is within 10 px of a point 30%
            // below the screen bottom, then waits again.
            this.jumpY = LevelConfig.cameraOffset.y + Screen.height * 130 / 100;
            this.speed.y = MathUtils.lerp(this.speed.y, 10.0f, 0.05f);
            final Vector2 position3 = this.position;
            position3.y += this.speed.y;
            if (MathUtils.absDifference(this.position.y, this.jumpY) < 10) {
                this.waiting = true;
            }
        }
        this.screenPosition.x = this.position.x - LevelConfig.cameraOffset.x;
        this.screenPosition.y = this.position.y - LevelConfig.cameraOffset.y;
        // The offset is applied only for the animator update, which sees the position lowered by
        // offsetY. The sprite update sees the unshifted position.
        final Vector2 screenPosition = this.screenPosition;
        screenPosition.y += this.offsetY;
        if (!this.falling) {
            this.animator.update();
        }
        final Vector2 screenPosition2 = this.screenPosition;
        screenPosition2.y -= this.offsetY;
        this.sprite.update(this, this.spriteWidth, this.spriteHeight);
    }
    
    public final void paint(final Graphics g) {
        // Nothing is drawn while waiting, both before the leap and after the dive back.
        if (!this.waiting) {
            GameImage.drawImage(g, this.animator.frames[this.animator.currentState][this.animator.currentFrame], this.screenPosition.x - this.animator.frameWidth() / 2, this.screenPosition.y - this.animator.frameHeight() / 2);
        }
    }
    
    @Override
    public final void onAnimationEvent(final int event) {
        // Event 1 moves the fish to the downward state 2. State 2 then recomputes jumpY every
        // frame.
        if (event == 1) {
            this.jumpY = LevelConfig.cameraOffset.y + Screen.height * 110 / 100;
            this.animator.setState(2, false, -1);
        }
    }
    
    @Override
    public final boolean onCollide(final Entity other) {
        // Type 0 is the player. A shielded player kills the fish, an unshielded one takes the hit,
        // and a fish already falling ignores contact. A type 2001 entity in its animator state 0
        // removes one health point. The method always returns false.
        if (other.type == 0 && !this.falling) {
            if (((Player)other).shielded) {
                this.startFalling();
            }
            else {
                ((Player)other).hit(this);
            }
        }
        else if (other.type == 2001 && other.animator.currentState == 0 && this.healthBar.count > 0) {
            final ProgressBar healthBar = this.healthBar;
            --healthBar.count;
            if (this.healthBar.count <= 0) {
                this.startFalling();
            }
        }
        return false;
    }
    
    /**
     * Sends the fish away from the player horizontally, with an upward kick of 8 and gravity of
     * 0.5.
     */
    private void startFalling() {
        SoundManager.play(Sounds.enemyDeath);
        this.healthBar.count = 0;
        if (LevelConfig.player.screenPosition.x < this.screenPosition.x) {
            this.velocity.x = 1.0f;
        }
        else {
            this.velocity.x = -1.0f;
        }
        this.velocity.y = 0.5f;
        this.speed.y = -8.0f;
        this.falling = true;
    }
}
