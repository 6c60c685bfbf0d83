package app.levelselect;

/**
 * The size of the phone's screen, set once the game's canvas is shown.
 */
public final class Config
{
    /**
     * Defaults until sizeChanged reports the real size; menus and the map scroll read these every
     * frame.
     */
    public static int screenWidth = 240;
    public static int screenHeight = 320;
}
