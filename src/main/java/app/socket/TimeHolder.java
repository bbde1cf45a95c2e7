/*
 * Keeps one static long, lastTick, shared process-wide and starting at zero.
 */
package app.socket;

public class TimeHolder {

    public static long lastTick;

}
