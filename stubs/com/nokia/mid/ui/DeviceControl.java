// Stand-in for the Nokia UI API's com.nokia.mid.ui.DeviceControl, which no package registry
// serves. It only records the last backlight level asked for.
package com.nokia.mid.ui;

public class DeviceControl {
   public static int level;

   public static void setLights(int num, int level) {
      DeviceControl.level = level;
   }
}
