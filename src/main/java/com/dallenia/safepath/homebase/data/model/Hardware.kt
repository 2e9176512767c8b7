/*
 * Groups five non-null strings: vendor, model, firmware, serial and version.
 */
package com.dallenia.safepath.homebase.data.model

data class Hardware(
    val vendor: String,
    val model:String,
    val firmware:String,
    val serial:String,
    val version:String
)
