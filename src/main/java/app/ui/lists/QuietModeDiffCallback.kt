/*
 * Treats adapter.items as the old list and newList as the new one: e and d return their sizes, and
 * a and b apply the same S0 check to each position pair.
 */
package app.ui.lists

import com.dallenia.safepath.family.core.data.model.QuietMode

class QuietModeDiffCallback(
    private val adapter: QuietModeAdapter,
    private val newList: MutableList<MutableMap.MutableEntry<String, QuietMode>>
) : s2.w.e.n.b_2() {

    override fun e(): Int = adapter.items.size

    override fun d(): Int = newList.size

    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return b.l.a.a.j.v.b_2.S0(adapter.items[oldItemPosition], newList[newItemPosition])
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return b.l.a.a.j.v.b_2.S0(adapter.items[oldItemPosition], newList[newItemPosition])
    }
}
