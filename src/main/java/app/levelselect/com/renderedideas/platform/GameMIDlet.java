/*
 * startApp builds the canvas, copies its size into Config and calls GameState.init only while
 * screen is still null, so a resume after pauseApp keeps the same screen and state. Each start,
 * first or not, makes a fresh GameTimer and LightBlinker. pauseApp and destroyApp both go through
 * stop. The static instance lets other classes reach the MIDlet; the gesture handler uses it to
 * find the current display.
 */
package app.levelselect.com.renderedideas.platform;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.levelselect.Config;
import app.levelselect.GameState;
import app.levelselect.GameTimer;
import app.levelselect.GestureHandler;
import app.levelselect.LightBlinker;
import app.levelselect.Screen;

/**
 * The start class: shows the game's canvas, sets up the game state and runs the frame clock.
 */
public class GameMIDlet extends MIDlet
{
    public static GameMIDlet instance;
    private Screen screen;
    private GameTimer timer;
    private LightBlinker lightBlinker;

    protected void startApp() {
        // The null screen marks the first start; later starts skip straight to the clock and
        // blinker.
        if (this.screen == null) {
            instance = this;
            this.screen = new Screen();
            Display.getDisplay(this).setCurrent(this.screen);
            // Read only after the canvas has been made the current displayable.
            Config.screenWidth = this.screen.getWidth();
            Config.screenHeight = this.screen.getHeight();
            GameState.init();
        }
        this.timer = new GameTimer();
        this.timer.start();
        this.lightBlinker = new LightBlinker();
        this.lightBlinker.startBlinking();
    }

    protected void pauseApp() {
        stop();
    }

    public final void destroyApp(boolean unconditional) {
        stop();
    }

    private void stop() {
        // A null timer marks the clock as already stopped, so pause followed by destroy stops only
        // once.
        if (this.timer != null) {
            this.timer.stop();
            this.lightBlinker.stopBlinking();
            this.timer = null;
        }
    }

    /**
     * Needs a prior startApp, since screen is null until the first start.
     */
    public final boolean isTouchSupported() {
        return this.screen.hasPointerEvents();
    }

    public final void enableGestures() {
        if (GestureHandler.isSupported()) {
            GestureHandler.instance.enable();
        }
    }

    public final void disableGestures() {
        GestureHandler.instance = null;
    }

    /**
     * Opens the page named by the MIDlet-Info-URL property.
     */
    public final void rateMyApp() {
        String url = getAppProperty("MIDlet-Info-URL");
        try {
            // With no such property nothing is requested, and a failing request is only logged.
            if (url != null) {
                platformRequest(url);
            }
        }
        catch (Exception ex) {
            Utility.log("rateMyApp: " + ex);
        }
    }
}
