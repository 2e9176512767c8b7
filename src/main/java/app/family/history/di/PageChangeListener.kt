/*
 * Disables swipe-to-refresh while page position 1 is selected and re-enables it on any other page.
 */
package app.family.history.di

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(val fragment: FamilyHubFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        FamilyHubFragment.bindingOf(fragment).swipeRefreshLayout.apply {
            isEnabled = position != 1
        }
    }
}
