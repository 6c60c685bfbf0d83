/*
 * A bar whose drawn length eases towards count times valuePerUnit. Callers change count directly,
 * as Bouncer does for its stun points. Calling updateDisplay each frame moves displayLength
 * towards that target, and render draws the bar's image with a coloured fill sized by
 * displayLength.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public class ProgressBar {
   public int count;
   public int segments;
   private Vector2 position;
   private float maxLength;
   private float displayLength;
   private GameImage barSprite;
   private float barWidth;
   private float maxValue;
   private float valuePerUnit;
   private boolean isHorizontal;
   private int columns;
   private int rows;

   /**
    * count starts at maxCount with 10 units per point, so maxCount 2 gives a full length of 20.
    */
   public ProgressBar(Entity e, int maxCount) {
      this.position = new Vector2();
      this.position.x = e.drawPosition.x + e.sprite.getWidth() / 2.0F + this.barWidth / 2.0F;
      this.position.y = e.drawPosition.y - e.sprite.getHeight() / 2.0F - this.valuePerUnit;
      this.count = maxCount;
      this.barWidth = 12.0F;
      this.valuePerUnit = 10.0F;
      this.maxLength = this.valuePerUnit * maxCount;
      this.segments = maxCount;
      this.barSprite = GameImages.playerBgImage;
      this.isHorizontal = true;
      this.displayLength = this.maxLength;
      this.columns = 1;
      this.rows = 1;
   }

   /**
    * Spreads the bar's length over maxCount points. For example, a horizontal length of 60 with
    * maxCount 3 gives 20 per point. A vertical bar uses width instead.
    */
   public ProgressBar(float x, float y, float width, float length, int maxCount, GameImage spr, boolean horizontal) {
      this.position = new Vector2();
      this.position.x = x;
      this.position.y = y;
      this.barWidth = width;
      this.maxValue = length;
      this.count = maxCount;
      if (horizontal) {
         this.maxLength = length;
         this.valuePerUnit = length / maxCount;
      } else {
         this.maxLength = width;
         this.valuePerUnit = width / maxCount;
      }

      this.segments = maxCount;
      this.barSprite = spr;
      this.isHorizontal = horizontal;
      this.displayLength = this.maxLength;
      this.columns = 1;
      this.rows = 1;
   }

   /**
    * maxLength is recomputed from count on every call. displayLength then moves only partway
    * towards it, at factor 0.05, so changes show as a gradual slide.
    */
   public final void updateDisplay() {
      this.maxLength = this.valuePerUnit * this.count;
      this.displayLength = MathUtils.lerp(this.displayLength, this.maxLength, 0.05F);
   }

   public void render(Graphics g) {
      // The yellow fill is centred on the sprite's width. Its height is displayLength, drawn
      // upward from 96 percent of the sprite's height.
      if (this.isHorizontal) {
         float segW = this.barWidth / this.columns;
         float segH = this.displayLength / this.rows;
         GameImage.draw(g, this.barSprite, this.position.x, this.position.y);
         GameImage.draw(g, (int)this.position.x + this.barSprite.getWidth() * 50 / 100 - (int)(segW * this.columns * 50.0F) / 100, (int)this.position.y + this.barSprite.getHeight() * 96 / 100 - (int)this.displayLength, segW, segH, 255, 255, 0);
      } else {
         // The green fill is 8 wider than displayLength and maxValue tall, centred on the sprite's
         // height. It is hidden while the player is invulnerable.
         float fillWidth = this.displayLength / this.columns + 8.0F;
         int fillHeight = (int)(this.maxValue / this.rows);
         GameImage.draw(g, this.barSprite, this.position.x, this.position.y);
         if (GameData.player.isInvulnerable()) {
            fillWidth = 0.0F;
         }

         GameImage.draw(g, (int)this.position.x + this.barSprite.getWidth() * 7 / 100, (int)this.position.y + this.barSprite.getHeight() * 50 / 100 - fillHeight * this.rows * 50 / 100 - 1, fillWidth, fillHeight, 124, 252, 0);
      }

   }

   public ProgressBar() {
   }
}
