package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;

/**
 * A world on the level select's strip. Its static activate is the level's spawner: it turns an
 * object tile of the map into the entity that the tile id names.
 */
final class WorldNode
{
    /**
     * Tile ids that spawn a Swinger.
     */
    private static final int[] SWINGER_IDS = {80, 88, 96, 104};
    public Vector2 position;
    public int worldId;
    public GameImage image;
    public boolean unlocked;

    WorldNode(Vector2 position, int worldId, GameImage image, boolean unlocked) {
        this.position = position;
        this.worldId = worldId;
        this.image = image;
        this.unlocked = unlocked;
    }

    /**
     * Spawns the entity for tileId at the map cell (row, col): items, hands, the fox (2), the
     * puffer fish (3), the piranha (4) and markers; other ids spawn nothing.
     */
    public static void activate(int tileId, int row, int col) {
        Entity entity;
        // Tested in this order, so an id in more than one list takes the first match, the decor
        // ids.
        if (MathUtils.contains(GameData.tileMap.decorIds, tileId)) {
            entity = new Egg();
        }
        else if (MathUtils.contains(SWINGER_IDS, tileId)) {
            entity = new Swinger();
        }
        else if (tileId == 2) {
            entity = new Bouncer();
        }
        else if (tileId == 3) {
            entity = new Fish();
        }
        else if (tileId == 4) {
            entity = new Piranha();
        }
        else if (MathUtils.contains(GameData.tileMap.markerIds, tileId)) {
            entity = new CursorSprite();
        }
        else {
            // Other ids return before any entity is made.
            return;
        }
        entity.tileRow = row;
        entity.tileCol = col;
        // The tile id becomes the entity id; the position is the cell's top-left in world pixels,
        // col times tileSize and row times tileSize.
        entity.initialize(tileId, col * Level.tileSize, row * Level.tileSize);
        // It spawns while the level paints: one update puts it on the screen before it is drawn.
        entity.update();
        // Added after its first update, so it goes into the list with a screen position.
        ObjectManager.objects.add(entity);
    }
}
