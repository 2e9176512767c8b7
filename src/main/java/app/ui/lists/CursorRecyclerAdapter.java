package app.ui.lists;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.Helpers;

/**
 * Adapter backed by a cursor that must have an _id column. That column supplies the stable item
 * ids.
 */
public abstract class CursorRecyclerAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
  public boolean cursorValid;
  public int rowIdColumn;
  public Cursor cursor;

  /**
   * sets the cursor instance to use, note that the given cursor should not be used anywhere else.
   * the cursor will not be closed by the adapter.
   */
  public CursorRecyclerAdapter(final Cursor cursor) {
    final boolean cursorPresent = cursor != null;
    this.cursor = cursor;
    cursorValid = cursorPresent;

    // Throws if the cursor has no _id column. -1 marks that there is no cursor.
    rowIdColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;

    // Stable ids come from _id, so every row needs a distinct _id.
    setHasStableIds(true);
  }

  @Override
  public int getItemCount() {
    // Reports zero rows when there is no cursor.
    return (cursorValid && cursor != null) ? cursor.getCount() : 0;
  }

  @Override
  public final void onBindViewHolder(final V viewHolder, final int position) {
    if (!cursorValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    // Fails fast if the position lies beyond the cursor's rows, e.g. when the data changed without
    // a swap.
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException(Helpers.concatInt("couldn't move cursor to position ", position));
    }

    bindView(viewHolder, cursor);
  }

  /**
   * binds the given viewHolder to the given cursor
   * the cursor points at the given position. Pick values out of the cursor here.
   * you must not move the cursor position yourself as it is shared amongst all bound view holders.
   */
  public abstract void bindView(V viewHolder, Cursor cursor);

  @Override
  public long getItemId(int position) {
    // Moves the shared cursor as a side effect. Returns -1 when no id can be read.
    if (hasStableIds() && cursorValid && cursor != null && cursor.moveToPosition(position)) {
      return cursor.getLong(rowIdColumn);
    } else {
      return -1L;
    }
  }

  /**
   * user must supply a new cursor, which this adapter will use instead of the one currently in use
   * if any. Null can be given to just clear the currently used cursor. the callee must handle the
   * Cursor returned by this function and not use or close it anymore.
   */
  public Cursor swapCursor(final Cursor newCursor) {
    // Same cursor: nothing is notified, and null is returned so the caller does not close the
    // cursor still in use.
    if (newCursor == cursor) {
      return null;
    }

    final Cursor oldCursor = cursor;
    cursor = newCursor;

    // notifies the observers that the cursor was replaced or removed
    if (newCursor != null) {
      // Throws before anything is notified if the new cursor has no _id column.
      rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
      cursorValid = true;
      notifyDataSetChanged();
    } else {
      rowIdColumn = -1;
      cursorValid = false;
      // Reports every row of the old cursor as removed.
      notifyItemRangeRemoved(0, oldCursor.getCount());
    }

    // The caller now owns the old cursor. This adapter never closes it.
    return oldCursor;
  }
}
