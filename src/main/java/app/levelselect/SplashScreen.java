/*
 * Shows a logo centred on a white screen for three seconds, then switches to view 601 through
 * GameState.changeView. The input, lifecycle and command callbacks do nothing.
 */
package app.levelselect;

import javax.microedition.lcdui.Graphics;

import app.levelselect.com.renderedideas.platform.GameImage;

public final class SplashScreen
extends BaseScreen {
    private GameImage logoImage = new GameImage("/images/company_logo.png");
    private long startTime = 0;

    public SplashScreen() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        long now = System.currentTimeMillis();
        // Elapsed time is measured from construction on each update, so the wait counts from when
        // GameState.init creates this screen.
        if (now - this.startTime > 3000) {
            System.out.println("changeView");
            GameState.changeView(601);
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        GameImage.draw(graphics, 0, 0, Config.screenWidth, Config.screenHeight, 255, 255, 255);
        // Centring subtracts half the image size from the screen centre, for example x 70 for a
        // 100 px logo on a 240 px screen.
        GameImage.draw(graphics, this.logoImage, Config.screenWidth / 2 - this.logoImage.getWidth() / 2, Config.screenHeight / 2 - this.logoImage.getHeight() / 2);
    }

    @Override
    public final void keyPressed(int keyCode) {
    }

    @Override
    public final void keyReleased(int keyCode) {
    }

    @Override
    public final void pointerPressed(int pointer, int x, int y) {
    }

    @Override
    public final void pointerDragged(int pointer, int x, int y) {
    }

    @Override
    public final void pointerReleased(int pointer, int x, int y) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void onCommand(int command) {
    }

    @Override
    public final void release() {
        // Drops the logo reference when changeView releases this screen.
        this.logoImage = null;
    }

}
