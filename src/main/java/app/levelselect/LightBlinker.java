/*
 * Runs on its own thread, which setLights keeps lit every 10 seconds.
 */
package app.levelselect;

import com.nokia.mid.ui.DeviceControl;

// Keeps the display backlight switched on while running.
public class LightBlinker extends Effect implements Runnable {
   private volatile boolean blinking;

   public LightBlinker() {
      this.blinking = false;
   }

   public void run() {
      while(this.blinking) {
         DeviceControl.setLights(0, 100);
         try {
            Thread.sleep(10000L);
         } catch (Exception ignored) {
         }
      }

   }

   public final void startBlinking() {
      this.blinking = true;
      (new Thread(this)).start();
   }

   public final void stopBlinking() {
      // The thread ends only after its current sleep, so the lights can stay on up to 10 seconds
      // longer.
      this.blinking = false;
   }
}
