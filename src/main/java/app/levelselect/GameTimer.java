package app.levelselect;

import java.util.Timer;

/**
 * The frame clock: every FRAME_MS it runs one frame of the current screen and repaints.
 */
public final class GameTimer
{
    public static final int FRAME_MS = 40;
    private Timer timer;

    public final void start() {
        // A cancelled Timer cannot be scheduled again, so every start makes a new one.
        this.timer = new Timer();
        // The first frame runs at once, then one runs about every 40 ms, 25 a second.
        this.timer.schedule(new ResetTimerTask(this), 0, FRAME_MS);
    }

    public final void stop() {
        this.timer.cancel();
    }

    /**
     * Runs one frame: updates the current screen, asks for a repaint and clears this frame's
     * input.
     */
    static void reset(GameTimer timer) {
        synchronized (Screen.LOCK) {
            if (Screen.currentScreen != null) {
                Screen.currentScreen.update();
            }
            // Cleared under the lock after the update, so a press is seen by one update only.
            InputState.pressed = false;
        }
        if (Screen.instance != null) {
            // Outside the lock: Screen.paint takes LOCK itself.
            Screen.instance.repaint();
        }
    }
}
