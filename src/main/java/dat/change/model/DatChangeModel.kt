/*
 * Key-value pair of nullable strings; both default to an empty string.
 */
package dat.change.model

data class DatChangeModel(
    val key: String? = "", val value: String? = ""
)
