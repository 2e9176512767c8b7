/*
 * Click listener that switches the category list screen to the Kid age group by calling
 * selectAgeGroup with the flags false and true.
 */
package app.family.parentalcontrol;

import android.view.View;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

public final class AgeGroupKidClickListener implements View.OnClickListener
{
    /**
     * Held so that each click reaches the same screen instance. Every click repeats the same
     * selection call.
     */
    public final ParentalControlCategoryListActivity activity;

    public AgeGroupKidClickListener(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.selectAgeGroup(ProfileAgeGroup.Kid, false, true);
    }
}
