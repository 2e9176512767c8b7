/*
 * Serves as the base for the rows of the time-limit lists. At construction it fills 49
 * quarter-hour minute values and their labels, and every row event goes to the one Callback it was
 * given, with the holder itself as the argument. Subclasses supply the row's views through open
 * hooks, and rotateChevron and setTimePickerVisible act only when a hook returns a view. The base
 * hooks log a warning and return null, so in a subclass that overrides neither hook, both calls do
 * nothing.
 */
package app.di.factory

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Profile
import java.time.LocalTime

/**
 * Base ViewHolder
 * Holds ViewBinding for inflated RecyclerView item layout
 * Allows for setting a Callback, and storing other useful information
 */
open class BaseTimeLimitViewHolder(private val rootView: View, val callback: Callback) :
    RecyclerView.ViewHolder(rootView) {

    // The rows' bindings come in both the AndroidX form and the shrunk s2.f0.a form.
    constructor(viewBinding: ViewBinding, callback: Callback) : this(viewBinding.root, callback)

    constructor(viewBinding: s2.f0.a, callback: Callback) : this(viewBinding.a(), callback)

    /**
     * Filled in init: index i holds i * 15 minutes, so index 4 is 60 and index 48 is 720, with
     * minuteLabels holding the text for the same index.
     */
    val minuteValues: IntArray = IntArray(49)
    val minuteLabels: Array<String?> = arrayOfNulls(49)
    val timeOptions: MutableList<LocalTime> = mutableListOf<LocalTime>()

    var pickerValues: IntArray = IntArray(49)
    /**
     * The holder reported is the picker's tag, not this, so any picker given this listener must
     * carry its holder as tag or the cast throws. A TimeLimitPickerHolder maps the picker index
     * through pickerValues; other holders report the raw index.
     */
    val valueChangeListener: NumberPicker.OnValueChangeListener =
        NumberPicker.OnValueChangeListener { picker, _, newVal ->
            callback.onValueChanged(
                picker.tag as BaseTimeLimitViewHolder,
                if (this is TimeLimitPickerHolder) pickerValues[newVal] else newVal
            )
        }

    init {
        // 49 steps of 15 minutes each, from 0 up to 12 hours
        for (i in 0 until 49) {
            val minutes = i * 15
            // formatMinutes is open and runs during construction, before a subclass's own
            // properties are initialised, so an override must not read them.
            val label = formatMinutes(rootView.context, minutes)
            minuteValues[i] = minutes
            minuteLabels[i] = label
        }
    }

    /**
     * Allow for adaptable formatting of minute-based times
     */
    open fun formatMinutes(context: Context, minutes: Int): String {
        return DeviceUtils.formatTimeLimit(context, minutes)
    }

    /**
     * Bind the layout to the ViewHolder
     */
    open fun bind(item: RewardsWrapper, profile: Profile?) {
        timber.log.Timber.w("method should be overridden")
    }

    /**
     * Refresh the ViewHolder with new item data
     */
    open fun refresh(itemData: RewardsWrapper) {
        timber.log.Timber.w("method should be overridden")
    }

    open fun getChevronView(): View? {
        timber.log.Timber.w("method should be overridden")
        return null
    }

    open fun getTimePicker(): NumberPicker? {
        timber.log.Timber.w("method should be overridden")
        return null
    }

    fun rotateChevron(expanded: Boolean, animate: Boolean) {
        getChevronView()?.let {
            val startRotation: Float
            val endRotation: Float
            if (expanded) {
                startRotation = 0F
                endRotation = 180F
            } else {
                startRotation = 180F
                endRotation = 0F
            }
            // Setting the start angle first makes the animation always sweep the full 180 degrees
            // over 500 ms, whatever angle the view was left at.
            if (animate) {
                it.rotation = startRotation
                it.animate().rotation(endRotation).setDuration(500).start()
            } else {
                // Without animation the view jumps straight to the end angle.
                it.animation = null
                it.rotation = endRotation
            }
        }
    }

    fun setTimePickerVisible(isVisible: Boolean) {
        getTimePicker()?.let {
            if (isVisible) {
                // The callback fires before the picker is shown, and only when opening; hiding
                // reports nothing.
                callback.onPickerOpened(this)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    interface Callback {
        fun onItemClick(view: View, holder: BaseTimeLimitViewHolder)
        fun onItemLongClick(view: View, holder: BaseTimeLimitViewHolder): Boolean
        fun onToggled(holder: BaseTimeLimitViewHolder, enabled: Boolean)

        fun onPickerOpened(holder: BaseTimeLimitViewHolder)
        fun onValueChanged(holder: BaseTimeLimitViewHolder, newVal: Int)
    }
}
