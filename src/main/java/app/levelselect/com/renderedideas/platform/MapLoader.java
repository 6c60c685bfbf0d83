/*
 * Reads the stream one character at a time. Digits build a number, and a comma, newline or end of
 * stream ends it and stores it into the current cell. A comma moves to the next column, and a
 * newline or the end moves to the next row. Cells with no number stay 0, columns past width are
 * dropped, and reading stops once height rows are filled. A missing resource throws.
 */
package app.levelselect.com.renderedideas.platform;

import java.io.InputStream;

/**
 * Reads a shipped tile map: a text file with a row of the map a line and tile ids split by commas.
 */
public final class MapLoader
{
    public static short[][] loadTiles(String name, int width, int height) throws Exception {
        InputStream in = MapLoader.class.getResourceAsStream(GameImage.resourcePath(name, ".txt"));
        if (in == null) {
            throw new Exception("Map not found: " + name);
        }
        short[][] tiles = new short[height][width];
        int row = 0;
        int col = 0;
        int value = 0;
        boolean digits = false;
        // For "3,,12\n", row 0 gets 3 in column 0, 0 in column 1 and 12 in column 2.
        for (int c = in.read(); row < height; c = in.read()) {
            if (c >= '0' && c <= '9') {
                value = value * 10 + (c - '0');
                digits = true;
                continue;
            }
            if (digits && col < width) {
                tiles[row][col] = (short)value;
            }
            value = 0;
            digits = false;
            if (c == ',') {
                col++;
            }
            else if (c == '\n' || c == -1) {
                row++;
                col = 0;
            }
            if (c == -1) {
                break;
            }
        }
        in.close();
        return tiles;
    }
}
