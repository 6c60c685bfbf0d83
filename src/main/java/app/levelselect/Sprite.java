package app.levelselect;

/**
 * An entity's collision box: width by height around its drawPosition. A box of size 0 is a point.
 */
public final class Sprite
{
    private float x;
    private float y;
    private int width;
    private int height;

    public Sprite(Entity e, int width, int height) {
        update(e, width, height);
    }

    /**
     * Copies the position, so call it after each move or meets tests the old place.
     */
    public final void update(Entity e, int width, int height) {
        this.x = e.drawPosition.x;
        this.y = e.drawPosition.y;
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * True where the two boxes overlap or touch.
     */
    public final boolean meets(Sprite other) {
        // For example, boxes 20 and 10 wide meet when their centres are at most 15 apart across.
        return Math.abs(this.x - other.x) <= (this.width + other.width) / 2.0f && Math.abs(this.y - other.y) <= (this.height + other.height) / 2.0f;
    }
}
