/*
 * Hand sprites fixed at the centre of their tile that sway with a shared wave. Ids 88 and 80
 * select the horizontal wave and ids 96 and 104 the vertical one. The choice goes into static
 * flags that updateWaves reads. Because the wave state is static, every hand moves by the same
 * offsets.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class Swinger extends Entity {
   private Vector2 position;
   /**
    * Shared limit of the sway in each direction.
    */
   private static float maxOffset = 7.0F;
   private static float waveY = 0.0F;
   private static float waveX = 0.0F;
   private static float waveDirY = 1.0F;
   private static float waveDirX = 1.0F;
   private static float accumY = 0.0F;
   private static float accumX = 0.0F;
   private static boolean isHorizontalWave = false;
   private static boolean isVerticalWave = false;
   private GameImage handImage;

   public final void initialize(int id, float x, float y) {
      this.id = id;
      this.drawPosition = new Vector2();
      if (this.id == 88) {
         this.handImage = GameImages.handLeftImage;
      } else if (this.id == 80) {
         this.handImage = GameImages.handRightImage;
      } else if (this.id == 96) {
         this.handImage = GameImages.handUpImage;
      } else if (this.id == 104) {
         this.handImage = GameImages.handDownImage;
      }

      this.position = new Vector2();
      this.position.x = x + Level.tileSize / 2;
      this.position.y = y + Level.tileSize / 2;
      this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
      this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
   }

   /**
    * Each hand writes the shared flags, so the last hand updated decides which axis the next
    * updateWaves call advances.
    */
   public final void update() {
      if (this.id == 88 || this.id == 80) {
         isHorizontalWave = true;
         isVerticalWave = false;
      }

      if (this.id == 96 || this.id == 104) {
         isHorizontalWave = false;
         isVerticalWave = true;
      }

      this.drawPosition.x = this.position.x - GameData.tileMap.offsetX;
      this.drawPosition.y = this.position.y - GameData.tileMap.offsetY;
      // Up and down hands sway up and down, and left and right hands sway sideways.
      this.drawPosition.y += waveY;
      // Every hand gets both offsets added; only the axis that updateWaves is advancing changes.
      this.drawPosition.x += waveX;
   }

   public final void render(Graphics g) {
      GameImage.draw(g, this.handImage, this.drawPosition.x, this.drawPosition.y);
   }

   public final boolean onCollide(Entity other) {
      return false;
   }

   public final void onAnimationEnd(int a) {
   }

   /**
    * Steps the active offset by 0.8 per call. Starting from 0, the ninth step reaches about 7.2,
    * which passes 7. The direction flips and the clamp sets the offset to 7, so the next call
    * lowers it to about 6.2.
    */
   public static void updateWaves() {
      if (isVerticalWave) {
         isHorizontalWave = false;
         waveY += 0.8F * waveDirY;
         if (waveY < -maxOffset || waveY > maxOffset) {
            waveDirY = -waveDirY;
         }

         waveY = MathUtils.clamp(waveY, -maxOffset, maxOffset);
         accumY += waveY;
      }

      if (isHorizontalWave) {
         isVerticalWave = false;
         waveX += 0.8F * waveDirX;
         if (waveX < -maxOffset || waveX > maxOffset) {
            waveDirX = -waveDirX;
         }

         waveX = MathUtils.clamp(waveX, -maxOffset, maxOffset);
         accumX += waveX;
      }

   }

   /**
    * Leaves the isHorizontalWave and isVerticalWave flags as they are. The next update of any hand
    * sets them again.
    */
   public static void resetWaves() {
      waveY = 0.0F;
      waveX = 0.0F;
      waveDirY = 1.0F;
      waveDirX = 1.0F;
      accumY = 0.0F;
      accumX = 0.0F;
   }
}
