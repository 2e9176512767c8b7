/*
 * Keeps the avatar pager and tab styling in step: selecting a tab moves the pager and restyles the
 * tab as selected.
 */
package app.family.invite.callbacks

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity

class ChooseAvatarTabListener(
    private val activity: ChooseAvatarActivity,
    private val pager: ViewPager
) : TabLayout.ViewPagerOnTabSelectedListener(pager) {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The base method is not called, so this line switches the pager page itself.
        pager.currentItem = tab.position
        ChooseAvatarActivity.configureTab(activity, tab, tab.position, true)
    }

    /**
     * Same index as onTabSelected, with false instead of true.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        ChooseAvatarActivity.configureTab(activity, tab, tab.position, false)
    }
}
