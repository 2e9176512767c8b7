/*
 * A footer row inflated from view_compound_footer, holding a start icon, a line, a label and an
 * end icon that serves as the dismiss target. The constructor inflates the layout into itself and
 * binds the four child views by id. It then applies the start icon, end icon and text from XML
 * attributes.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources.R
import app.ui.binding.ImageLabelBinding

class FooterView(
  context: Context,
  attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private var binding: ImageLabelBinding

    init {
        // attachToRoot is true, so view is this FooterView and the lookups below search its
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_compound_footer, this, true)
        // Binds the child views; a missing one fails with its resource name.
        binding = run {
            // missingViewId is advanced before each lookup, so on failure it holds the first id
            // not found. For example, if line is absent, the message names R.id.line's resource.
            var missingViewId = R.id.end_image_view
            val endImageView = view.findViewById<ImageView>(missingViewId)
            if (endImageView != null) {
                missingViewId = R.id.line
                val line = view.findViewById<View>(missingViewId)
                if (line != null) {
                    missingViewId = R.id.start_image_view
                    val startImageView = view.findViewById<ImageView>(missingViewId)
                    if (startImageView != null) {
                        missingViewId = R.id.text_view
                        val textView = view.findViewById<TextView>(missingViewId)
                        if (textView != null) {
                            return@run ImageLabelBinding(view, endImageView, line, startImageView, textView)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val sharedAttributes = context.obtainStyledAttributes(attrs, R.styleable.FooterView)

        setIconStartSrc(sharedAttributes.getDrawable(R.styleable.FooterView_iconStartSrc))
        setIconEndSrc(sharedAttributes.getDrawable(R.styleable.FooterView_iconEndSrc))
        // android:text must be set in XML: getText yields null when it is absent, and setText's
        // non-null parameter rejects null with a NullPointerException.
        setText(sharedAttributes.getText(R.styleable.FooterView_android_text))
        sharedAttributes.recycle()
    }

    /**
     * The listener goes on iconImage, the same view setIconEndSrc fills, so the end icon is what
     * receives the tap.
     */
    fun setOnDismissClickListener(onClickListener: View.OnClickListener) {
        binding.iconImage.setOnClickListener(onClickListener)
    }

    private fun setIconStartSrc(drawable: Drawable?) {
        binding.image.setImageDrawable(drawable)
    }

    private fun setIconEndSrc(drawable: Drawable?) {
        binding.iconImage.setImageDrawable(drawable)
    }

    fun setText(infoText: CharSequence) {
        binding.labelText.text = infoText
    }
}
