package app.upload;

/**
 * Consumer of a single value.
 */
public interface Callback<T> {

  /**
   * Call with Object instance
   * @param instance Instance
   */
  void accept(T instance);
}
