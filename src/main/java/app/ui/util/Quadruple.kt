/*
 * Serializable data class holding four typed values, printed as a tuple.
 */
package app.ui.util

import java.io.Serializable

data class Quadruple<A, B, C, D> (val first: A, val second: B, val third: C, val fourth: D) : Serializable {
	override fun toString(): String = "($first, $second, $third, $fourth)"
}
