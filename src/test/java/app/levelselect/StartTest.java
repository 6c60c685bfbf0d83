/*
 * Tests, on one phone started once for the whole class, that a first start stores default values
 * that GameState.init reads back, that the splash hands over to Gestures only after three seconds,
 * that images, frame sequences and tile maps load, and that pausing stops the level's scrolling
 * and lights. Every test shares the running phone, storage and static fields, so tests that change
 * them put them back before ending.
 */
package app.levelselect;

import static org.junit.Assert.*;

import app.levelselect.com.renderedideas.platform.Animation;
import app.levelselect.com.renderedideas.platform.GameMIDlet;
import app.levelselect.com.renderedideas.platform.GameImage;
import app.levelselect.com.renderedideas.platform.MapLoader;
import app.levelselect.com.renderedideas.platform.Storage;
import com.nokia.mid.ui.DeviceControl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest
{
    /**
     * Runs once before any test, so the first test sees the values the first start stored.
     */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void firstStartStoresDefaultsThatTheNextStartReadsBack() throws Exception {
        assertEquals("Player", Storage.get("topName"));
        assertEquals("0.0", Storage.get("topScore"));
        assertNotNull(Storage.get("unLockedLevels"));

        // Kept aside so storage and GameState can be restored, since later tests read the same
        // storage.
        String unlocked = Storage.get("unLockedLevels");
        Storage.set("topName", "Ann");
        Storage.set("unLockedLevels", "7");
        GameState.init();
        assertEquals("Ann", GameState.topName);
        assertEquals(7, GameState.unlockedLevels);
        assertTrue(Screen.currentScreen instanceof SplashScreen);
        Storage.set("topName", "Player");
        Storage.set("unLockedLevels", unlocked);
        GameState.unlockedLevels = Integer.parseInt(unlocked);
    }

    @Test
    public void splashHandsOverToTheMenuOnlyAfterThreeSeconds() throws Exception {
        Phone.open(601);
        Screen.currentScreen = new SplashScreen();
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof SplashScreen);
        // A white corner with a non-white centre shows the first frame drew something over the
        // white background.
        assertEquals(0xFFFFFF, Phone.pixel(2, 2));
        assertTrue(Phone.pixel(120, 160) != 0xFFFFFF);
        // Sleeping just over three seconds and drawing one more frame is what lets the splash
        // switch screens.
        Thread.sleep(3100);
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof Gestures);
    }

    @Test
    public void imagePathsTakeAnOptionalSlashAndDefaultToPng() {
        assertEquals(120, new GameImage("images/levelSelect/world1").getWidth());
        assertEquals(120, new GameImage("/images/levelSelect/world1.png").getHeight());
        try {
            new GameImage("images/none");
            fail("a missing image loads");
        }
        catch (RuntimeException expected) {
        }
    }

    @Test
    public void splitCutsASheetIntoItsGrid() {
        // Eight columns by six rows give 48 cells, and the last one, index 47, is 24 by 24.
        GameImage[] cells = GameImage.split(new GameImage("images/gameworld/tiles/cave.png"), 0, 0, 8, 6);
        assertEquals(48, cells.length);
        assertEquals(24, cells[47].getWidth());
        assertEquals(24, cells[47].getHeight());
    }

    @Test
    public void animationsReadNumberedFramesAndRefuseNone() {
        assertEquals(2, Animation.loadFrames("/images/fox/fox").length);
        try {
            Animation.loadFrames("/images/none/none");
            fail("an animation with no frames loads");
        }
        catch (RuntimeException expected) {
        }
    }

    @Test
    public void mapLoaderReadsRowsOfCommaSeparatedIds() throws Exception {
        short[][] tiles = MapLoader.loadTiles("/maps/world1.txt", 100, 14);
        assertEquals(25, tiles[10][2]);
        assertEquals(81, tiles[11][0]);
        assertEquals(0, tiles[11][30]);
        assertEquals(2, tiles[10][34]);
    }

    @Test
    public void pausingStopsTheFrameClockAndLightsAndResumingRunsThemAgain() throws Exception {
        Phone.play(1, 1);
        MIDletAccess phone = MIDletBridge.getMIDletAccess(GameMIDlet.instance);
        // Zeroed first so a level of 100 afterwards can only come from pausing.
        DeviceControl.level = 0;
        phone.startApp();
        Thread.sleep(400);
        phone.pauseApp();
        Thread.sleep(100);
        // Read after the pause, this offset must stay put through the next sleep and grow after
        // resuming.
        float paused = GameData.tileMap.offsetX;
        assertTrue("the level ran", paused > 10);
        assertEquals(100, DeviceControl.level);
        // Reads the private blinking flag of the private lightBlinker field through Phone.field.
        assertFalse(((Boolean)Phone.field(Phone.field(GameMIDlet.instance, "lightBlinker"), "blinking")).booleanValue());
        Thread.sleep(200);
        assertEquals("and stopped", paused, GameData.tileMap.offsetX, 0.01f);
        phone.startApp();
        Thread.sleep(200);
        phone.pauseApp();
        assertTrue("and ran again", GameData.tileMap.offsetX > paused);
        // Ends with the same open call the splash test starts with.
        Phone.open(601);
    }
}
