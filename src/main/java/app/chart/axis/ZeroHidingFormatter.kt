package app.chart.axis

import b.k.b.a.d.a
import b.k.b.a.f.d

class ZeroHidingFormatter : d() {
    override fun a(value: Float, axis: a?): String {
        return when (value) {
            // A zero label is blank. Other values are truncated, so 2.9 shows as "2".
            0.0f -> ""
            else -> value.toInt().toString()
        }
    }
}
