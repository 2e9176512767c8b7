/*
 * Base for the dashboard card holders; subclasses override bind, whose default leaves the view as
 * it is.
 */
package app.dashboard.child

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem

abstract class DashboardItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    open fun bind(childDashboardItem: ChildDashboardItem) {}
}
