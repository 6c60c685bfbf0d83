/*
 * Toggles the shared sound and music flags. labels builds the entry texts from the current flags.
 */
package app.levelselect;

/**
 * View 604: switches sound effects and music on and off.
 */
final class OptionsScreen extends MenuScreen
{
    OptionsScreen() {
        super("Options", labels());
    }

    private static String[] labels() {
        return new String[] {"Sound: " + (Screen.soundEnabled ? "on" : "off"), "Music: " + (GameState.musicEnabled ? "on" : "off"), "Back"};
    }

    protected final void choose(int item) {
        if (item == 0) {
            Screen.soundEnabled = !Screen.soundEnabled;
        }
        else if (item == 1) {
            GameState.musicEnabled = !GameState.musicEnabled;
        }
        else {
            open(601);
        }
        // The labels are rebuilt after every choice, so the entries always show the flags' new
        // state.
        this.items = labels();
    }
}
