package app.family.quest

import com.dallenia.safepath.family.core.data.model.Quest

class QuestComparator<T>(val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        val compare = comparator.compare(p1, p2)
        return if (compare == 0) {
            // for equal values, use a second criterion: order by ID, descending
            val a = (p1 as Quest).id
            val b = (p2 as Quest).id
            compareValues(b.toLongOrNull(), a.toLongOrNull())
        } else {
            compare
        }
    }
}
