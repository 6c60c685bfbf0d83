package app.levelselect;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * View 602, the game screen: plays GameData's world and level on that world's map. Scrolling to
 * the map's end opens the next level and goes back to the level select; a failed level starts
 * the stage over.
 */
final class LevelConfig extends BaseScreen
{
    /**
     * A world map is 100 columns by 14 rows of tiles.
     */
    private static final int MAP_COLUMNS = 100;
    private static final int MAP_ROWS = 14;
    /**
     * Tile id of the player's start cell, searched across the whole map.
     */
    private static final int START_TILE = 25;

    LevelConfig() {
        GameImages.load();
        // Difficulty follows the world: world 3 plays at difficulty 3.
        GameData.difficulty = GameData.worldId;
        GameData.tileMap = new Level(MAP_COLUMNS, MAP_ROWS);
        GameData.tileMap.loadMap("/maps/world" + GameData.worldId + ".txt");
        GameData.stats = new Stats();
        ObjectManager.overlay = GameData.stats.hud;
        ObjectManager.levelFailed = false;
        // Only levels 1 and 2 have jungle art; the others play on water.
        if (GameData.levelNumber <= 2) {
            GameData.background = new JungleBackground();
        }
        else {
            GameData.background = new WaterScreen();
        }
        // Must be found before resetStage, which places the player here.
        GameData.start = GameData.tileMap.findTile(0, 0, GameData.tileMap.mapPixelWidth, GameData.tileMap.mapPixelHeight, START_TILE);
        GameData.player = new Player();
        // Needs tileMap, stats, player and start set above it.
        GameData.resetStage();
    }

    public final void update() {
        GameData.background.update();
        ObjectManager.update();
        Egg.updateBob();
        Swinger.updateWaves();
        if (ObjectManager.levelFailed) {
            ObjectManager.levelFailed = false;
            GameData.resetStage();
        }
        else if (GameData.tileMap.offsetX + Config.screenWidth >= GameData.tileMap.mapPixelWidth) {
            // Levels count from 1 across the worlds, five a world; the one after this opens.
            int next = (GameData.worldId - 1) * 5 + GameData.levelNumber + 1;
            // Only ever raises the count, so replaying an earlier level keeps later ones open; it
            // saves only when the count changes.
            if (next > GameState.unlockedLevels) {
                GameState.unlockedLevels = next;
                GameState.saveProgress();
            }
            GameState.changeView(606);
        }
    }

    public final void paint(Graphics g) {
        GameData.background.paint(g);
    }

    public final void keyPressed(int keyCode) {
    }

    public final void pointerPressed(int pointer, int x, int y) {
    }

    public final void pointerReleased(int pointer, int x, int y) {
    }

    public final void onCommand(int command) {
        if (command == Command.BACK) {
            GameState.changeView(606);
        }
    }

    public final void release() {
        // A level may have no music.
        if (GameData.background.backgroundMusic != null) {
            GameData.background.backgroundMusic.release();
        }
        ObjectManager.objects.clear();
        GameData.tileMap.release();
    }
}
