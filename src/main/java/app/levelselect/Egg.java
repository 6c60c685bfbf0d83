/*
 * A pickup whose behaviour depends on its id. Ids 26, 27 and 31 are fruit that count towards a
 * bonus egg. Ids 30 and 3000 restore health. Ids 28 and 32 are eggs that must be touched twice.
 * The first touch by the player or by an id 2001 entity knocks the egg away in an arc and shows it
 * broken. About 30 frames later it turns into a collectable item. All non-egg pickups bob together
 * through the static bob fields advanced by updateBob. Collecting an egg with id 28 sets the
 * player's carryingEgg flag.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class Egg extends Entity {
   private Vector2 position;
   private Vector2 gravity;
   private Vector2 targetPosition;
   /**
    * Shared by all instances; countFruit resets it to zero each time it reaches 100.
    */
   public static int fruitCount = 0;
   /**
    * Static, so setting it to 2.0 for any fruit changes the bob range of every instance.
    */
   private static float bobLimit = 3.0F;
   private static float bobDirection = 1.0F;
   private static float bobAmount = 0.0F;
   private static float bobPhase = 0.0F;
   public boolean isCollected;
   private int eggType;
   private boolean movingLeft;
   private int hatchState;
   private int eatState;
   private int currentPhase;
   private int secondaryPhase;
   private int timer;

   public final void initialize(int id, float x, float y) {
      this.id = id;
      this.drawPosition = new Vector2();
      this.position = new Vector2(x, y);
      this.image = new GameImage();
      // Ids 28 and 32 get eggType 0, which update excludes from bobbing. Ids 30 and 3000 get
      // eggType 4, which render draws as a stack of three.
      if (this.id != 28 && this.id != 32) {
         if (this.id == 26) {
            this.eggType = 1;
            bobLimit = 2.0F;
            this.image = GameImages.grapeImage;
         } else if (this.id == 27) {
            this.eggType = 2;
            this.image = GameImages.watermelonImage;
            bobLimit = 2.0F;
         } else if (this.id == 31) {
            this.eggType = 3;
            this.image = GameImages.bananaImage;
            bobLimit = 2.0F;
         } else if (this.id == 30 || this.id == 3000) {
            this.eggType = 4;
            this.image = GameImages.stonePowerupImage;
         }
      } else {
         this.eggType = 0;
         this.image = GameImages.eggPlacedImage;
      }

      this.spriteWidth = 0;
      this.spriteHeight = 0;
      this.timer = 0;
      this.sprite = new Sprite(this, this.spriteWidth, this.spriteHeight);
      // Centres the pickup horizontally in its tile and rests the image's bottom on the tile
      // floor.
      this.position.x += Level.tileSize / 2;
      this.position.y = this.position.y + Level.tileSize - this.image.getHeight() / 2;
      this.currentVelocity = new Vector2();
      // Per-frame acceleration used only during the knock-away arc. Each component is zeroed once
      // its axis reaches targetPosition.
      this.gravity = new Vector2(0.098F, 0.2F);
      this.targetPosition = new Vector2();
      this.hatchState = GameConstants.STATE_WAITING;
      this.eatState = GameConstants.EAT_READY;
   }

   public final void update() {
      // timer runs only while the egg is in the hatching or eating phase, which launch starts from
      // onCollide.
      if (this.currentPhase == GameConstants.PHASE_HATCHING || this.secondaryPhase == GameConstants.PHASE_EATING) {
         ++this.timer;
         this.currentVelocity.x += this.gravity.x;
         this.currentVelocity.y += this.gravity.y;
         if (this.movingLeft) {
            this.position.x += this.currentVelocity.x;
            if (this.position.x < this.targetPosition.x) {
               this.position.x = this.targetPosition.x;
               this.gravity.x = 0.0F;
               this.currentVelocity.x = 0.0F;
            }
         } else {
            this.position.x += this.currentVelocity.x;
            if (this.position.x > this.targetPosition.x) {
               this.position.x = this.targetPosition.x;
               this.gravity.x = 0.0F;
               this.currentVelocity.x = 0.0F;
            }
         }

         // The arc starts at -3 and gains 0.2 per frame. It comes back to the starting height,
         // which is targetPosition.y, after about 30 frames, and the clamp then holds it there.
         this.position.y += this.currentVelocity.y;
         if (this.position.y > this.targetPosition.y) {
            this.position.y = this.targetPosition.y;
            this.gravity.y = 0.0F;
            this.currentVelocity.y = 0.0F;
         }
      }

      this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
      this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
      // drawPosition is rebuilt from position each frame, so the bob offset is added fresh and
      // never builds up.
      if (this.eggType != 0) {
         this.drawPosition.y += bobAmount;
      }

      // Ten frames into the arc the broken image is replaced. After 31 frames the egg enters its
      // collectable phase, which the second touch in onCollide checks for.
      if (this.id == 32) {
         if (this.timer > 9) {
            this.image = GameImages.healthPowerupImage;
         }

         if (this.timer > 30) {
            this.timer = 0;
            this.secondaryPhase = GameConstants.PHASE_EAT_START;
         }
      } else {
         if (this.timer > 9) {
            this.image = GameImages.genieImage;
         }

         if (this.timer > 30) {
            this.timer = 0;
            this.currentPhase = GameConstants.PHASE_HATCH_START;
         }
      }

      this.sprite.update(this, this.spriteWidth, this.spriteHeight);
   }

   public final void render(Graphics g) {
      // The three copies are drawn 10 pixels apart sideways, with the third raised 10 pixels above
      // the other two.
      if (this.eggType == 4) {
         GameImage.draw(g, this.image, this.drawPosition.x - this.image.getWidth() / 2, this.drawPosition.y - this.image.getHeight() / 2);
         GameImage.draw(g, this.image, this.drawPosition.x - this.image.getWidth() / 2 + 10.0F, this.drawPosition.y - this.image.getHeight() / 2);
         GameImage.draw(g, this.image, this.drawPosition.x - this.image.getWidth() / 2 + 5.0F, this.drawPosition.y - this.image.getHeight() / 2 - 10.0F);
      } else {
         GameImage.draw(g, this.image, this.drawPosition.x - this.image.getWidth() / 2, this.drawPosition.y - this.image.getHeight() / 2);
      }

   }

   /**
    * Moves the shared bob by 0.2 per call. For a limit of 2.0, once a step carries bobAmount past
    * 2.0, the direction flips and the clamp pulls it back to 2.0, so the next call lowers it to
    * about 1.8.
    */
   public static void updateBob() {
      bobAmount += 0.2F * bobDirection;
      if (bobAmount < -bobLimit || bobAmount > bobLimit) {
         bobDirection = -bobDirection;
      }

      bobAmount = MathUtils.clamp(bobAmount, -bobLimit, bobLimit);
      bobPhase += bobAmount;
   }

   /**
    * bobLimit is left as it is.
    */
   public static void resetBob() {
      bobAmount = 0.0F;
      bobDirection = 1.0F;
      bobPhase = 0.0F;
   }

   public final boolean onCollide(Entity other) {
      // Pickups ignore the player while it is invulnerable, dying or stunned, and return false.
      if (other.id == 0) {
         Player player = (Player)other;
         if (!player.isInvulnerable() && !player.isDying() && !player.isStunned()) {
            switch(this.id) {
            case 26:
               countFruit();
               this.markCollected();
               return true;
            case 27:
               countFruit();
               this.markCollected();
               return true;
            case 28:
               // Second touch after the arc: the egg is carried and the stage is reset. The first
               // touch only knocks it away and returns false, so it stays in play.
               if (this.currentPhase == GameConstants.PHASE_HATCH_START) {
                  GameData.player.carryingEgg = true;
                  GameData.player.hitCount = 0;
                  GameData.resetStage();
                  SoundManager.play(GameConstants.SOUND_HATCH);
                  this.markCollected();
                  return true;
               } else if (this.hatchState == GameConstants.STATE_WAITING) {
                  this.hatchState = 0;
                  this.currentPhase = GameConstants.PHASE_HATCHING;
                  this.launch();
                  return false;
               }
               break;
            case 30:
            case 3000:
               // Adds 10 health, capped at Stats.MAX_HEALTH. It returns true even when eatState no
               // longer equals EAT_READY.
               if (this.eatState == GameConstants.EAT_READY) {
                  GameData.stats.health += 10;
                  if (GameData.stats.health >= Stats.MAX_HEALTH) {
                     GameData.stats.health = Stats.MAX_HEALTH;
                  }

                  this.eatState = 0;
                  this.markCollected();
               }
               return true;
            case 31:
               countFruit();
               this.markCollected();
               return true;
            case 32:
               // The second touch calls the player's eat method. As with id 28, the first touch
               // starts the arc.
               if (this.secondaryPhase == GameConstants.PHASE_EAT_START) {
                  GameData.player.eat();
                  this.markCollected();
                  return true;
               } else if (this.hatchState == GameConstants.STATE_WAITING) {
                  this.hatchState = 0;
                  this.secondaryPhase = GameConstants.PHASE_EATING;
                  this.launch();
                  return false;
               }
            }
         }

         return false;
      } else if (other.id == 2001) {
         System.out.println("stone egg collide");
         switch(this.id) {
         case 28:
            if (this.currentPhase == GameConstants.PHASE_HATCH_START) {
               GameData.player.carryingEgg = true;
               GameData.player.hitCount = 0;
               this.markCollected();
               return true;
            } else if (this.hatchState == GameConstants.STATE_WAITING) {
               this.hatchState = 0;
               this.currentPhase = GameConstants.PHASE_HATCHING;
               this.launch();
               return false;
            }
            break;
         case 32:
            if (this.secondaryPhase == GameConstants.PHASE_EAT_START) {
               GameData.player.eat();
               this.markCollected();
               return true;
            } else if (this.hatchState == GameConstants.STATE_WAITING) {
               this.hatchState = 0;
               this.secondaryPhase = GameConstants.PHASE_EATING;
               this.launch();
               return false;
            }
         }
      }

      return false;
   }

   /**
    * Records the pickup's tile in Level.visited, indexed by the inherited tileRow and tileCol.
    */
   private void markCollected() {
      this.isCollected = true;
      Level.visited[this.tileRow][this.tileCol] = true;
   }

   // Knocks the egg away from the player and shows it broken.
   private void launch() {
      // Aims the arc two and a half image widths away from the player, on the far side, at the
      // same height.
      if (this.drawPosition.x > GameData.player.drawPosition.x) {
         this.currentVelocity.x = 1.0F;
         this.currentVelocity.y = -3.0F;
         this.targetPosition.x = this.position.x + this.image.getWidth() * 2.5F;
         this.targetPosition.y = this.position.y;
         this.movingLeft = false;
      } else {
         this.currentVelocity.x = -1.0F;
         this.currentVelocity.y = -3.0F;
         this.targetPosition.x = this.position.x - this.image.getWidth() * 2.5F;
         this.targetPosition.y = this.position.y;
         this.movingLeft = true;
      }

      this.image = GameImages.eggBrokenImage;
   }

   public final void onAnimationEnd(int a) {
   }

   /**
    * Every hundredth fruit turns into one egg. For example, fruit 100 sets the count back to 0 and
    * calls addEgg once.
    */
   private static void countFruit() {
      SoundManager.play(GameConstants.SOUND_EGG_COLLECT);
      ++fruitCount;
      if (fruitCount >= 100) {
         fruitCount = 0;
         GameData.stats.addEgg();
      }

   }
}
