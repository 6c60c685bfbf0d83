package app.levelselect;

import javax.microedition.lcdui.Graphics;

import app.levelselect.com.renderedideas.platform.Animation;
import app.levelselect.com.renderedideas.platform.BackgroundImage;
import app.levelselect.com.renderedideas.platform.Music;
import app.levelselect.com.renderedideas.platform.Utility;

/**
 * Base for level backgrounds. Subclasses supply the per-frame update, a move by a given step,
 * and drawing.
 */
public abstract class Background
{
    public Animation animator;
    public Utility[] effects;
    public BackgroundImage[] layers;
    public Music backgroundMusic;
    
    public abstract void update();
    
    public abstract void moveBy(final float dx, final float dy);
    
    public abstract void paint(final Graphics g);
}
