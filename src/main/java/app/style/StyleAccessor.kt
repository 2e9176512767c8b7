/*
 * An abstract, index-based reader of style attributes, with one abstract typed getter per kind of
 * value, each taking an index. A companion set of attribute ids is shared by all subclasses and
 * backs isNullableId.
 */
package app.style

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.res.AttrRes
import app.res.ColorRes
import app.res.DrawableRes
import app.res.IdRes
import app.res.NullAttr
import app.res.NullAttrF

abstract class StyleAccessor {

    companion object {

        @JvmField
        val nullableIds = setOf(
            NullAttr.value,
            AttrRes.value,
            ColorRes.value,
            DrawableRes.value,
            IdRes.value,
            NullAttrF.value
        )

    }

    abstract val count: Int

    abstract fun reset()

    abstract fun hasValue(attr: Int): Boolean

    abstract fun getAttrIndex(idx: Int): Int

    /**
     * This function is final and reads only the shared companion set, so subclasses cannot change
     * its answer.
     */
    fun isNullableId(attr: Int): Boolean = attr in nullableIds

    abstract fun isEnabled(idx: Int): Boolean

    abstract fun getText(idx: Int): CharSequence?

    abstract fun getDrawable(idx: Int): Drawable?

    abstract fun getColorValue(idx: Int): Int

    abstract fun getResourceId(idx: Int): Int

    abstract fun getColorStateList(idx: Int): ColorStateList?

    abstract fun getTypeface(idx: Int): Typeface?

    abstract fun getIntValue(idx: Int): Int

    abstract fun getDimensionPixelSize(idx: Int): Int

    abstract fun getFloatValue(idx: Int): Float

    abstract fun getDefaultValue (idx: Int): Int

}
