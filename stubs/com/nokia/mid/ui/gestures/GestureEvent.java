// Stand-in for the Nokia Gesture API's event, which no package registry serves: its type and, for
// a flick, its direction in radians (0 to the right, pi to the left).
package com.nokia.mid.ui.gestures;

public class GestureEvent {
   private final int type;
   private final float flickDirection;

   GestureEvent(int type, float flickDirection) {
      this.type = type;
      this.flickDirection = flickDirection;
   }

   public int getType() {
      return this.type;
   }

   public float getFlickDirection() {
      return this.flickDirection;
   }
}
