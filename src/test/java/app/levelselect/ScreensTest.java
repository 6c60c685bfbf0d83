/*
 * Drives the menus on the emulated phone. Phone.open takes view 601 for the main menu, 604 for
 * options and 606 for the level select, as the asserts on Screen.currentScreen show. The level
 * select is read through its private "state" field: 2001 while picking a world on the strip, 2002
 * while a world's level buttons show. Taps at (20, 300) and (220, 300) step back and forward. The
 * unlocked level count is set before each level select is built, and each test ends on the main
 * menu.
 */
package app.levelselect;

import static org.junit.Assert.*;

import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScreensTest
{
    // Centre of the world in the middle of the strip, and of level buttons 1, 2 and 3.
    private static final int WORLD_X = 120;
    private static final int WORLD_Y = 204;
    private static final int[][] LEVEL = {{23, 100}, {101, 96}, {179, 100}};

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @After
    public void closeLevelSelect() {
        // Drops the keypad cursor and leaves on the main menu, so static screen state does not
        // carry into the next test.
        InputManager.cursorPosition = null;
        Phone.open(601);
    }

    /**
     * The count must be set before opening, because the screen reads it when it is built.
     */
    private static LevelSelectScreen levelSelect(int unlockedLevels) {
        GameState.unlockedLevels = unlockedLevels;
        Phone.open(606);
        return (LevelSelectScreen)Screen.currentScreen;
    }

    private static int state(LevelSelectScreen screen) throws Exception {
        return ((Integer)Phone.field(screen, "state")).intValue();
    }

    private static int world(LevelSelectScreen screen) throws Exception {
        return ((Integer)Phone.field(screen, "currentWorld")).intValue();
    }

    @Test
    public void menuOpensEachViewAndComesBack() {
        Phone.open(601);
        Gestures.reset();
        Phone.open(601);
        // DOWN then FIRE picks the second entry, which opens options.
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof OptionsScreen);
        Phone.back();
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof Gestures);
        // The tap at y 150 (80 + 2 * 30 + 10) must open help.
        Phone.tap(120, 80 + 2 * 30 + 10);
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof HelpScreen);
        Phone.back();
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof Gestures);
        Gestures.reset();
        Phone.open(601);
        // FIRE with no move picks the first entry, the level select.
        Phone.key(Canvas.FIRE);
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof LevelSelectScreen);
    }

    @Test
    public void optionsSwitchSoundAndMusic() {
        Phone.open(604);
        // y 90 toggles sound and y 120 toggles music; tapping each again turns it back on.
        Phone.tap(120, 90);
        assertFalse(Screen.soundEnabled);
        Phone.tap(120, 120);
        assertFalse(GameState.musicEnabled);
        Phone.tap(120, 90);
        Phone.tap(120, 120);
        assertTrue(Screen.soundEnabled);
        assertTrue(GameState.musicEnabled);
    }

    @Test
    public void unlockedLevelCountOpensWholeWorldsAndTheNextWithARemainder() throws Exception {
        // Worlds are the unlocked count divided by 5, rounded up: 6 gives 2, 10 gives 2, 11 gives
        // 3.
        int[][] worldsFor = {{1, 1}, {5, 1}, {6, 2}, {10, 2}, {11, 3}, {25, 5}};
        for (int i = 0; i < worldsFor.length; i++) {
            GameState.unlockedLevels = worldsFor[i][0];
            assertEquals("unlocked " + worldsFor[i][0], worldsFor[i][1], ((Integer)Phone.field(new LevelSelectScreen(), "unlockedWorlds")).intValue());
        }
    }

    @Test
    public void sevenLevelsScrollToWorldTwoAndOpenOnlyItsFirstTwoLevels() throws Exception {
        // Seven levels open all of world 1 and the first two levels of world 2.
        LevelSelectScreen screen = levelSelect(7);
        // 40 frames let the opening scroll settle on world 2.
        Phone.frames(40);
        assertEquals(2, world(screen));
        // Steps to world 3; because it is locked, tapping it leaves the strip in 2001.
        Phone.tap(220, 300);
        Phone.frames(15);
        Phone.tap(WORLD_X, WORLD_Y);
        assertEquals("world 3 is locked", 2001, state(screen));
        // Steps back to world 2, whose tap opens its level buttons in 2002.
        Phone.tap(20, 300);
        Phone.frames(15);
        Phone.tap(WORLD_X, WORLD_Y);
        assertEquals(2002, state(screen));
        // The button for level 3 does nothing; the one for level 2 opens world 2, level 2.
        Phone.tap(LEVEL[2][0], LEVEL[2][1]);
        Phone.frames(1);
        assertSame("level 3 is locked", screen, Screen.currentScreen);
        Phone.tap(LEVEL[1][0], LEVEL[1][1]);
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof LevelConfig);
        assertEquals(2, GameData.worldId);
        assertEquals(2, GameData.levelNumber);
    }

    @Test
    public void flicksStepWorldsButNotDuringTheIntroScroll() throws Exception {
        LevelSelectScreen screen = levelSelect(6);
        Phone.frames(1);
        // This flick lands during the opening scroll and must be ignored; the scroll alone brings
        // world 2.
        GestureRegistrationManager.flick(Phone.screen, (float)Math.PI);
        Phone.frames(40);
        assertEquals(2, world(screen));
        // Angle 0 has cosine 1, so the handler sends key 119 and steps back to world 1. Angle pi
        // sends 118 and steps forward again.
        GestureRegistrationManager.flick(Phone.screen, 0.0f);
        Phone.frames(15);
        assertEquals(1, world(screen));
        GestureRegistrationManager.flick(Phone.screen, (float)Math.PI);
        Phone.frames(15);
        assertEquals(2, world(screen));
        // Two back-steps from world 2 must stop at world 1.
        Phone.tap(20, 300);
        Phone.frames(15);
        Phone.tap(20, 300);
        Phone.frames(15);
        assertEquals("no world before the first", 1, world(screen));
        WorldNode first = (WorldNode)((app.levelselect.com.renderedideas.platform.DynamicArray)Phone.field(screen, "worldNodes")).get(0);
        // After stepping back, the first world node rests at x 60.
        assertEquals(60.0f, first.position.x, 0.01f);
    }

    @Test
    public void backLeavesALevelThenTheLevelsThenTheWorlds() throws Exception {
        GameState.unlockedLevels = 1;
        Phone.play(1, 1);
        // Back inside a level returns to the level select without counting as a jump press.
        Phone.back();
        assertFalse("Back is no jump", InputState.pressed);
        LevelSelectScreen screen = (LevelSelectScreen)Screen.currentScreen;
        Phone.tap(WORLD_X, WORLD_Y);
        assertEquals(2002, state(screen));
        // From the level buttons, the bottom-left tap returns to the world strip.
        Phone.tap(20, 300);
        assertEquals(2001, state(screen));
        Phone.tap(WORLD_X, WORLD_Y);
        // Back from the level buttons also gives 2001; a second Back leaves for the main menu.
        Phone.back();
        assertEquals(2001, state(screen));
        Phone.back();
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof Gestures);
    }

    @Test
    public void aDragIsNoTap() throws Exception {
        LevelSelectScreen screen = levelSelect(1);
        // A 26-pixel sideways drag is not a tap, but a move of 10 by 15 pixels still counts as
        // one.
        Phone.screen.pointerPressed(WORLD_X, WORLD_Y);
        Phone.screen.pointerReleased(WORLD_X + 26, WORLD_Y);
        assertEquals(2001, state(screen));
        Phone.screen.pointerPressed(WORLD_X, WORLD_Y);
        Phone.screen.pointerReleased(WORLD_X + 10, WORLD_Y + 15);
        assertEquals(2002, state(screen));
    }

    @Test
    public void keypadCursorMovesWithArrowsAndNumbersAndSelectTapsThere() throws Exception {
        InputManager.init();
        LevelSelectScreen screen = levelSelect(1);
        // Key 8 held for 5 frames moves the cursor down to y 180; LEFT held for 5 frames moves it
        // to x 100.
        Phone.screen.keyPressed(Canvas.KEY_NUM8);
        Phone.frames(5);
        Phone.screen.keyReleased(Canvas.KEY_NUM8);
        assertEquals(180.0f, InputManager.cursorPosition.y, 0.01f);
        Phone.screen.keyPressed(Phone.screen.getKeyCode(Canvas.LEFT));
        Phone.frames(5);
        Phone.screen.keyReleased(Phone.screen.getKeyCode(Canvas.LEFT));
        assertEquals(100.0f, InputManager.cursorPosition.x, 0.01f);
        // FIRE taps at the cursor, which now lies on the world.
        Phone.key(Canvas.FIRE);
        assertEquals("select taps the world under the cursor", 2002, state(screen));
    }
}
