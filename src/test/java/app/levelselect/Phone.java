package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameMIDlet;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Test helper: starts the game once in MicroEmulator's headless phone, stops its frame clock and
 * lets a test run frames, keys and taps itself.
 */
final class Phone
{
    static Graphics graphics;
    static Image display;
    // The game's canvas. Screen.instance is cleared so that frames ask the phone for no paint of
    // its own, which would run beside the test.
    static Screen screen;

    static synchronized void start() throws Exception {
        // The game starts once per JVM. Later calls return at once.
        if (GameMIDlet.instance != null) {
            return;
        }
        // A 240 by 320 device. The system class loader makes the game's static fields the same
        // ones the tests read.
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", GameMIDlet.class.getName()});
        // Waits for startApp and for the first screen to be shown.
        while (GameMIDlet.instance == null || Screen.currentScreen == null) {
            Thread.sleep(10);
        }
        // Only the timer and blinker stop. The screen and game state stay, so frames run only when
        // a test asks for them.
        GameMIDlet.instance.destroyApp(true);
        screen = Screen.instance;
        Screen.instance = null;
        // An off-screen image the size of the device. pixel reads from it.
        display = Image.createImage(240, 320);
        graphics = display.getGraphics();
    }

    /** Runs n frames as the frame clock does, painting each. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            GameTimer.reset(null);
            screen.paint(graphics);
        }
    }

    static void key(int gameAction) {
        int code = screen.getKeyCode(gameAction);
        screen.keyPressed(code);
        screen.keyReleased(code);
    }

    /** Back: the left soft key, as the phone delivers it. */
    static void back() {
        screen.keyPressed(-6);
        screen.keyReleased(-6);
    }

    static void tap(int x, int y) {
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    static void open(int view) {
        GameState.changeView(view);
    }

    /** Opens world w, level l as the level select does. */
    static LevelConfig play(int world, int level) {
        GameData.worldId = world;
        GameData.levelNumber = level;
        open(602);
        return (LevelConfig)Screen.currentScreen;
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        display.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so colours compare as plain RGB.
        return rgb[0] & 0xFFFFFF;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static final int FIRE = Canvas.FIRE;
}
