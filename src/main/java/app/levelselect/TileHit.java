package app.levelselect;

/**
 * A tile found by one of Level's hit tests: its id and its top-left corner on the screen.
 */
public final class TileHit
{
    public int tileId;
    /**
     * Screen coordinates; Player stands its feet on this y.
     */
    public Vector2 position = new Vector2();
}
