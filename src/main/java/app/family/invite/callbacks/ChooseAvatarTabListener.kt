package app.family.invite.callbacks

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity

class ChooseAvatarTabListener(
    private val activity: ChooseAvatarActivity,
    pager: ViewPager
) : TabLayout.j(pager) {

    /**
     * Moves the pager to the same index given to configureTab, so the two stay aligned.
     */
    override fun M(tab: TabLayout.g) {
        a.currentItem = tab.e
        ChooseAvatarActivity.configureTab(activity, tab, tab.e, true)
    }

    /**
     * Same index as M, with false instead of true.
     */
    override fun l0(tab: TabLayout.g) {
        ChooseAvatarActivity.configureTab(activity, tab, tab.e, false)
    }
}
