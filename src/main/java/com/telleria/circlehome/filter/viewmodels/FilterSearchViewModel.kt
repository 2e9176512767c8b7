/*
 * Builds the list of platforms that are not keys in the caller's toggled map and publishes it
 * together with an empty-state flag. initRemainingHiddenApps runs on viewModelScope and loads
 * every platform from the filter repository. It then either posts a single empty-state item with
 * the flag set to true, or sorts the list and puts a header first with the flag set to false. Both
 * LiveData values are set with postValue, so the coroutine can write them off the main thread.
 */
package com.telleria.circlehome.filter.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telleria.circlehome.filter.logic.HiddenAppComparator
import com.telleria.circlehome.filter.model.FilterSetting
import com.telleria.circlehome.filter.repositories.FilterRepository
import com.telleria.circlehome.repositories.ProfileRepository
import java.util.Collections
import kotlinx.coroutines.launch

class FilterSearchViewModel(
    val mSavedStateHandle: SavedStateHandle,
    val mFilterRepo: FilterRepository,
    val mProfileRepo: ProfileRepository
) : ViewModel() {

    private var hiddenAppsData = MutableLiveData<List<FilterSetting>>()
    val remainingHiddenApps: LiveData<List<FilterSetting>> get() = hiddenAppsData

    private var _emptyStateData = MutableLiveData<Boolean>()
    val emptyStateData: LiveData<Boolean> get() = _emptyStateData

    fun initRemainingHiddenApps(currentToggledApps: Map<String, String>, emptyStateData: FilterSetting, rvHeaderData: FilterSetting) {
        viewModelScope.launch {
            val hiddenAppsData = arrayListOf<FilterSetting>()
            val hiddenPlatformResult = mFilterRepo.getAllPlatforms()
            hiddenPlatformResult.forEach {
                // The match is made on the id as a string, so a platform with id 42 is dropped
                // when the map has the key "42".
                val isUnattributedApp = currentToggledApps.containsKey(it.id.toString())
                if (!isUnattributedApp)
                    hiddenAppsData.add(it)
            }
            // When nothing is left, the posted list holds only the empty-state item and has no
            // header.
            if (hiddenAppsData.isEmpty()){
                hiddenAppsData.add(emptyStateData)
                _emptyStateData.postValue(true)
            }
            else {
                Collections.sort(hiddenAppsData, HiddenAppComparator())
                // The header is inserted after sorting, so HiddenAppComparator never moves it away
                // from index 0.
                hiddenAppsData.add(0, rvHeaderData)
                _emptyStateData.postValue(false)
            }
            // The label is required because the local list has the same name as the property.
            this@FilterSearchViewModel.hiddenAppsData.postValue(hiddenAppsData)
        }
    }

    companion object
}
