// Stand-in for the Nokia Gesture API's listener, which no package registry serves.
package com.nokia.mid.ui.gestures;

public interface GestureListener {
   void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event);
}
