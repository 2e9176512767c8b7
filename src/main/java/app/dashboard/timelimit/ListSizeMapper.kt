package app.dashboard.timelimit

import io.reactivex.functions.Function

class ListSizeMapper(private val repository: OffTimeDashboardViewModel) : Function<List<Any>, Int> {

    /**
     * This counts only the items kept by filterList, not the raw input.
     */
    override fun apply(it: List<Any>): Int = repository.filterList(it).size
}
