/*
 * Draws a title and the entries as rows 30 pixels apart, highlighting the current selection. The
 * translated up and down codes move the selection, and a select key or a tap activates an entry.
 * Subclasses act on it in choose and may call open, which only records the view. update then
 * passes that view to GameState.changeView on the next frame, so the switch happens in the frame
 * and not inside the input handler.
 */
package app.levelselect;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * A titled list of entries on white, chosen with up, down and select or by a tap; Back returns to
 * the main menu. The chosen view opens on the next frame.
 */
abstract class MenuScreen extends BaseScreen
{
    private static final int ROW_HEIGHT = 30;
    private final String title;
    protected String[] items;
    protected int selection;
    /**
     * Row under the last pointer press, or -1 when no press landed on an entry.
     */
    private int pressedRow = -1;
    /**
     * Zero means no view is pending; any other value is switched to by update.
     */
    private int nextView;

    MenuScreen(String title, String[] items) {
        this.title = title;
        this.items = items;
    }

    /**
     * Acts on entry item, chosen by key or tap.
     */
    protected abstract void choose(int item);

    protected final void open(int view) {
        this.nextView = view;
    }

    private int rowTop(int row) {
        // Rows start a quarter of the way down. With a 320-pixel screen, row 0 starts at 80 and
        // row 2 at 140.
        return Config.screenHeight * 25 / 100 + row * ROW_HEIGHT;
    }

    private int rowAt(int y) {
        // Integer division truncates toward zero, so a y up to 29 pixels above the first row would
        // give row 0. The y >= rowTop(0) test below rejects it. For example, y = 70 with the top
        // at 80 gives (70 - 80) / 30 = 0.
        int row = (y - rowTop(0)) / ROW_HEIGHT;
        return y >= rowTop(0) && row < this.items.length ? row : -1;
    }

    private void activate(int item) {
        this.selection = item;
        GameState.waitForSound();
        choose(item);
    }

    public final void update() {
        if (this.nextView != 0) {
            GameState.changeView(this.nextView);
        }
    }

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        g.setColor(0, 0, 0);
        g.drawString(this.title, Config.screenWidth / 2, Config.screenHeight * 10 / 100, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < this.items.length; i++) {
            if (i == this.selection) {
                g.setColor(255, 200, 0);
                g.fillRect(10, rowTop(i), Config.screenWidth - 20, ROW_HEIGHT - 4);
                g.setColor(0, 0, 0);
            }
            g.drawString(this.items[i], Config.screenWidth / 2, rowTop(i) + 4, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public final void keyPressed(int keyCode) {
        // 105 and 114 are the up action and key 2 from Screen.translate. 111 and 115 are down and
        // key 8. 103 and 102 are fire and key 5.
        if (keyCode == 105 || keyCode == 114) {
            // Adding length - 1 instead of subtracting 1 keeps the remainder non-negative. With 4
            // entries, selection 0 becomes (0 + 3) % 4 = 3.
            this.selection = (this.selection + this.items.length - 1) % this.items.length;
        }
        else if (keyCode == 111 || keyCode == 115) {
            this.selection = (this.selection + 1) % this.items.length;
        }
        else if (keyCode == 103 || keyCode == 102 || keyCode == 108) {
            activate(this.selection);
        }
    }

    /**
     * A tap is a press and a release on the same entry.
     */
    public final void pointerPressed(int pointer, int x, int y) {
        this.pressedRow = rowAt(y);
    }

    public final void pointerReleased(int pointer, int x, int y) {
        // Only a release on the same row as the press counts, so sliding off an entry cancels it.
        if (this.pressedRow >= 0 && rowAt(y) == this.pressedRow) {
            activate(this.pressedRow);
        }
        this.pressedRow = -1;
    }

    public void onCommand(int command) {
        if (command == Command.BACK) {
            open(601);
        }
    }
}
