package app.upload;

/**
 * Function for filtering.
 *
 * @param <T> Any type.
 */
public interface Filter2<T> {

    /**
     * Returns whether the given item is accepted.
     *
     * @param item The item.
     * @return Whether the item should be accepted.
     */
    boolean accept(T item);
}
