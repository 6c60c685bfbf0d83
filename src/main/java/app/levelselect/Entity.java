package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

/**
 * Anything placed in a level. drawPosition is the entity's centre on the screen; sprite is the
 * collision box, camera plays its animations, and tileRow and tileCol name the map cell it was
 * spawned from.
 */
public abstract class Entity
{
    public int id;
    /**
     * Screen coordinates: Player turns world positions into these by subtracting the map offset.
     */
    public Vector2 drawPosition;
    public Vector2 currentVelocity;
    public Camera camera;
    public Sprite sprite;
    public int spriteWidth;
    public int spriteHeight;
    public ProgressBar stunBar;
    public GameImage image;
    public float angle;
    public int tileRow;
    public int tileCol;

    /**
     * x and y are world pixels; WorldNode passes the top-left corner of the spawning cell.
     */
    public abstract void initialize(int id, float x, float y);

    public abstract void update();

    public abstract void render(Graphics g);

    /**
     * Called when this entity's box meets the other's; true means this entity is done and leaves
     * the level.
     */
    public abstract boolean onCollide(Entity other);

    /**
     * Called by camera when a counted animation has played its last loop.
     */
    public abstract void onAnimationEnd(int animation);
}
