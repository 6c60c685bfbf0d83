package app.levelselect;

/**
 * One level's button on a world's page of the level select.
 */
final class LevelNode
{
    /**
     * levelIndex and world together name the level this button starts.
     */
    public int levelIndex;
    public int world;
    public Vector2 position;
    public boolean unlocked;

    LevelNode(int levelIndex, int world, Vector2 position, boolean unlocked) {
        this.levelIndex = levelIndex;
        this.world = world;
        this.position = position;
        this.unlocked = unlocked;
    }
}
