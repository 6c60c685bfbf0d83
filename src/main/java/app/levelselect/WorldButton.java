package app.levelselect;

/**
 * A world's dot in the level select's row of dots.
 */
final class WorldButton
{
    /**
     * The number of the world this dot stands for.
     */
    public int id;
    public Vector2 position;

    WorldButton(int id, Vector2 position) {
        this.id = id;
        this.position = position;
    }
}
