/*
 * Sends the clicked row's SkuDetails to the adapter's listener, reading the position, list and
 * listener at click time; a holder at NO_POSITION is ignored.
 */
package app.billing.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SkuClickListener(val adapter: SubscriptionAdapter,
                       val holder: SubscriptionAdapter.SkuViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.listener.onSkuSelected(adapter.skuDetailsList[holder.adapterPosition])
        }
    }
}
