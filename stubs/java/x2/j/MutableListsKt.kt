// Stand-in for kotlin.collections' toMutableList under the shrunk name x2.j.N (an extension the code imports); hands on to the real one.
@file:JvmName("MutableListsKt")

package x2.j

/** toMutableList; the element type is the one the caller expects (the shrunk call site erased it). */
@Suppress("UNCHECKED_CAST")
fun <T> Iterable<*>.N(): MutableList<T> = (this as Iterable<T>).toMutableList()
