/*
 * Walks the stored data points of one class between a start and end time, one page at a time,
 * querying the store again when the current page is used up. Only hasNext moves on to a new page,
 * so next must be preceded by hasNext once a page is exhausted. Subclasses can override shouldSkip
 * to drop items, and hasNext steps over them.
 */
package app.upload;

import app.helpers.Helpers;

import com.gallevo.sdk.data.Timestamped;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class DataStoreIterator<T extends Timestamped> implements Iterator<T> {
  private final TripDataStore dataStore;
  private final Class<T> dataClass;
  private final long endTime;
  private final int pageSize;
  private int position = 0;
  private List<T> items;

  public DataStoreIterator(TripDataStore dataStore, Class<T> cls, long startTime, long endTime,
                           int pageSize) {
    this.dataStore = dataStore;
    this.dataClass = cls;
    this.endTime = endTime;
    this.pageSize = pageSize;
    this.items = dataStore.queryDataPoints(dataClass, startTime, endTime, pageSize);
  }

  /**
   * Returns false when the first query gave null. A new page is fetched only when the current one
   * is non-empty and fully consumed and the new start is still before endTime. Otherwise position
   * stays at the page size and the result is false.
   */
  private boolean advancePage() {
    if (items == null) return false;

    if (position == items.size() && !items.isEmpty()) {
      // The next query starts one after the timestamp of the item Helpers.getFromEnd(items, 1)
      // returns. For example, 1000 gives a new start of 1001.
      long nextStartTime = ((Timestamped) Helpers.getFromEnd(items, 1)).timestamp + 1;
      if (nextStartTime < endTime) {
        items = dataStore.queryDataPoints(dataClass, nextStartTime, endTime, pageSize);
        position = 0;
      }
    }

    return position < items.size();
  }

  /**
   * Counts only the current page, not every point in the time range.
   */
  public int size() {
    return items != null ? items.size() : 0;
  }

  @Override
  public boolean hasNext() {
    // Each pass calls advancePage again, so skipping can run across page boundaries.
    while (advancePage() && shouldSkip(items.get(position))) {
      ++position;
    }

    // Checks again after skipping ends, because the loop also stops when no page is left.
    return advancePage();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Remove not supported when iterating datastore");
  }

  @Override
  public T next() {
    // Never fetches a page itself; it relies on a prior hasNext call.
    if (position >= items.size()) {
      throw new NoSuchElementException("No datapoint to iterate");
    }

    T item = items.get(position);
    ++position;
    return item;
  }

  /**
   * Keeps every item by default.
   */
  public boolean shouldSkip(T dataPoint) {
    return false;
  }
}
