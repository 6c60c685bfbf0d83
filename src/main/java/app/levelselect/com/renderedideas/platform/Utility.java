/*
 * sleep returns early, quietly, when the thread is interrupted; log writes one line to standard
 * output.
 */
package app.levelselect.com.renderedideas.platform;

public final class Utility
{
    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        }
        catch (InterruptedException ex) {
            // woken early
        }
    }

    public static void log(String text) {
        System.out.println(text);
    }
}
