package app.levelselect;

import static org.junit.Assert.*;

import app.levelselect.com.renderedideas.platform.GameMIDlet;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * In a JVM of its own (the build forks one a test class): the game is gone after it.
 */
public class ExitTest
{
    @Test
    public void backOnTheMainMenuLeavesTheGame() throws Exception {
        Phone.start();
        Phone.open(601);
        Phone.back();
        // Once the game has left, MicroEmulator's current MIDlet is no longer the game's.
        assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
    }
}
