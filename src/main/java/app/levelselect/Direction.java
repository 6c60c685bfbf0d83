package app.levelselect;

/**
 * The step from one point to another.
 */
final class Direction extends Vector2
{
    /**
     * Returns to minus from.
     */
    public static Direction between(Vector2 to, Vector2 from) {
        Direction direction = new Direction();
        // For example, to (5, 7) from (2, 3) gives (3, 4), whose length is 5.
        direction.x = to.x - from.x;
        direction.y = to.y - from.y;
        return direction;
    }

    public final float length() {
        return (float)Math.sqrt(this.x * this.x + this.y * this.y);
    }
}
