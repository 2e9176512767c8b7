/*
 * Lists the SkuDetails in skuDetailsList, one row each, showing the title and price values read
 * with optString from the item's b. onCreateViewHolder inflates the cell, finds its two text views
 * by id and builds the binding by hand. It then attaches a SkuClickListener, which passes the
 * clicked SkuDetails to listener.
 */
package app.billing.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.databinding.CellInAppSubscriptionBinding
import com.android.billingclient.api.SkuDetails

class SubscriptionAdapter(var listener: SkuSelectionListener) : RecyclerView.Adapter<SubscriptionAdapter.SkuViewHolder>() {
    /**
     * getItemCount, onBindViewHolder and SkuClickListener all read this list, and nothing here
     * notifies the adapter when it changes, so whoever changes it has to.
     */
    var skuDetailsList = mutableListOf<SkuDetails>()

    override fun getItemCount(): Int {
        return skuDetailsList.size
    }

    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        skuDetailsList[position].let { skuDetails ->
            with(holder.binding) {
                inAppSubscriptionTitleTextView.setText(skuDetails.b.optString("title"))
                inAppSubscriptionPriceTextView.setText(skuDetails.b.optString("price"))
            }
        }
    }

    class SkuViewHolder(val binding: CellInAppSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        /**
         * attachToRoot is false: parent only supplies the layout params, since RecyclerView adds
         * the row itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_in_app_subscription, parent, false)
        // Holds the id of the view being looked up, reported if it is missing
        var viewId = ViewIds.in_app_subscription_price_text_view
        val priceView = view.findViewById<TextView>(viewId)
        /**
         * The price view is looked up first, so viewId ends as the first missing id: with the
         * price view present but the title view absent, the title id is reported.
         */
        if (priceView != null) {
            viewId = ViewIds.in_app_subscription_title_text_view
            val titleView = view.findViewById<TextView>(viewId)
            if (titleView != null) {
                // The cast requires the cell's root view to be a ConstraintLayout.
                val binding = CellInAppSubscriptionBinding(view as ConstraintLayout, priceView, titleView)
                val holder = SkuViewHolder(binding)
                holder.itemView.setOnClickListener(SkuClickListener(this, holder))
                return holder
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    interface SkuSelectionListener {
        fun onSkuSelected(skuDetails: SkuDetails)
    }
}
