/*
 * Builds the single-layer background for a jungle stage and drives that stage's frame. The
 * constructor picks one of three jungle images from the world and level numbers. If music is
 * enabled, it also starts background music. update advances the player, the tile map and the HUD.
 * paint draws everything in back-to-front order for the current screen.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.BackgroundImage;
import app.levelselect.com.renderedideas.platform.Music;
import javax.microedition.lcdui.Graphics;

final class JungleBackground extends Background {
   public JungleBackground() {
      this.layers = new BackgroundImage[1];
      // Only worlds 1 to 5 with levels 1 and 2 have a background; any other pair leaves layers[0]
      // null, so moveBy and paint would throw.
      if (GameData.worldId == 1) {
         if (GameData.levelNumber == 1) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle1.png");
         } else if (GameData.levelNumber == 2) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle3.png");
         }
      } else if (GameData.worldId == 2) {
         if (GameData.levelNumber == 1) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle1.png");
         } else if (GameData.levelNumber == 2) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle2.png");
         }
      } else if (GameData.worldId == 3) {
         if (GameData.levelNumber == 1) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle2.png");
         } else if (GameData.levelNumber == 2) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle3.png");
         }
      } else if (GameData.worldId == 4) {
         if (GameData.levelNumber == 1) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle1.png");
         } else if (GameData.levelNumber == 2) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle2.png");
         }
      } else if (GameData.worldId == 5) {
         if (GameData.levelNumber == 1) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle3.png");
         } else if (GameData.levelNumber == 2) {
            this.layers[0] = new BackgroundImage("images/gameworld/backgrounds/jungle2.png");
         }
      }

      if (this.layers[0] == null) {
         System.out.println("WARNING levelBackground[0]  == null ");
      }

      if (GameState.musicEnabled) {
         try {
            System.out.println("modeJungle backgroundMusic: ");
            // If creating the music throws, the trace is printed and backgroundMusic is left
            // unset; construction still completes.
            this.backgroundMusic = new Music(80, "/audio/menu", -1);
            System.out.println("modeJungle backgroundMusic: " + this.backgroundMusic);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The tile map scrolls by the scroll speed stored in the stats, so changing that value changes
    * how fast the level moves.
    */
   public final void update() {
      GameData.player.update();
      GameData.tileMap.update(GameData.stats.scrollSpeed);
      GameData.stats.hud.update();
   }

   public final void moveBy(float dx, float dy) {
      this.layers[0].scroll(dx, dy);
   }

   public final void paint(Graphics g) {
      Entity en;
      // On screen 220, only the background, the tiles, the player and objects with id 271 are
      // drawn. The overlay and all other objects are skipped.
      if (GameData.screenId == 220) {
         this.layers[0].render(g, 1.0F);
         GameData.tileMap.render(g);
         GameData.player.render(g);

         for(int n = 0; n < ObjectManager.objects.size(); ++n) {
            en = (Entity)ObjectManager.objects.get(n);
            if (en.id == 271) {
               en.render(g);
            }
         }
      } else {
         // The background goes first so that tiles, objects and the player draw over it. The
         // overlay comes last and sits on top of everything.
         this.layers[0].render(g, 1.0F);
         GameData.tileMap.render(g);
         ObjectManager.render(g);
         // Screen 206 draws the stage without the player.
         if (GameData.screenId != 206) {
            GameData.player.render(g);
         }

         ObjectManager.overlay.render(g);
      }

   }
}
