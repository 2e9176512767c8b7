/*
 * Display states of the day selector; a tap on a day only takes effect while the state is Showing.
 */
package app.ui.dayselector;

public enum DaySelectorVisibility {
    Hidden, Animating, Showing
}
