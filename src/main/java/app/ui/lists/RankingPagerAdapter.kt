/*
 * Supplies ViewPager2 pages, each a new ProfileViewFragment given its position under "EXTRA_PAGE".
 * The page count is whatever pageCount was last set to, so there are no pages until it is set.
 */
package app.ui.lists

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.family.history.di.ProfileViewFragment

class RankingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    var pageIndex: Int = 0
    var pageCount: Int = 0
    override fun getItemCount(): Int = pageCount
    override fun createFragment(position: Int): Fragment {
        return ProfileViewFragment().apply {
            arguments = bundleOf(Pair("EXTRA_PAGE", position))
        }
    }
}
