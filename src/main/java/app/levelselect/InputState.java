package app.levelselect;

/**
 * Input seen during the current frame.
 */
public final class InputState
{
    // A key or the pointer went down this frame; cleared after each frame.
    public static boolean pressed;
}
