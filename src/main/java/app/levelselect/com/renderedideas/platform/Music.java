package app.levelselect.com.renderedideas.platform;

/**
 * A tune that starts playing as soon as it is loaded; release stops it.
 */
public final class Music extends Sound
{
    public Music(int volume, String path, int loops) throws Exception {
        super(volume, path, loops);
        // Starts at once. With loops -1 it repeats until release.
        play();
    }
}
