/*
 * Lists Wi-Fi networks by SSID, with an icon chosen from each network's signal value, and passes a
 * tapped network to onNetworkSelected. updateNetworks replaces the list and redraws every row,
 * while assigning networks directly skips that refresh. The view holders are inner classes, so
 * clicks read the adapter's current list and callback.
 */
package app.ui.lists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableResources
import app.ui.binding.TextImageRowBinding
import com.dallenia.safepath.homebase.data.model.NetworkData

class WifiListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var networks = listOf<NetworkData>()
    var onNetworkSelected: ((NetworkData) -> Unit)? = null

    override fun getItemCount() = networks.size

    fun updateNetworks(networks: List<NetworkData>) {
        this.networks = networks
        // Redraws all rows, since the new list may differ in size and order.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TextImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WifiViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WifiViewHolder

        val network = networks[position]

        holder.binding.titleTextView.text = network.ssid
        holder.binding.titleTextView.isSelected = true

        // The thresholds are exclusive: e.g. -55 gives medium, and exactly -70 falls through to
        // none.
        val imageId = when {
            network.signal > -50 -> DrawableResources.ic_wifi_signal_strong
            network.signal > -60 -> DrawableResources.ic_wifi_signal_medium
            network.signal > -70 -> DrawableResources.ic_wifi_signal_low
            else -> DrawableResources.ic_wifi_signal_none
        }
        // The drawable is resolved from the adapter's constructor context, not from the row's
        // context.
        val drawable = context.getDrawable(imageId)
        holder.binding.iconImageView.setImageDrawable(drawable)
    }

    inner class WifiViewHolder(val binding: TextImageRowBinding, adapter: WifiListAdapter) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // Skips taps on rows without a known position; a null callback makes the tap do
            // nothing.
            if (position == RecyclerView.NO_POSITION) return
            onNetworkSelected?.invoke(networks[position])
        }
    }
}
