package app.levelselect;

/**
 * The running level's figures: the player's health, the map's scroll speed in pixels a frame and
 * the eggs gained; hud shows them.
 */
public final class Stats
{
    public static final int MAX_HEALTH = 50;
    public int health = MAX_HEALTH;
    /**
     * At 25 frames a second, 2 pixels a frame scrolls 50 pixels a second.
     */
    public float scrollSpeed = 2.0f;
    public int eggs;
    /**
     * Each Stats makes its own Hud, so a new level starts a new bar.
     */
    public Hud hud = new Hud();

    public final void addEgg() {
        ++this.eggs;
    }
}
