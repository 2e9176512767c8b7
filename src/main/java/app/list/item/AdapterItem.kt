/*
 * Holds a value of any type together with an integer view type.
 */
package app.list.item

data class AdapterItem<T>(val value: T, val viewType: Int)
