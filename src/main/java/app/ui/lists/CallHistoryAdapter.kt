/*
 * Binds a list of device calls into cells that show contact name, formatted phone number, date and
 * time, colored by call type. calls is a plain property, so assigning it does not notify the
 * RecyclerView. onCreateViewHolder inflates the cell and wraps its child views in a binding.
 * onBindViewHolder fills that binding from the call at the position. It uses the adapter's context
 * for drawables and colors and the cell's own context for date and time text.
 */
package app.ui.lists

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormatter
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CellCallHistoryEntryBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.dallenia.safepath.family.core.data.model.CallType
import com.dallenia.safepath.family.core.data.model.notification.DeviceCall

class CallHistoryAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var calls: List<DeviceCall>
    /**
     * Holds the binding of the most recently created cell. Inside bind, the name binding resolves
     * to the holder's own binding, because with makes the holder the innermost receiver.
     */
    private lateinit var binding: CellCallHistoryEntryBinding

    init {
        calls = listOf()
    }

    override fun getItemCount(): Int {
        return calls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CallHistoryViewHolder) {
            val deviceCall = calls[position]

            if (context != null) { // icon and text colors depend on the call type
                // With no context, or a call with no type, the icon and colors are left as they
                // are. Any type besides the three listed is also skipped.
                deviceCall.call.type?.let { callType ->
                    when (callType) {
                        CallType.Incoming -> {
                            binding.cellCallHistoryIcon.setImageDrawable(context.getDrawable(DrawableResources.ic_call_incoming))
                            binding.cellCallHistoryContactName.setTextColor(context.getColor(ColorResources.callTextColor))
                            applyTextColor(context.getColor(ColorResources.callAccentColor))
                        }
                        CallType.Outgoing -> {
                            binding.cellCallHistoryIcon.setImageDrawable(context.getDrawable(DrawableResources.ic_call_outgoing))
                            binding.cellCallHistoryContactName.setTextColor(context.getColor(ColorResources.callTextColor))
                            applyTextColor(context.getColor(ColorResources.callAccentColor))
                        }
                        // Missed calls use the missed color for the name as well as the secondary
                        // texts, while the other two types give the name a separate text color.
                        CallType.Missed -> {
                            binding.cellCallHistoryIcon.setImageDrawable(context.getDrawable(DrawableResources.ic_call_missed))
                            val textColor = context.getColor(ColorResources.callMissedColor)
                            binding.cellCallHistoryContactName.setTextColor(textColor)
                            applyTextColor(textColor)
                        }
                        else -> Unit
                    }
                }
            }

            binding.cellCallHistoryContactName.text = deviceCall.contactName
            val phoneNumber = deviceCall.call.phoneNumber
            // Numbers parsed by falling back to the default region show in national form and all
            // others in international form. For example, with a US default, a number entered
            // without +1 shows as (650) 253-0000 rather than +1 650-253-0000.
            val phoneFormat = when (phoneNumber.countryCodeSource) {
                Phonenumber.PhoneNumber.CountryCodeSource.FROM_DEFAULT_COUNTRY -> PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                else -> PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            }
            binding.cellCallHistoryPhoneNumber.text = PhoneNumberUtil.getInstance().format(deviceCall.call.phoneNumber, phoneFormat)
            binding.cellCallHistoryDate.text = DateFormatter.formatDate(itemView.context, deviceCall.call.initiatedAt)
            // FORMAT_SHOW_TIME alone gives only the clock time, while the date comes from the
            // DateFormatter line above.
            binding.cellCallHistoryTime.text = DateUtils.formatDateTime(itemView.context, deviceCall.call.initiatedAt.time, DateUtils.FORMAT_SHOW_TIME)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_call_history_entry, parent, false)

        // looks up a child view of the cell, failing on the first one that is missing
        fun <T : View> requireView(id: Int): T =
                view.findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root must be a ConstraintLayout or the cast throws, and each child lookup throws
        // NullPointerException naming the missing ID.
        binding = CellCallHistoryEntryBinding(
                view as ConstraintLayout,
                requireView<TextView>(ViewIds.cell_call_history_contact_name),
                requireView<TextView>(ViewIds.cell_call_history_date),
                requireView<ImageView>(ViewIds.cell_call_history_icon),
                requireView<TextView>(ViewIds.cell_call_history_phone_number),
                requireView<TextView>(ViewIds.cell_call_history_time)
        )
        return CallHistoryViewHolder(binding)
    }


    inner class CallHistoryViewHolder(val binding: CellCallHistoryEntryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Colors the phone number, date and time but not the contact name, which bind colors
         * separately.
         */
        fun applyTextColor(@ColorInt color: Int) {
            binding.cellCallHistoryPhoneNumber.setTextColor(color)
            binding.cellCallHistoryDate.setTextColor(color)
            binding.cellCallHistoryTime.setTextColor(color)
        }
    }
}
