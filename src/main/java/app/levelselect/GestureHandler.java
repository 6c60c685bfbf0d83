/*
 * Probes for gesture support. create loads the platform gesture API class and then builds a
 * handler from a class named by string; if either step throws, it prints a message and yields
 * null. isSupported stores that result in instance.
 */
package app.levelselect;

public abstract class GestureHandler
{
    public static GestureHandler instance;
    
    public abstract void enable();
    
    public static boolean isSupported() {
        if ((GestureHandler.instance = create()) == null) {
            return false;
        }
        return true;
    }
    
    private static GestureHandler create() {
    	GestureHandler handler = null;
        try {
            Class.forName("com.nokia.mid.ui.gestures.GestureInteractiveZone");
            handler = (GestureHandler)Class.forName("cr").newInstance();
        }
        catch (Exception ex) {
            System.out.println("No Gesture API");
        }
        return handler;
    }
}
