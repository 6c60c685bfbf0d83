package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;

/**
 * Plays an entity's animations, one frame step per update. play adds an animation, with the time
 * each of its frames is shown.
 */
public final class Camera
{
    private final Entity owner;
    /**
     * One frame array per animation, in the order play added them; animation indexes both arrays.
     */
    public GameImage[][] frames = new GameImage[0][];
    private int[] frameTimes = new int[0];
    public int animation;
    public int frame;
    private int elapsed;
    /**
     * -1 loops for ever; 0 means a counted animation has finished, and update then does nothing.
     */
    private int loopsLeft = -1;

    public Camera(Entity owner) {
        this.owner = owner;
    }

    /**
     * Each call appends, so the first call adds animation 0, the second animation 1, and so on.
     */
    public final void play(GameImage[] animationFrames, int frameTime) {
        GameImage[][] grownFrames = new GameImage[this.frames.length + 1][];
        int[] grownTimes = new int[this.frames.length + 1];
        System.arraycopy(this.frames, 0, grownFrames, 0, this.frames.length);
        System.arraycopy(this.frameTimes, 0, grownTimes, 0, this.frames.length);
        grownFrames[this.frames.length] = animationFrames;
        grownTimes[this.frames.length] = frameTime;
        this.frames = grownFrames;
        this.frameTimes = grownTimes;
    }

    /**
     * Switches to animation n, from its first frame when it changes or restart is set. loops -1
     * plays it for ever; otherwise, after that many plays it stops on its last frame and the owner
     * gets onAnimationEnd(n).
     */
    public final void setAnimation(int n, boolean restart, int loops) {
        if (n != this.animation || restart) {
            this.animation = n;
            this.frame = 0;
            this.elapsed = 0;
        }
        this.loopsLeft = loops;
    }

    public final void update() {
        if (this.loopsLeft == 0) {
            return;
        }
        // Each update adds 40 ms, so a frameTime of 120 shows a frame for three updates and any
        // frameTime up to 40 advances every update.
        this.elapsed += GameTimer.FRAME_MS;
        if (this.elapsed < this.frameTimes[this.animation]) {
            return;
        }
        this.elapsed = 0;
        if (this.frame + 1 < this.frames[this.animation].length) {
            this.frame++;
        }
        else if (this.loopsLeft > 0 && --this.loopsLeft == 0) {
            this.owner.onAnimationEnd(this.animation);
        }
        else {
            // Still looping: back to the first frame.
            this.frame = 0;
        }
    }

    public final int getWidth() {
        return this.frames[this.animation][this.frame].getWidth();
    }

    public final int getHeight() {
        return this.frames[this.animation][this.frame].getHeight();
    }
}
