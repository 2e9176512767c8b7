/*
 * Draws a fixed number of PIN slots on an edit text whose default background is removed. Each
 * position that holds a character shows dotDrawable centred in its slot, and the remaining
 * positions show lineDrawable across the slot. onDraw does not call super, so only the dots and
 * lines appear and the typed characters themselves are never drawn. Both drawables are lateinit
 * and must be assigned before the first draw.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * A custom editText that adds the PINs line.
 */
class PinCodeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    lateinit var lineDrawable: Drawable
    lateinit var dotDrawable: Drawable
    /**
     * Gap between slots, as a multiple of one slot's width.
     */
    var spacingFactor = 1f
    var digitCount = 4

    init {
        setBackgroundResource(0)
    }

    override fun onDraw(canvas: Canvas) {
        // The available width holds digitCount slots separated by gaps of spacingFactor times
        // a slot's width; entered characters are drawn as dots, empty slots as lines.
        val availableWidth = width.minus(paddingLeft).minus(paddingRight)
        // For example, with 300 px available, 4 digits and a factor of 1: 300 / (3 × 1 + 4) ≈ 42.9
        // px per slot and 42.9 px per gap, so 4 slots and 3 gaps fill the 300 px.
        val eachLineWidth = availableWidth / ((digitCount - 1) * spacingFactor + digitCount)
        val spacing = eachLineWidth * spacingFactor

        var currentX = paddingLeft
        // Drawables are centred vertically on currentY, which integer division rounds down.
        val currentY = paddingTop + ((height - bottomPaddingOffset - paddingBottom) / 2)

        for (i in 0 until digitCount) {
            val currentText = text
            if (currentText != null && canvas != null) {
                // Position i shows a dot once at least i + 1 characters are entered. With 2
                // characters and 4 digits, slots 0–1 get dots and slots 2–3 get lines, and
                // characters beyond digitCount are not shown.
                if (currentText.length > i) {
                    dotDrawable.apply {
                        val centerX = eachLineWidth / 2 + currentX
                        setBounds((centerX - (intrinsicWidth / 2)).toInt(), currentY - (intrinsicHeight / 2),
                          (centerX + (intrinsicWidth / 2)).toInt(), currentY + (intrinsicHeight / 2))
                    }
                        .draw(canvas)
                } else {
                    lineDrawable.apply {
                        setBounds(currentX, currentY - (intrinsicHeight / 2), (currentX + eachLineWidth).toInt(),
                          currentY + (intrinsicHeight / 2))
                    }
                        .draw(canvas)
                }
                // currentX is an Int, so each step truncates slot plus gap, and the error builds
                // up from left to right; for example, 85.7 advances by 85.
                currentX += (eachLineWidth + spacing).toInt()
            }
        }
    }
}
