/*
 * Single-method interface that passes one boolean flag through setTouchSpanHit.
 */
package app.touch;

public interface TouchSpanListener {
    void setTouchSpanHit(boolean hit);
}
