package app.levelselect;

import javax.microedition.lcdui.Graphics;

/**
 * A view of the game. Screen hands the current one each frame, its painting and the input.
 * Pointer events carry the pointer id first.
 */
public abstract class BaseScreen
{
    /**
     * Runs once a frame under Screen.LOCK, before that frame's repaint.
     */
    public abstract void update();

    public abstract void paint(Graphics g);

    public abstract void keyPressed(int keyCode);

    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    /**
     * Screen always passes pointer 0, as it tracks one pointer.
     */
    public abstract void pointerPressed(int pointer, int x, int y);

    public void pointerDragged(int pointer, int x, int y) {
    }

    public abstract void pointerReleased(int pointer, int x, int y);

    /**
     * Called from Screen.showNotify under LOCK; hide comes from hideNotify the same way.
     */
    public void show() {
    }

    public void hide() {
    }

    public void pause() {
    }

    /**
     * Receives the type of the command chosen, such as Command.BACK.
     */
    public abstract void onCommand(int command);

    public void release() {
    }
}
