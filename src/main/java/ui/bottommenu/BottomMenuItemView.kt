/*
 * Compound view for one bottom menu row: an icon, a text label and a divider, inflated from a
 * layout and held in an ImageRowBinding. Assigning bottomMenuItem resolves the item's resource IDs
 * through the context, pushes them into those child views and installs the click listener on the
 * whole row.
 */
package ui.bottommenu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.ImageRowBinding

class BottomMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    val binding: ImageRowBinding

    /**
     * With attachToRoot true, inflate returns this view. A missing child view throws with its
     * resource name instead of failing later.
     */
    init {
        val v = LayoutInflater
                .from(context)
                .inflate(LayoutIds.view_compound_bottom_menu_item, this, true)
        val divider = v.findViewById<View>(ViewIds.item_border_view)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(ViewIds.item_border_view))
        val icon = v.findViewById<ImageView>(ViewIds.item_image_view)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(ViewIds.item_image_view))
        val label = v.findViewById<TextView>(ViewIds.item_text_view)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(ViewIds.item_text_view))
        binding = ImageRowBinding(v as ConstraintLayout, divider, icon, label)
    }

    /**
     * A non-null item fills every child view. Null is stored without clearing them, so they keep
     * the previous item's content.
     */
    var bottomMenuItem: BottomMenuItem? = null
        set(value) {
            if (value != null) {
                setIcon(context.getDrawable(value.iconSrc))
                setText(context.getText(value.textSrc))
                setBorder(value.border)
                setOnClickListener(value.onClickListener)
                // The description is set on the label, not on the row itself.
                setContentDescriptionText(context.getString(value.contentDescriptionSrc))
            }
            field = value
        }

    private fun setContentDescriptionText(s: String) {
        binding.label.contentDescription = s
    }

    private fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }

    private fun setText(sequence: CharSequence?) {
        binding.label.text = sequence
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the row keeps the same height.
     */
    private fun setBorder(border: Boolean) {
        binding.divider.visibility = if (border) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Holds drawable and string resource IDs that the bottomMenuItem setter resolves; border
     * toggles the divider.
     */
    data class BottomMenuItem(
            val id: String,
            var iconSrc: Int,
            var textSrc: Int,
            var border: Boolean,
            val onClickListener: OnClickListener,
            @StringRes var contentDescriptionSrc: Int
    )
}
