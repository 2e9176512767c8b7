/*
 * Keeps a filter settings screen in step with filter-level changes, doing every LiveData and UI
 * write on the main dispatcher. After apps change, it reruns the level update, waits out the
 * list's move and add animations, then re-expands the categories of queued settings and empties
 * that queue.
 */
package com.telleria.circlehome.filter.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import com.telleria.circlehome.filter.model.FilterLevel
import com.telleria.circlehome.net.utils.ApiResult
import com.telleria.circlehome.net.utils.Status
import com.telleria.circlehome.utils.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FilterSettingsViewModel {

    /**
     * Mirrors each result into the wrapped LiveData and posts true to errorLiveData only for
     * ERROR, so any other status clears the error flag.
     */
    private inner class ResourceObserver(private val liveData: MutableLiveData<ApiResult>) : Observer<ApiResult> {
        override fun onChanged(apiResult: ApiResult) {
            liveData.value = apiResult
            if (apiResult.status == Status.ERROR) {
                errorLiveData.postValue(true)
            } else {
                errorLiveData.postValue(false)
            }
        }
    }

    private suspend fun runNotifyAppsUpdated() {
        var categoryId: Int
        // Refresh the list with the current filter level
        val currentFilterLevel = getCurrentFilterLevel()
        updateFilterLevel(currentFilterLevel, false, !pendingSettings.isEmpty())

        // Wait for the item animator's move and add durations before re-expanding
        val dummyAnimator = DefaultItemAnimator()
        // A fresh DefaultItemAnimator supplies only its default durations, not those set on the
        // list's own animator.
        delay((dummyAnimator.moveDuration + dummyAnimator.addDuration).toLong())

        withContext(mDispatchers.main) {

            // Re-expand the categories of the pending settings
            for (setting in pendingSettings) {
                categoryId = findCategory(setting)
                // A negative id means no category holds the setting, so it is skipped.
                if (categoryId >= 0) {
                    expandCollapseCategory(categoryId, setting)
                }
            }
            pendingSettings.clear()
        }
    }

    private suspend fun runUpdateFilterLevel(filterLevel: FilterLevel?, setDirty: Boolean) {
        withContext(mDispatchers.main) {

            // set flag
            setFilterDirty(setDirty)
        }
        // The dirty flag is already set, so a null or none level updates it but leaves the tabs
        // and list untouched.
        if (filterLevel == null || isFilterNone(filterLevel)) {
            return
        }
        // The sections are built outside the main-dispatcher blocks and then published together
        // with the tab updates.
        val privAndSafetyList = getPrivacyAndSafetySection(filterLevel)
        Logger2.d(TAG, "getPrivacyAndSafetySection: $privAndSafetyList")

        // UI changes
        withContext(mDispatchers.main) {
            updateFilterTab(filterLevel, 0)
            updateFilterTab(filterLevel, 1)

            // update sections for settings
            listLiveData.value = privAndSafetyList
            resetLiveData.value = null
        }
    }
}
