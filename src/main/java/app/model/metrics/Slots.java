/*
 * Reports a fixed capacity of four; the class holds no state.
 */
package app.model.metrics;

public class Slots {
  public int capacity() { return 4; }
}
