/*
 * Configures avatar tabs for indices up to the avatar group count. It skips any index that has no
 * tab and passes each tab's selection state to configureTab.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity

class TabSetupRunnable (
        private val activity : ChooseAvatarActivity
    ) : Runnable {
    override fun run() {
        for( i in 0 until ChooseAvatarActivity.getAvatarGroups(activity).size) {
            val current = activity.binding.tabLayout.getTabAt(i) ?: continue
            val tab = current
            ChooseAvatarActivity.configureTab(activity, tab, i, tab.isSelected)
        }
    }
}
