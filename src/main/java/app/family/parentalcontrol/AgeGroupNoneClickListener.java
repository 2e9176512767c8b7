/*
 * Click listener that switches the category list screen to the None age group by calling
 * selectAgeGroup with the flags false and true.
 */
package app.family.parentalcontrol;

import android.view.View;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

public final class AgeGroupNoneClickListener implements View.OnClickListener
{
    /**
     * Held so that each click reaches the same screen instance. Every click repeats the same
     * selection call.
     */
    public final ParentalControlCategoryListActivity activity;

    public AgeGroupNoneClickListener(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.selectAgeGroup(ProfileAgeGroup.None, false, true);
    }
}
