package app.levelselect;

import app.levelselect.com.renderedideas.platform.DynamicArray;
import javax.microedition.lcdui.Graphics;

/**
 * The level's objects. Each frame every object updates and meets the player; one whose update
 * sets dirty, or whose onCollide returns true, leaves the list.
 */
public final class ObjectManager
{
    public static DynamicArray objects = new DynamicArray();
    // Drawn over everything else.
    public static ProgressBar overlay;
    public static boolean levelFailed;
    // Set by an object during its own update when it is done.
    public static boolean dirty;

    public static void update() {
        // The size is read again each turn, since a collision can restart the stage and empty the
        // list.
        for (int i = 0; i < objects.size(); i++) {
            Entity entity = (Entity)objects.get(i);
            // Reset before each update, so one object's flag cannot remove the next.
            dirty = false;
            entity.update();
            // An object's collision may restart the stage, which empties the list.
            if ((dirty || (entity.sprite != null && entity.sprite.meets(GameData.player.sprite) && entity.onCollide(GameData.player))) && i < objects.size()) {
                // i steps back so the object shifted into this slot is not skipped.
                objects.remove(i--);
            }
        }
    }

    public static void render(Graphics g) {
        for (int i = 0; i < objects.size(); i++) {
            ((Entity)objects.get(i)).render(g);
        }
    }
}
