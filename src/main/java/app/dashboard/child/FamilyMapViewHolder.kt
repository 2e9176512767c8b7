/*
 * Shows the family map card on the child dashboard and opens the full family map screen when the
 * card is tapped. On each bind, the fragment's single map view is moved into this card and then
 * loaded through the fragment's map view factory. The click handler and the load listener must
 * both be a ChildDashboardFragment, since each is cast to reach the analytics, the map view and
 * the activity.
 */
package app.dashboard.child

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.dashboard.timelimit.ChildDashboardFragment
import app.dashboard.timelimit.ParentTouchForwarder
import app.ui.binding.CellMapCardBinding
import com.dallenia.safepath.family.core.activity.child.ChildFamilyMapActivity
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem

class FamilyMapViewHolder(
    private val binding: CellMapCardBinding,
    private val clickHandler: FamilyMapClickHandler?,
    private val loadListener: FamilyMapLoadListener?
) : DashboardItemViewHolder(binding.root) {

    /**
     * Declares no members; bind casts the listener to ChildDashboardFragment.
     */
    interface FamilyMapLoadListener

    interface FamilyMapClickHandler

    init {
        binding.run {
            dashboardMoreTextView.isVisible = true
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    clickHandler?.let {
                        (it as ChildDashboardFragment).analytics.trackEvent("FamilyMapBtn")
                        // The analytics event is logged even while the fragment is detached; only
                        // the screen launch needs an activity.
                        if (it.activity != null) {
                            it.startActivity(Intent(it.activity, ChildFamilyMapActivity::class.java))
                        }
                    }
                }
            })
        }
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        // With no load listener, bind leaves the card without a map.
        loadListener?.let {
            with(it as ChildDashboardFragment) {
                timber.log.Timber.i("OnMapLoaded")
                // Clips the embedded map to the card's outline so that it follows the card's
                // shape.
                binding.root.clipToOutline = true
                (mapView.view.parent as ViewGroup?)?.removeView(mapView.view)
                // The line above first detaches the map view from its previous parent, for example
                // another recycled card, because Android rejects adding a view that already has a
                // parent. It is then added here to fill the card's width and to span from the top
                // down to the guideline.
                binding.root.addView(
                    mapView.view,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    ).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = binding.guideline.id
                    }
                )

                mapView.view.setOnTouchListener(ParentTouchForwarder.INSTANCE)
                // Loading is skipped while the fragment has no activity.
                activity?.let { activity -> mapViewFactory.loadView(this, mapView, activity) }
            }
        }
    }
}
