/*
 * Groups type, brand and model strings with an integer rank; every field defaults to empty or
 * zero.
 */
package com.dallenia.safepath.family.core.data.model

data class Classification(
        val type: String = "",
        val brand: String = "",
        val model: String = "",
        val rank: Int = 0)
