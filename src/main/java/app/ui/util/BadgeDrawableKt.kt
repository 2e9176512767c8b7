@file:JvmName("BadgeDrawableKt")

package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import java.util.Locale
import kotlin.math.min

/**
Applies a shadow to provided [bm] (bitmap) using given [color] and blur [radius].

@param bm Bitmap to create shadow for
@param height Height of the final bitmap
@param width Width of the final bitmap
@param color Color of the blurred shadow (i.e. Color.DKGRAY)
@param radius Radius of the blur to apply
@param dx Horizontal drop distance on X axis (positive = drop to the right, negative = to the left)
@param dy Vertical drop distance on Y axis (positive = drop down, negative = upwards)
 */
fun blurShadow(bm: Bitmap, height: Int, width: Int, color: Int, radius: Int, dx: Float, dy: Float): Bitmap {
	// ALPHA_8 is enough because only coverage is kept; the paint color tints it when it is drawn
	// onto the result.
	val shadow = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
	val matrix = Matrix()
	// Fit the source into a box shrunk by dx and dy so the shifted copy still fits; e.g. 100×100
	// with dx = dy = 4 scales into 96×96, centered.
	matrix.setRectToRect(
		RectF(0F, 0F, bm.width.toFloat(), bm.height.toFloat()),
		RectF(0F, 0F, width - dx, height - dy),
		Matrix.ScaleToFit.CENTER
	)
	val matrixOffset = Matrix(matrix)
	matrixOffset.postTranslate(dx, dy)
	val canvas = Canvas(shadow)
	val paint = Paint(Paint.ANTI_ALIAS_FLAG)
	canvas.drawBitmap(bm, matrix, paint)
	// SRC_OUT keeps the shifted copy only where the unshifted one left no coverage, so only the
	// part that sticks out remains.
	paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
	canvas.drawBitmap(bm, matrixOffset, paint)
	val filter = BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.NORMAL)
	// Drops the SRC_OUT mode so the blur pass draws normally.
	paint.reset()
	paint.isAntiAlias = true
	paint.color = color
	paint.maskFilter = filter
	paint.isFilterBitmap = true
	val dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
	val dstCanvas = Canvas(dstBitmap)
	dstCanvas.drawBitmap(shadow, 0F, 0F, paint)
	// Drawn last with no paint so the unblurred source sits on top of its shadow.
	dstCanvas.drawBitmap(bm, matrix, null)
	// Only dstBitmap is returned, so the intermediate buffer is freed here.
	shadow.recycle()
	return dstBitmap
}

fun createLetterBadge(
	context: Context,
	width: Int,
	height: Int,
	textSizeValue: Int,
	strokeWidthValue: Int,
	fillColor: Int,
	textColor: Int,
	strokeColor: Int,
	name: String
): BitmapDrawable {
	// Fill drawable
	val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	// fillColor, textColor and strokeColor are color resource ids, not color values.
	fillPaint.color = context.getColor(fillColor)
	val drawableRect = Rect(0, 0, width, height)

	val drawableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
	val canvas = Canvas(drawableBitmap)

	canvas.drawRect(drawableRect, fillPaint)

	// Stroke drawable
	val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
	if (strokeWidthValue > 0) {
		strokePaint.color = context.getColor(strokeColor)
		strokePaint.strokeWidth = strokeWidthValue.toFloat()
		strokePaint.style = Paint.Style.STROKE
		strokePaint.strokeCap = Paint.Cap.ROUND
	}

	// Text drawable
	val letterPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
	letterPaint.textSize = textSizeValue.toFloat()
	letterPaint.typeface = Typeface.DEFAULT_BOLD
	letterPaint.color = context.getColor(textColor)
	// An empty name throws here. Uppercasing follows the device locale.
	val letterText = name.substring(0, 1).uppercase(Locale.getDefault())
	val textBounds = RectF(drawableRect)
	// right and bottom first hold the glyph width and line height; only left and top are used
	// after centering.
	textBounds.right = letterPaint.measureText(letterText, 0, 1)
	textBounds.bottom = letterPaint.descent() - letterPaint.ascent()
	textBounds.left += (drawableRect.width() - textBounds.right) / 2.0f
	// E.g. 100 tall with ascent -45 and descent 15: line height 60, top 20, baseline 20 + 45 = 65.
	textBounds.top += (drawableRect.height() - textBounds.bottom) / 2.0f

	val x = width / 2f
	val y = height / 2f
	// The radius is half the shorter side, so the circle touches the narrower edges.
	canvas.drawCircle(x, y, min(x, y), fillPaint)
	if (strokeWidthValue > 0) {
		canvas.drawCircle(x, y, min(x, y), strokePaint)
	}
	canvas.drawText(letterText, textBounds.left, textBounds.top - letterPaint.ascent(), letterPaint)

	return BitmapDrawable(context.resources, drawableBitmap)
}

// Square badge: the same size is used for width and height
fun createDefaultLetterBadge(
	context: Context,
	size: Int,
	textSizeValue: Int,
	strokeWidthValue: Int,
	fillColor: Int,
	textColor: Int,
	strokeColor: Int,
	name: String
): BitmapDrawable {
	return createLetterBadge(context, size, size, textSizeValue, strokeWidthValue, fillColor, textColor, strokeColor, name)
}
