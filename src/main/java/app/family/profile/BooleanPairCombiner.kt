package app.family.profile

import io.reactivex.functions.Function

/**
 * Combiner that puts the first two of the combined boolean values in a Pair.
 */
object BooleanPairCombiner : Function<Array<Any>, Pair<Boolean, Boolean>> {

    /**
     * Extra values are ignored; a non-Boolean at index 0 or 1 throws ClassCastException.
     */
    override fun apply(values: Array<Any>) = Pair(values[0] as Boolean, values[1] as Boolean)
}
