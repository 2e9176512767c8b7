package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function

class ListSizeMapper(private val repository: OffTimeDashboardViewModel) : Function<List<Any>, Int> {

    /**
     * This counts only the items kept by filterHomebase, not the raw input.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: List<Any>): Int = repository.filterHomebase(it as List<Device>).size
}
