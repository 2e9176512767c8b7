/*
 * Holds the FamilyAlertActivity for CountdownView listener use; CountdownStartTask casts the
 * view's listener to this class to reach the activity's handler.
 */
package app.family.alert;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;
import com.dallenia.safepath.family.core.component.CountdownView;

public class CountdownCallback implements CountdownView.CounterChangeListener {

    public final FamilyAlertActivity activity;

    public CountdownCallback(final FamilyAlertActivity activity) {
        this.activity = activity;
    }
}
