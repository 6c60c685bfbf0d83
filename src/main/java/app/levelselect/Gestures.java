package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameMIDlet;

/**
 * View 601, the main menu: Play opens the level select, then Options, Help and Exit. It opens on
 * the entry last chosen, until reset puts it back on the first.
 */
final class Gestures extends MenuScreen
{
    /**
     * Static, so the menu reopens on the entry last chosen.
     */
    private static int lastSelection;

    Gestures() {
        super("Main menu", new String[] {"Play", "Options", "Help", "Exit"});
        this.selection = lastSelection;
    }

    public static void reset() {
        lastSelection = 0;
    }

    protected final void choose(int item) {
        lastSelection = item;
        if (item == 0) {
            // 606 is the level select, 604 options and 605 help.
            open(606);
        }
        else if (item == 1) {
            open(604);
        }
        else if (item == 2) {
            open(605);
        }
        else {
            // Exits at once instead of waiting for the next frame.
            GameMIDlet.instance.destroyApp(true);
            GameMIDlet.instance.notifyDestroyed();
        }
    }

    public final void onCommand(int command) {
        // Any command, Back included, exits as Exit does.
        choose(3);
    }
}
