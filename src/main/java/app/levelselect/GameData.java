package app.levelselect;

/**
 * The running level: its map, player, figures and background, the chosen world and level, and
 * the stage restart.
 */
public final class GameData
{
    public static Level tileMap;
    public static Player player;
    public static Stats stats;
    public static Background background;
    public static int screenId;
    /**
     * Worlds and levels count from 1.
     */
    public static int worldId = 1;
    public static int levelNumber = 1;
    public static int difficulty = 1;
    // The world position of the start tile, where the player stands at every (re)start.
    public static Vector2 start;

    /**
     * Starts the stage over: the map from its beginning with every object to spawn again, the
     * shared item motions reset, and the player at the start with full health.
     */
    public static void resetStage() {
        // The map resets first because Player.initialize subtracts its offsets; the player is
        // placed last so it starts with the restored health.
        tileMap.reset();
        ObjectManager.objects.clear();
        Egg.resetBob();
        Swinger.resetWaves();
        stats.health = Stats.MAX_HEALTH;
        player.initialize(0, start.x, start.y);
    }
}
