import app.levelselect.GestureHandler;
import app.levelselect.Screen;
import app.levelselect.com.renderedideas.platform.GameMIDlet;
import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import javax.microedition.lcdui.Display;

/**
 * The game's gesture handler, which GestureHandler loads by this name. A flick on the game's
 * canvas reaches the current screen as a swipe: keyRepeated(118) leftward, 119 rightward.
 */
public final class cr extends GestureHandler implements GestureListener
{
    public final void enable() {
        // Registers on whatever is displayed at the time of the call, so this must run while the
        // game's canvas is current.
        Object canvas = Display.getDisplay(GameMIDlet.instance).getCurrent();
        GestureRegistrationManager.register(canvas, new GestureInteractiveZone(GestureInteractiveZone.GESTURE_FLICK));
        GestureRegistrationManager.setListener(canvas, this);
    }

    public final void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event) {
        if (event.getType() == GestureInteractiveZone.GESTURE_FLICK) {
            // Held across the null check and the call, so code that changes currentScreen under
            // the same lock cannot swap it in between.
            synchronized (Screen.LOCK) {
                if (Screen.currentScreen != null) {
                    // The direction is in radians: cos(pi) = -1 gives 118, and cos(0) = 1 gives
                    // 119.
                    Screen.currentScreen.keyRepeated(Math.cos(event.getFlickDirection()) < 0 ? 118 : 119);
                }
            }
        }
    }
}
