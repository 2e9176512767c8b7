/*
 * Marker type for the day selector's owner, which the adapter's click handler casts to
 * DaySelectorRecyclerView.
 */
package app.ui.dayselector;

public interface DaySelectorHost {
}
