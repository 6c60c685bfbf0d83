package app.levelselect;

import app.levelselect.com.renderedideas.platform.BackgroundImage;
import app.levelselect.com.renderedideas.platform.Music;

import javax.microedition.lcdui.Graphics;

final class WaterScreen extends Background {
	public WaterScreen() {
		layers = new BackgroundImage[1];
		BackgroundImage.setMode(2);
		layers[0] = new BackgroundImage("images/gameworld/backgrounds/water.png");
		if (GameState.musicEnabled) {
			try {
				backgroundMusic = new Music(80, "/audio/menu", -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void update() {
		GameData.player.update();
		GameData.tileMap.update(GameData.stats.scrollSpeed);
		GameData.stats.hud.update();
	}

	public final void moveBy(float dx, float dy) {
		layers[0].scroll(dx, dy);
	}

	public final void paint(Graphics g) {
		// On screen 220 the player is drawn, and only entities with id 271 are drawn on top of
		// it. On other screens the full object list is drawn, the player is skipped on screen 206,
		// and the overlay always comes last.
		if (GameData.screenId == 220) {

			layers[0].render(g, 1.0f);

			GameData.tileMap.render(g);

			GameData.player.render(g);
			for (int i = 0; i < ObjectManager.objects.size(); i++) {
				Entity entity = (Entity) ObjectManager.objects.get(i);

				if (entity.id == 271) {
					entity.render(g);
				}
			}

		} else {
			layers[0].render(g, 1.0f);

			GameData.tileMap.render(g);

			ObjectManager.render(g);

			if (GameData.screenId != 206) {
				GameData.player.render(g);
			}

			ObjectManager.overlay.render(g);
		}

	}
}
