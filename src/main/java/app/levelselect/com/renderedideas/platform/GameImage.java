package app.levelselect.com.renderedideas.platform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image loaded from the game's resources, or one cell cut from a sheet. A GameImage made with
 * no path is 0x0 and draws nothing.
 */
public class GameImage
{
    private Image image;

    public GameImage() {
    }

    /**
     * The leading "/" is optional, and ".png" is added where the name has no extension. A missing
     * file throws.
     */
    public GameImage(String path) {
        String name = resourcePath(path, ".png");
        try {
            // Any failure is logged and rethrown unchecked, so callers need no throws clause.
            this.image = Image.createImage(name);
        }
        catch (Exception ex) {
            Utility.log("Image not found: " + name);
            throw new RuntimeException("Image not found: " + name);
        }
    }

    private GameImage(Image image) {
        this.image = image;
    }

    static String resourcePath(String path, String extension) {
        String name = path.startsWith("/") ? path : "/" + path;
        // Only a dot after the last slash counts as an extension, so "/lv.1/map" becomes
        // "/lv.1/map.png".
        if (name.indexOf('.', name.lastIndexOf('/')) < 0) {
            name += extension;
        }
        return name;
    }

    public final int getWidth() {
        return this.image == null ? 0 : this.image.getWidth();
    }

    public final int getHeight() {
        return this.image == null ? 0 : this.image.getHeight();
    }

    /**
     * Cuts the sheet from (x, y) into cols by rows equal cells, returned row by row.
     */
    public static GameImage[] split(GameImage sheet, int x, int y, int cols, int rows) {
        // Leftover pixels are dropped. A sheet 100 wide with x 0 and cols 3 gives cells 33 wide at
        // 0, 33 and 66, and the last pixel column is unused. cols or rows of 0 throws
        // ArithmeticException.
        int cellWidth = (sheet.getWidth() - x) / cols;
        int cellHeight = (sheet.getHeight() - y) / rows;
        GameImage[] cells = new GameImage[cols * rows];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Cell (row 1, col 2) of a 3-column sheet lands at index 5.
                cells[row * cols + col] = new GameImage(Image.createImage(sheet.image, x + col * cellWidth, y + row * cellHeight, cellWidth, cellHeight, Sprite.TRANS_NONE));
            }
        }
        return cells;
    }

    public static void draw(Graphics g, GameImage img, float x, float y) {
        if (img.image != null) {
            // Positions are truncated toward zero by the int cast.
            g.drawImage(img.image, (int)x, (int)y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void draw(Graphics g, GameImage img, float x, float y, boolean flipX, boolean flipY) {
        if (img.image == null) {
            return;
        }
        int transform = Sprite.TRANS_NONE;
        // Flipping both ways is a half turn. Flipping only vertically is a mirror followed by a
        // half turn.
        if (flipX && flipY) {
            transform = Sprite.TRANS_ROT180;
        }
        else if (flipX) {
            transform = Sprite.TRANS_MIRROR;
        }
        else if (flipY) {
            transform = Sprite.TRANS_MIRROR_ROT180;
        }
        g.drawRegion(img.image, 0, 0, img.getWidth(), img.getHeight(), transform, (int)x, (int)y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Fills a rectangle in the given colour.
     */
    public static void draw(Graphics g, float x, float y, float width, float height, int red, int green, int blue) {
        // The colour stays set on g for whatever is drawn next.
        g.setColor(red, green, blue);
        g.fillRect((int)x, (int)y, (int)width, (int)height);
    }
}
