package app.injection.context

import com.dallenia.safepath.family.core.data.model.InternetHistoryItem

// Newest first, comparing log times truncated to whole buckets
class TimeBucketComparator<T>(private val bucketSize: Long) : Comparator<T> {

    @Override
    override fun compare(o1: T, o2: T): Int {
        // Comparing o2 before o1 puts newest first. With 60000 ms buckets, 10:00:05 and 10:00:50
        // compare equal.
        return java.lang.Long.compare(
            (o2 as InternetHistoryItem).loggedAt.time / bucketSize,
            (o1 as InternetHistoryItem).loggedAt.time / bucketSize)
    }
}
