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
     * target must be set before the first update; position is target in screen coordinates.
     */
    public final void update()
    {
        position.x = target.x - GameData.viewOffset.x;
        position.y = target.y - GameData.viewOffset.y;
        sprite.update();
    }

    public final void render(Graphics g)
    {
        // The current frame is centred on position.
        GameImage.draw(g, sprite.frames[sprite.animIndex][sprite.frameIndex], position.x - (float)(sprite.getWidth() / 2), position.y - (float)(sprite.getHeight() / 2));
    }

    public final boolean isBlockedBy(Entity e)
    {
        return false;
    }

    public final void onTriggered(int id)
    {
        // The id is ignored, so every trigger has the same effect.
        ObjectManager.dirty = true;
    }
}
