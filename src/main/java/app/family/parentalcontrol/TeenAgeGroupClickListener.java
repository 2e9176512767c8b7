/*
 * When its view is clicked, selects the Teen age group on the category list screen, calling
 * selectAgeGroup with false and true as its two flags, the same flags the Adult listener passes.
 */
package app.family.parentalcontrol;

import android.view.View;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

public final class TeenAgeGroupClickListener implements View.OnClickListener {

    public final ParentalControlCategoryListActivity activity;

    public TeenAgeGroupClickListener(ParentalControlCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAgeGroup(ProfileAgeGroup.Teen, false, true);
    }
}
