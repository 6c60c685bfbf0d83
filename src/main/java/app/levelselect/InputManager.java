/*
 * Moves an on-screen cursor by keys, for devices without touch. keyPressed and keyReleased set and
 * clear one flag per direction. Each frame, update moves the cursor one fixed step for every flag
 * that is set and keeps it on screen, and render draws the cursor image at its position. init must
 * run first, and until it does, update and render return without doing anything.
 */
package app.levelselect;

import javax.microedition.lcdui.Graphics;

import app.levelselect.com.renderedideas.platform.GameImage;

public final class InputManager {
    private static int cursorStep;
    private static GameImage cursorImage;
    public static Vector2 cursorPosition;
    private static boolean movingRight;
    private static boolean movingUp;
    private static boolean movingLeft;
    private static boolean movingDown;

    public static void init() {
        // The step is 2% of the screen width, truncated: 4.8 becomes 4 px on a 240 px screen.
        InputManager.cursorStep = (int)(Config.screenWidth * 0.02f);
        InputManager.cursorImage = new GameImage("selector.png");
        InputManager.cursorPosition = new Vector2(Config.screenWidth / 2, Config.screenHeight / 2);
    }

    public static void render(Graphics g) {
        if (InputManager.cursorImage == null || InputManager.cursorPosition == null) {
            return;
        }
        GameImage.draw(g, InputManager.cursorImage, InputManager.cursorPosition.x, InputManager.cursorPosition.y);
    }

    public static void update() {
        if (InputManager.cursorPosition == null) {
            return;
        }
        // Flags are checked independently, so two set flags move the cursor diagonally and
        // opposite flags cancel.
        if (InputManager.movingRight) {
            InputManager.cursorPosition.x += InputManager.cursorStep;
        }
        if (InputManager.movingUp) {
            InputManager.cursorPosition.y -= InputManager.cursorStep;
        }
        if (InputManager.movingLeft) {
            InputManager.cursorPosition.x -= InputManager.cursorStep;
        }
        if (InputManager.movingDown) {
            InputManager.cursorPosition.y += InputManager.cursorStep;
        }
        // Clamped to the inclusive range from 0 to the screen size on each axis, so the cursor can
        // rest on the right or bottom edge.
        InputManager.cursorPosition.x = MathUtils.clamp(InputManager.cursorPosition.x, 0.0f, Config.screenWidth);
        InputManager.cursorPosition.y = MathUtils.clamp(InputManager.cursorPosition.y, 0.0f, Config.screenHeight);
    }

    public static void keyPressed(int keyCode) {
        // Two key codes drive each direction and share one flag, so releasing either one clears
        // the movement even while the other is still held. Other codes are ignored.
        switch (keyCode) {
            case 105: {
                InputManager.movingUp = true;
                break;
            }
            case 107: {
                InputManager.movingLeft = true;
                break;
            }
            case 109: {
                InputManager.movingRight = true;
                break;
            }
            case 111: {
                InputManager.movingDown = true;
                break;
            }
            case 114: {
                InputManager.movingUp = true;
                break;
            }
            case 115: {
                InputManager.movingDown = true;
                break;
            }
            case 116: {
                InputManager.movingLeft = true;
                break;
            }
            case 117: {
                InputManager.movingRight = true;
            }
        }
    }

    public static void keyReleased(int keyCode) {
        switch (keyCode) {
            case 105: {
                InputManager.movingUp = false;
                break;
            }
            case 107: {
                InputManager.movingLeft = false;
                break;
            }
            case 109: {
                InputManager.movingRight = false;
                break;
            }
            case 111: {
                InputManager.movingDown = false;
                break;
            }
            case 114: {
                InputManager.movingUp = false;
                break;
            }
            case 115: {
                InputManager.movingDown = false;
                break;
            }
            case 116: {
                InputManager.movingLeft = false;
                break;
            }
            case 117: {
                InputManager.movingRight = false;
            }
        }
    }
}
