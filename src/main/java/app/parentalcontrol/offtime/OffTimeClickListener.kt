/*
 * Handles a tap on an off-time row. It reads the entry at the holder's current adapter position
 * and calls the adapter's listener: shared entries report their name, days and times, and other
 * entries report their id.
 */
package app.parentalcontrol.offtime

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OffTimeClickListener(val adapter: OffTimeAdapter,
                                       val viewHolder: OffTimeAdapter.OffTimeViewHolder) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        // The position is NO_POSITION while the holder is detached or a removal is pending, and in
        // that case the tap is ignored.
        val adapterPosition = viewHolder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val offTime = adapter.currentList[adapterPosition].profileOffTime
            val existsIn = adapter.currentList[adapterPosition].existsIn
            val isShared = !existsIn.isNullOrEmpty()
            // Shared entries pass only their schedule fields, never the id.
            if(isShared){
                adapter.listener?.onSharedOffTimeClicked(
                        offTime.name, offTime.days, offTime.start, offTime.end
                )
            }else {
                adapter.listener?.onOffTimeSelected(offTime.id)
            }
        }
    }
}
