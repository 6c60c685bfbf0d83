package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

final class CursorSprite extends Entity
{

    Vector2 target;

    public CursorSprite()
    {
    }

    /**
     * Marks the tile at (x, y) with the dust animation, played once.
     */
    public final void initialize(int id, float x, float y)
    {
        this.id = id;
        target = new Vector2(x + Level.tileSize / 2, y + Level.tileSize / 2);
        drawPosition = new Vector2();
        camera = new Camera(this);
        // It spawns about 70 px right of the screen: at 1.6 s a frame its one play ends on it.
        camera.play(GameImages.dustAnimation, 1600);
        camera.setAnimation(0, false, 1);
    }

    /**
     * target must be set before the first update; drawPosition is target in screen coordinates.
     */
    public final void update()
    {
        drawPosition.x = target.x - GameData.tileMap.offsetX;
        drawPosition.y = target.y - GameData.tileMap.offsetY;
        camera.update();
    }

    public final void render(Graphics g)
    {
        // The current frame is centred on drawPosition.
        GameImage.draw(g, camera.frames[camera.animation][camera.frame], drawPosition.x - camera.getWidth() / 2, drawPosition.y - camera.getHeight() / 2);
    }

    public final boolean onCollide(Entity e)
    {
        return false;
    }

    public final void onAnimationEnd(int id)
    {
        // The id is ignored, so every trigger has the same effect.
        ObjectManager.dirty = true;
    }
}
