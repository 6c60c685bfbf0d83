package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;

/**
 * A bitmap font: the image that holds its characters.
 */
public final class Font
{
    public GameImage image;

    public Font(String path) {
        // Loads the image as soon as the font is made.
        this.image = new GameImage(path);
    }
}
