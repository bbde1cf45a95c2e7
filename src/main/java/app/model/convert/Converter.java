/*
 * Contract for turning one T into an E, by either of two methods.
 */
package app.model.convert;

public interface Converter<T,E> {
  E convertFirst(T obj);
  E convertSecond(T obj);
}
