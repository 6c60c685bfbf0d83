package app.levelselect;

/**
 * View 605: how to play. Any entry goes back to the main menu.
 */
final class HelpScreen extends MenuScreen
{
    HelpScreen() {
        super("How to play", new String[] {"The level runs by itself.", "Tap or press 5 to jump.", "Foxes and fish cost health.", "Carry a hatched egg", "to knock foxes away.", "Fruit counts, stone heals.", "Back"});
    }

    protected final void choose(int item) {
        // Every entry, the text lines included, returns to the main menu.
        open(601);
    }
}
