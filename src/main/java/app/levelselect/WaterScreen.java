package app.levelselect;

import app.levelselect.com.renderedideas.platform.BackgroundLayer;
import app.levelselect.com.renderedideas.platform.Music;

import javax.microedition.lcdui.Graphics;

final class WaterScreen extends Background {
	public WaterScreen() {
		layers = new BackgroundLayer[1];
		BackgroundLayer.setMode(2);
		layers[0] = new BackgroundLayer("images/gameworld/backgrounds/water.png");
		if (GameState.musicEnabled) {
			try {
				gameMusic = new Music(80, "/audio/menu", -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void update() {
		GameData.hud.update();
		// The tile map load for the current level id runs on every update.
		GameData.tileMap.load(GameData.level.id);
		GameData.level.camera.update();
	}

	public final void scroll(float dx, float dy) {
		layers[0].setPosition(dx, dy);
	}

	public final void render(Graphics g) {
		// In game state 220 the hud is drawn, and only entities of type 271 are drawn on top of
		// it. In other states the full object list is drawn, the hud is skipped in state 206, and
		// the foreground always comes last.
		if (GameData.gameState == 220) {

			layers[0].render(g, 1.0f);

			GameData.tileMap.render(g);

			GameData.hud.render(g);
			for (int i = 0; i < ObjectManager.objects.size(); i++) {
				Entity entity = (Entity) ObjectManager.objects.get(i);

				if (entity.type == 271) {
					entity.render(g);
				}
			}

		} else {
			layers[0].render(g, 1.0f);

			GameData.tileMap.render(g);

			ObjectManager.render(g);

			if (GameData.gameState != 206) {
				GameData.hud.render(g);
			}

			ObjectManager.foreground.render(g);
		}

	}
}
