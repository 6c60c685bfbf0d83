package app.levelselect.com.renderedideas.platform;

import javax.microedition.lcdui.Graphics;

/**
 * A background picture repeated across the screen and scrolled by the level. In mode 1 it repeats
 * sideways only; in mode 2 it also repeats downwards.
 */
public final class BackgroundImage
{
    /**
     * Static, so one setMode call changes how every background is drawn.
     */
    private static int mode = 1;
    private final GameImage image;
    private float x;
    private float y;

    public BackgroundImage(String path) {
        this.image = new GameImage(path);
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public final void scroll(float dx, float dy) {
        this.x += dx;
        this.y += dy;
    }

    /**
     * Draws the image shifted by the scrolled distance times the given factor.
     */
    public final void render(Graphics g, float factor) {
        int width = this.image.getWidth();
        int height = this.image.getHeight();
        // The remainder keeps the start within one image width. Width 100, x 250 and factor 1 give
        // left -50, so copies are drawn at -50, 50, 150 and so on.
        int left = -((int)(this.x * factor) % width);
        int top = mode == 2 ? -((int)(this.y * factor) % height) : 0;
        // In mode 1, top + 1 makes the outer loop run once, drawing a single row at y 0.
        int bottom = mode == 2 ? g.getClipY() + g.getClipHeight() : top + 1;
        for (int py = top; py < bottom; py += height) {
            for (int px = left; px < g.getClipX() + g.getClipWidth(); px += width) {
                GameImage.draw(g, this.image, px, py);
            }
        }
    }
}
