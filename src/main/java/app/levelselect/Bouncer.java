/*
 * A patrolling enemy that walks along a platform and turns at ledges and walls. Once launched, it
 * flips over and falls off the screen. initialize places it on its tile and points it at the
 * player. update runs the patrol while horizontalSpeed is nonzero and runs the fall physics after
 * launch turns velocity into an acceleration. A launch comes from an input press, from a touch by
 * a player carrying an egg, or from the stunBar count reaching zero through tickStun.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

final class Bouncer extends Entity {
   /**
    * Extra downward shift, 12 percent of the sprite height, applied only while update advances the
    * animation.
    */
   private float hoverOffset;
   private Vector2 position;
   private Vector2 velocity;
   private float horizontalSpeed;
   private boolean facingLeft;
   private boolean isFlipped;
   public boolean isFalling;

   /**
    * Centres the Bouncer in its tile and rests its bottom on the tile floor. For example, if the
    * sprite height is 20, position.y is y + tileSize - 10 and hoverOffset is 2.4.
    */
   public final void initialize(int id, float x, float y) {
      this.id = id;
      this.drawPosition = new Vector2();
      this.currentVelocity = new Vector2();
      this.camera = new Camera(this);
      this.camera.play(GameImages.foxAnimation, 200);
      this.camera.setAnimation(0, false, -1);
      this.spriteWidth = 40;
      this.spriteHeight = 20;
      this.sprite = new Sprite(this, this.spriteWidth, this.spriteHeight);
      this.hoverOffset = this.sprite.getHeight() * 12.0F / 100.0F;
      this.position = new Vector2();
      this.position.x = x + Level.tileSize / 2;
      this.position.y = y + Level.tileSize - this.sprite.getHeight() / 2.0F;
      this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
      this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
      this.stunBar = new ProgressBar(this, 2);
      this.isFlipped = false;
      int direction;
      // Adding the map offset turns the player's screen x into a world x, so the Bouncer starts
      // walking towards the player at 2.5 per frame.
      if (GameData.player.drawPosition.x + GameData.tileMap.offsetX < x) {
         direction = -1;
         this.facingLeft = true;
      } else {
         direction = 1;
         this.facingLeft = false;
      }

      this.horizontalSpeed = direction * 2.5F;
      this.velocity = new Vector2();
      this.camera.update();
   }

   public final void update() {
      this.stunBar.updateDisplay();
      // launch sets velocity as a per-frame acceleration of plus or minus 1 sideways and 0.5
      // downward. The caps hold speed to 4 sideways and 15 falling.
      if (this.velocity.x > 0.0F) {
         this.currentVelocity.x += this.velocity.x;
         if (this.currentVelocity.x > 4.0F) {
            this.currentVelocity.x = 4.0F;
         }
      } else {
         this.currentVelocity.x += this.velocity.x;
         if (this.currentVelocity.x < -4.0F) {
            this.currentVelocity.x = -4.0F;
         }
      }

      // After launch, currentVelocity.y starts at -8. Adding 0.5 per frame, the Bouncer rises for
      // 16 frames and then falls ever faster up to 15.
      this.currentVelocity.y += this.velocity.y;
      if (this.currentVelocity.y > 15.0F) {
         this.currentVelocity.y = 15.0F;
      }

      this.position.x += this.currentVelocity.x;
      this.position.y += this.currentVelocity.y;
      // Turn around at a ledge (no ground ahead) or at a wall.
      if (this.horizontalSpeed > 0.0F) {
         this.position.x += this.horizontalSpeed;
         // The ground probe sits at the leading edge, half a tile below the sprite's bottom. The
         // wall probe sits at the leading edge at mid height.
         if (GameData.tileMap.hitTestAt(this.position.x + this.sprite.getWidth() / 2.0F, this.position.y + this.sprite.getHeight() / 2.0F + Level.tileSize / 2, true) == null) {
            this.horizontalSpeed = -this.horizontalSpeed;
            this.facingLeft = true;
         } else if (GameData.tileMap.hitSolidAt(this.position.x + this.sprite.getWidth() / 2.0F, this.position.y, true) != null) {
            this.horizontalSpeed = -this.horizontalSpeed;
            this.facingLeft = true;
         }
      } else if (this.horizontalSpeed < 0.0F) {
         this.position.x += this.horizontalSpeed;
         if (GameData.tileMap.hitTestAt(this.position.x - this.sprite.getWidth() / 2.0F, this.position.y + this.sprite.getHeight() / 2.0F + Level.tileSize / 2, true) == null) {
            this.horizontalSpeed = Math.abs(this.horizontalSpeed);
            this.facingLeft = false;
         } else if (GameData.tileMap.hitSolidAt(this.position.x - this.sprite.getWidth() / 2.0F, this.position.y, true) != null) {
            this.horizontalSpeed = Math.abs(this.horizontalSpeed);
            this.facingLeft = false;
         }
      }

      this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
      this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
      // A launched Bouncer that drops fully below the screen is dropped from the object list.
      if (this.isFalling && this.drawPosition.y - this.sprite.getHeight() > Config.screenHeight) {
         ObjectManager.dirty = true;
      }

      // Any press reported by InputState launches a Bouncer that is still patrolling. The
      // isFalling check stops a second launch.
      if (InputState.pressed && !this.isFalling) {
         this.launch();
      }

      // The animation is updated with the hover offset applied, then the offset is removed again.
      this.drawPosition.y += this.hoverOffset;
      // A launched Bouncer no longer advances its animation, so it falls on a frozen frame.
      if (!this.isFalling) {
         this.camera.update();
      }

      this.drawPosition.y -= this.hoverOffset;
      this.sprite.update(this, this.spriteWidth, this.spriteHeight);
   }

   public final void render(Graphics g) {
      GameImage.draw(g, this.camera.frames[this.camera.animation][this.camera.frame], this.drawPosition.x - this.camera.getWidth() / 2, this.drawPosition.y - this.camera.getHeight() / 2, this.facingLeft, this.isFlipped);
   }

   public final boolean onCollide(Entity other) {
      // id 0 is treated as the Player and is ignored once falling. An id 2001 entity counts only
      // while its animation index is 0. Always returns false.
      if (other.id == 0 && !this.isFalling) {
         if (((Player)other).carryingEgg) {
            this.launch();
         } else {
            ((Player)other).bounce(this);
         }
      } else if (other.id == 2001 && other.camera.animation == 0) {
         SoundManager.play(GameConstants.SOUND_BOUNCE);
         this.tickStun();
      }

      return false;
   }

   /**
    * Does nothing once count is zero, so a Bouncer that has already been launched is not launched
    * again.
    */
   public final void tickStun() {
      if (this.stunBar.count > 0) {
         --this.stunBar.count;
         if (this.stunBar.count <= 0) {
            this.launch();
         }
      }

   }

   /**
    * Sends the Bouncer away from the player. If the player is to its left, velocity.x becomes +1
    * and it drifts right. Zeroing horizontalSpeed ends the patrol branch in update.
    */
   private void launch() {
      this.stunBar.count = 0;
      if (GameData.player.drawPosition.x < this.drawPosition.x) {
         this.velocity.x = 1.0F;
      } else {
         this.velocity.x = -1.0F;
      }

      this.velocity.y = 0.5F;
      this.currentVelocity.y = -8.0F;
      this.isFlipped = true;
      this.horizontalSpeed = 0.0F;
      this.isFalling = true;
   }

   public final void onAnimationEnd(int animation) {
   }

   public Bouncer() {}
}
