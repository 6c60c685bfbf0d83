/*
 * Receives platform input and paint calls and forwards each to currentScreen, doing nothing while
 * no screen is set. Keys pass through translate first, and pointer events get id 0. The Back
 * command and the left soft key both become onCommand(Command.BACK). Every forward runs under
 * LOCK, the same lock GameTimer.reset holds while it updates the screen and clears
 * InputState.pressed. Because of this, a frame update never interleaves with painting or input. A
 * press set here therefore survives until the next update has seen it.
 */
package app.levelselect;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas. It paints the current screen and hands it the keys, translated to the game's
 * key codes, and the pointer. The frame, painting and input all run under LOCK.
 */
public final class Screen extends Canvas implements CommandListener
{
    /**
     * Shared with GameTimer.reset so that the frame update, painting and input handlers never run
     * at the same time.
     */
    public static final Object LOCK = new Object();
    /**
     * Set by the constructor. GameTimer reads it to request repaints.
     */
    public static Screen instance;
    public static BaseScreen currentScreen;
    public static boolean soundEnabled = true;
    private final Command back = new Command("Back", Command.BACK, 1);

    public Screen() {
        instance = this;
        setFullScreenMode(true);
        addCommand(this.back);
        setCommandListener(this);
    }

    /**
     * Number keys 2, 4, 6, 8 and 5 give 114, 116, 117, 115 and 102; the up, left, right, down and
     * fire actions give 105, 107, 109, 111 and 103. Other keys keep their code.
     */
    public final int translate(int keyCode) {
        // Number keys are checked before game actions, so key 5 yields 102 rather than the fire
        // code 103 on phones that map it to FIRE.
        switch (keyCode) {
            case KEY_NUM2: return 114;
            case KEY_NUM4: return 116;
            case KEY_NUM6: return 117;
            case KEY_NUM8: return 115;
            case KEY_NUM5: return 102;
        }
        switch (getGameAction(keyCode)) {
            case UP: return 105;
            case LEFT: return 107;
            case RIGHT: return 109;
            case DOWN: return 111;
            case FIRE: return 103;
        }
        return keyCode;
    }

    protected final void paint(Graphics g) {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.paint(g);
            }
        }
    }

    /**
     * Keeps Config in step with the real canvas size that menus and levels lay out against.
     */
    protected final void sizeChanged(int width, int height) {
        Config.screenWidth = width;
        Config.screenHeight = height;
    }

    protected final void keyPressed(int keyCode) {
        // The left soft key of the full-screen canvas arrives as a key, not as the Command.
        if (keyCode == -6) {
            // Routed through commandAction, so screens see the same Command.BACK type as when the
            // command itself is chosen.
            commandAction(this.back, this);
            return;
        }
        synchronized (LOCK) {
            // Set under the lock, so GameTimer's clear cannot run between this write and the
            // screen's handling of it.
            InputState.pressed = true;
            if (currentScreen != null) {
                currentScreen.keyPressed(translate(keyCode));
            }
        }
    }

    protected final void keyReleased(int keyCode) {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.keyReleased(translate(keyCode));
            }
        }
    }

    protected final void keyRepeated(int keyCode) {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.keyRepeated(translate(keyCode));
            }
        }
    }

    protected final void pointerPressed(int x, int y) {
        synchronized (LOCK) {
            InputState.pressed = true;
            if (currentScreen != null) {
                // Single-pointer input, so the pointer id is always 0.
                currentScreen.pointerPressed(0, x, y);
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.pointerDragged(0, x, y);
            }
        }
    }

    protected final void pointerReleased(int x, int y) {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.pointerReleased(0, x, y);
            }
        }
    }

    protected final void showNotify() {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.show();
            }
        }
    }

    protected final void hideNotify() {
        synchronized (LOCK) {
            if (currentScreen != null) {
                currentScreen.hide();
            }
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        synchronized (LOCK) {
            if (currentScreen != null) {
                // Screens receive only the command type, such as Command.BACK, and not the Command
                // object.
                currentScreen.onCommand(command.getCommandType());
            }
        }
    }
}
