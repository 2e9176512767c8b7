/*
 * Computes a rounded cradle cut into an edge of the given length and passes its corner arcs and
 * central arc to shapePath, with a call using (length, 0) at the end. A zero cutoutWidth, or an
 * offset that reaches the cradle radius, skips the arcs and makes only that final call. The fields
 * are mutable and read on every call, so changing them changes the next outline.
 */
package app.ui.slider

import b.l.a.c.j0.f
import b.l.a.c.j0.m

/**
 * Edge treatment that cuts a rounded cradle into the edge. The cradle center is moved along the
 * edge by [verticalOffset] and its depth follows [scaleFactor].
 */
class CutoutEdgeTreatment(
    var cornerRadius: Float,
    var depthScale: Float,
) : f(),
    Cloneable {

    /**
     * Zero skips the cradle completely.
     */
    var cutoutWidth = 0f

    var verticalOffset = 0f

    var scaleFactor = 0F

    @Suppress("MagicNumber")
    override fun a(
        length: Float,
        centerOffset: Float,
        interpolation: Float,
        shapePath: m,
    ) {
        if (cutoutWidth == 0f) {
            shapePath.d(length, 0f)
            return
        }

        // For example, cutoutWidth 40 and cornerRadius 4 give radius 24.
        val radius = (cutoutWidth + cornerRadius * 2f) / 2f
        val currentCornerRadius = depthScale * interpolation
        val cradleVerticalOffset = centerOffset + verticalOffset

        // This local shadows the verticalOffset property, which was already used above. At
        // interpolation 0 it equals radius, so the guard returns early. At interpolation 1 it
        // equals scaleFactor.
        val verticalOffset = (1 - interpolation) * radius + scaleFactor * interpolation
        // Keeps the square root below real for non-negative offsets, since (radius+c)² −
        // (offset+c)² > 0 only while offset < radius.
        if (verticalOffset / radius >= 1) {
            shapePath.d(length, 0f)
            return
        }

        val cradleArcRadius = radius + currentCornerRadius
        val cutoutArcOffset = verticalOffset + currentCornerRadius
        // For example, radius 24, corner 6 and offset 0 give sqrt(900 − 36) ≈ 29.4 and an edge
        // angle near 78.5°, so the start angle is about 11.5°.
        val cutoutArcXOffset = Math.sqrt(
            (cradleArcRadius * cradleArcRadius).toDouble() - cutoutArcOffset * cutoutArcOffset
        )
            .toFloat()

        val left = cradleVerticalOffset - cutoutArcXOffset
        val right = cradleVerticalOffset + cutoutArcXOffset
        val cutoutEdgeAngle = Math.toDegrees(
            Math.atan(cutoutArcXOffset.toDouble() / cutoutArcOffset)
        )
            .toFloat()
        val cutoutArcStartAngle = 90.0f - cutoutEdgeAngle
        val cutoutArcSweepAngle = cutoutArcStartAngle * 2f

        val top = 0f
        val bottom = 2 * currentCornerRadius

        shapePath.d(left, top)
        // Corner arc in a 2c square at left, starting at 270° and sweeping the edge angle.
        shapePath.a(
            left - currentCornerRadius,
            0f,
            left + currentCornerRadius,
            bottom,
            270f,
            cutoutEdgeAngle
        )
        // Circle of the full radius centred at (cradleVerticalOffset, −offset). The sweep works
        // out to −2 × edge angle, about −157° in the example above.
        shapePath.a(
            cradleVerticalOffset - radius,
            -radius - verticalOffset,
            cradleVerticalOffset + radius,
            radius - verticalOffset,
            180f - cutoutArcStartAngle,
            cutoutArcSweepAngle - 180f
        )
        shapePath.a(
            right - currentCornerRadius,
            0f,
            right + currentCornerRadius,
            bottom,
            270f - cutoutEdgeAngle,
            cutoutEdgeAngle
        )
        shapePath.d(length, 0f)
    }

    public override fun clone(): Any {
        return super.clone()
    }
}
