// Stand-in for the Nokia Gesture API's registration, which no package registry serves. It keeps
// one zone and one listener a container; flick plays the device's part and delivers a flick.
package com.nokia.mid.ui.gestures;

import java.util.Hashtable;

public class GestureRegistrationManager {
   private static final Hashtable zones = new Hashtable();
   private static final Hashtable listeners = new Hashtable();

   public static boolean register(Object container, GestureInteractiveZone zone) {
      zones.put(container, zone);
      return true;
   }

   public static void setListener(Object container, GestureListener listener) {
      listeners.put(container, listener);
   }

   /**
    * A flick on container in the direction given in radians reaches its listener, where its zone
    * takes flicks.
    */
   public static void flick(Object container, float direction) {
      GestureInteractiveZone zone = (GestureInteractiveZone)zones.get(container);
      GestureListener listener = (GestureListener)listeners.get(container);
      if (zone != null && listener != null && (zone.gestures & GestureInteractiveZone.GESTURE_FLICK) != 0) {
         listener.gestureAction(container, zone, new GestureEvent(GestureInteractiveZone.GESTURE_FLICK, direction));
      }
   }
}
