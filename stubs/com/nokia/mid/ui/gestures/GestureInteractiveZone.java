// Stand-in for the Nokia Gesture API's zone, which no package registry serves: the gestures that
// a container takes.
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
   public static final int GESTURE_FLICK = 1;
   final int gestures;

   public GestureInteractiveZone(int gestures) {
      this.gestures = gestures;
   }
}
