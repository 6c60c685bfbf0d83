/*
 * Holds the game's global state in static fields and drives screen changes. init must run first.
 * It loads fonts, sets up the keyboard cursor on devices without touch, and reads the stored
 * player name, best score and unlocked level count, writing a default when a key is absent. It
 * then shows the splash screen. changeView replaces Screen.currentScreen according to a view id,
 * and waitForSound plays the shared click sound, loading it on demand.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameMIDlet;
import app.levelselect.com.renderedideas.platform.Sound;
import app.levelselect.com.renderedideas.platform.Storage;
import app.levelselect.com.renderedideas.platform.Utility;

public final class GameState {
    public static boolean initialized;
    public static String topName = "";
    public static float topScore;
    public static int unlockedLevels;
    public static boolean musicEnabled = true;
    public static Font font;
    public static boolean rateAppPending;
    private static Sound clickSound;

    public static void init() {
        new GameState();
        GameState.initSound();
        try {
            // Font load failures are swallowed and leave font null; the second Font is built and
            // then discarded.
            font = new Font("fonts/gameplay/fonts");
            new Font("images/gameworld/gui/gameOver/fonts");
        }
        catch (Exception e2) {
            // ignored
        }
        if (!GameMIDlet.instance.isTouchSupported()) {
            InputManager.init();
        }
        initialized = true;
        String recKey = Storage.get("topName");
        if (recKey != null) {
            topName = recKey;
        } else {
            topName = "Player";
            Storage.set("topName", topName);
        }
        recKey = Storage.get("topScore");
        // A stored value that fails to parse throws NumberFormatException out of init.
        if (recKey != null) {
            topScore = Float.parseFloat(recKey);
        } else {
            topScore = 0.0f;
            Storage.set("topScore", topScore + "");
        }
        recKey = Storage.get("unLockedLevels");
        if (recKey != null) {
            unlockedLevels = Integer.parseInt(recKey);
        } else {
            // A first run starts with one level unlocked and saves it under the same key that init
            // reads.
            unlockedLevels = 1;
            GameState.saveProgress();
        }
        Screen.currentScreen = new SplashScreen();
    }

    public static void changeView(int viewID) {
        try {
            System.out.println("ChangeView to: " + viewID);
            // currentScreen stays null during the 100 ms pause and until a new screen is set, and
            // an id not listed below leaves it null. A null previous screen or any other thrown
            // exception is only logged.
            BaseScreen prev = Screen.currentScreen;
            Screen.currentScreen = null;
            Utility.sleep(100);
            prev.release();
            if (viewID == 601) {
                Screen.currentScreen = new Gestures();
            } else if (viewID == 602) {
                if (!initialized && clickSound != null) {
                    clickSound.release();
                    clickSound = null;
                }
                Screen.currentScreen = new LevelConfig();
            } else if (viewID == 606) {
                Screen.currentScreen = new LevelSelectScreen();
            } else if (viewID == 603) {
                Screen.currentScreen = new LevelSelectScreen();
            } else if (viewID == 604) {
                Screen.currentScreen = new OptionsScreen();
            } else if (viewID == 605) {
                Screen.currentScreen = new HelpScreen();
            }
            // A pending app rating request is handled once, after the new screen is in place.
            if (rateAppPending) {
                rateAppPending = false;
                GameMIDlet.instance.rateMyApp();
            }
        }
        catch (Exception ex) {
            Utility.log("changeView ex: " + ex);
        }
    }

    public static void saveProgress() {
        Storage.set("unLockedLevels", unlockedLevels + "");
    }

    private static void initSound() {
        if (!initialized || !Screen.soundEnabled) {
            return;
        }
        try {
            clickSound = new Sound(100, "/audio/click.wav", 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void waitForSound() {
        // Loads the click sound if it is not loaded yet and plays it; a failed load returns without
        // playing, and the next call tries again. Nothing plays when initialisation or sound is off.
        while (initialized && Screen.soundEnabled) {
            if (clickSound != null) {
                clickSound.play();
                break;
            }
            GameState.initSound();
            if (clickSound == null) {
                break;
            }
        }
    }
}
