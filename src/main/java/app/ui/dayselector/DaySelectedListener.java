/*
 * Callback told which day the user has just picked in the day selector.
 */
package app.ui.dayselector;

import com.dallenia.safepath.family.core.data.model.DaySelectorDay;

public interface DaySelectedListener {

    void onDaySelected(DaySelectorDay day);

}
