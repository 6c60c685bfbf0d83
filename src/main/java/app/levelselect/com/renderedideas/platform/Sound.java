package app.levelselect.com.renderedideas.platform;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A WAV resource played through MMAPI; ".wav" is added where the name has no extension. loops is
 * the number of plays, -1 for ever.
 */
public class Sound
{
    private Player player;

    public Sound(int volume, String path, int loops) throws Exception {
        String name = GameImage.resourcePath(path, ".wav");
        this.player = Manager.createPlayer(Sound.class.getResourceAsStream(name), "audio/x-wav");
        // Realized and prefetched up front so that start has less to do. setLoopCount must come
        // before the player is started.
        this.player.realize();
        this.player.prefetch();
        this.player.setLoopCount(loops);
        VolumeControl control = (VolumeControl)this.player.getControl("VolumeControl");
        // Where the device offers no VolumeControl, the volume is left at its default.
        if (control != null) {
            control.setLevel(volume);
        }
    }

    public final void play() {
        try {
            // Stopping and rewinding first makes a sound that is still playing start over from the
            // beginning.
            this.player.stop();
            this.player.setMediaTime(0);
            this.player.start();
        }
        catch (Exception ex) {
            Utility.log("Sound.play: " + ex);
        }
    }

    public final void release() {
        this.player.close();
    }
}
