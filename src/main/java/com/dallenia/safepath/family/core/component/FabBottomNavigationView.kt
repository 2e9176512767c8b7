/*
 * Gives a bottom navigation bar a background whose top edge has a cutout cradle for a floating
 * button. The cradle size, margin, corner radius and offsets are read once from XML attributes in
 * init. applyCradleShape then builds the shape from them, fills it with a fixed colour and gives
 * it a shadow at elevation 24. fabCradleSize is public, so a caller that changes it must call
 * applyCradleShape again for the background to follow.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import app.resources.R
import app.ui.slider.CutoutEdgeTreatment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The suppression covers the call to the open method applyCradleShape from init, which runs before
 * any subclass is fully built.
 */
@Suppress("LeakingThis")
class FabBottomNavigationView(context: Context, set: AttributeSet?) : BottomNavigationView(context, set, 0) {

    var fabCradleSize: Float = 0.toFloat()
    private var fabCradleMargin: Float = 0.toFloat()
    private var fabCradleCornerRadius: Float = 0.toFloat()
    private var fabCradleVerticalOffset: Float = 0.toFloat()
    private var fabCradleHorizontalOffset: Float = 0.toFloat()

    /**
     * Every cradle dimension defaults to 0 when its attribute is missing.
     */
    init {
        val attributes = context.obtainStyledAttributes(set, R.styleable.FabBottomNavigationView, 0, 0)
        fabCradleSize = attributes.getDimension(R.styleable.FabBottomNavigationView_fab_cradle_size, 0f)
        fabCradleMargin = attributes.getDimension(R.styleable.FabBottomNavigationView_fab_cradle_margin, 0f)
        fabCradleCornerRadius = attributes.getDimension(R.styleable.FabBottomNavigationView_fab_cradle_rounded_corner_radius, 0f)
        fabCradleVerticalOffset = attributes.getDimension(R.styleable.FabBottomNavigationView_fab_cradle_vertical_offset, 0f)
        fabCradleHorizontalOffset = attributes.getDimension(R.styleable.FabBottomNavigationView_fab_cradle_horizontal_offset, 0f)

        attributes.recycle()

        applyCradleShape()
    }

    /**
     * Sets as background a MaterialShapeDrawable whose top edge is a CutoutEdgeTreatment
     * built from the fab cradle attributes.
     */
    fun applyCradleShape() {
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
          .setTopEdge(CutoutEdgeTreatment(fabCradleMargin, fabCradleCornerRadius).apply {
              cutoutWidth = fabCradleSize
              // require throws IllegalArgumentException for a negative vertical offset. Because
              // applyCradleShape runs from init, a negative value in XML makes inflation fail.
              require(fabCradleVerticalOffset >= 0) { "cradleVerticalOffset must be positive." }
              scaleFactor = fabCradleVerticalOffset
              verticalOffset = fabCradleHorizontalOffset
          })
          .build()
        val materialDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        materialDrawable.setFillColor(ColorStateList.valueOf(context.getColor(R.color.H)))
        // In this mode the drawable renders the shadow itself on every API level, so the elevation
        // of 24 always shows.
        materialDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        materialDrawable.setElevation(24F)
        // Assigning background replaces any background set in XML.
        background = materialDrawable
    }
}
