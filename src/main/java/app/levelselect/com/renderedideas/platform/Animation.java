package app.levelselect.com.renderedideas.platform;

/**
 * One frame of an animation; loadFrames reads a numbered set of them.
 */
public class Animation extends GameImage
{
    /**
     * Each instance holds one frame image loaded from path.
     */
    public Animation(String path) {
        super(path);
    }

    /**
     * Reads prefix1.png, prefix2.png, ... until one is missing; throws where there is none.
     */
    public static Animation[] loadFrames(String prefix) {
        DynamicArray frames = new DynamicArray();
        // Numbering starts at 1. The name already ends in .png, so resourcePath only adds the
        // leading slash.
        String name = resourcePath(prefix + (frames.size() + 1) + ".png", ".png");
        // The first missing number ends the set, so frames after a gap (prefix1, prefix3) are
        // never loaded.
        while (Animation.class.getResourceAsStream(name) != null) {
            frames.add(new Animation(name));
            name = resourcePath(prefix + (frames.size() + 1) + ".png", ".png");
        }
        if (frames.size() == 0) {
            Utility.log("Animation not found: " + prefix);
            throw new RuntimeException("Animation not found: " + prefix);
        }
        Animation[] result = new Animation[frames.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (Animation)frames.get(i);
        }
        return result;
    }
}
