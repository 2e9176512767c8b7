package com.telleria.circlehome.model

import android.content.Context
import com.telleria.circlehome.filter.model.CustomSwitch
import com.telleria.circlehome.filter.model.FilterLevel
import com.telleria.circlehome.ui.UiHelper
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter and uses the constructor property names as JSON keys.
 */
@JsonClass(generateAdapter = true)
data class Profile(var ageCategory: String,
                   var categorySwitches: List<CategorySwitch>?,
                   var customSwitches: List<CustomSwitch>?,
                   var extensions: Extensions?,
                   var flexOffTimes: List<FlexOffTime>?,
                   var mode: String,
                   var name: String,
                   val pid: String,
                   var platformSwitches: List<PlatformSwitch>?,
                   val profileID: String,
                   var relatedDevices: List<RelatedDevice>?,
                   var role: String?,
                   var timeLimits: List<TimeLimit>?,
                   var toggles: Toggles?,
                   var weekend: String) {

    /**
     * Gets the category state map, leaving out privacy and safety categories.
     *
     * @return the category state map
     */
    fun getCategoryStateMap(): MutableMap<String, String>? {
        // Each category string is parsed with toInt(), so a non-numeric category throws
        // NumberFormatException here. If a category appears twice, associateBy keeps the last
        // state. Returns null when categorySwitches is null.
        return categorySwitches?.filter { !UiHelper.isPrivacyAndSafetyCategory(it.category.toInt()) }
                ?.associateBy({it.category}, {it.state})?.toMutableMap()
    }

    /**
     * Gets the platform state map.
     *
     * @return the platform state map
     */
    fun getPlatformStateMap(): MutableMap<String, String>? {
        // If a platform appears twice, the later switch's state wins. Returns null when
        // platformSwitches is null.
        return platformSwitches?.associateBy({it.platform}, {it.state})?.toMutableMap()
    }

    /**
     * Gets the privacy and safety state map.
     *
     * @return the privacy and safety state map
     */
    fun getPrivacyAndSafetyStateMap(): MutableMap<String, String>? {
        // This uses the exact complement of the filter in getCategoryStateMap, so together the two
        // maps cover every category switch.
        return categorySwitches?.filter { UiHelper.isPrivacyAndSafetyCategory(it.category.toInt()) }
                ?.associateBy({it.category}, {it.state})?.toMutableMap()
    }

    /**
     * Is None filter level.
     *
     * @return the boolean
     */
    fun isNoneFilterLevel() = FilterLevel.NONE.level == ageCategory

    /**
     * Sets category state map.
     *
     * @param category the category state map
     */
    fun setCategoryStateMap(category: Map<String, String>) {
        // This replaces the whole list. Privacy and safety entries survive only if the caller
        // includes them in the map, because getCategoryStateMap leaves them out.
        categorySwitches = category.entries.map { CategorySwitch(it.key, it.value)  }
    }

    /**
     * Sets platform state map.
     *
     * @param platformStateMap the platform state map
     */
    fun setPlatformStateMap(platformStateMap: Map<String, String>) {
        platformSwitches = platformStateMap.entries.map { PlatformSwitch(it.key, it.value)  }
    }

    companion object {

        /**
         * Reset current profile information.
         *
         * @param ctx The application context
         */
        @JvmStatic
        fun resetCurrentProfile(ctx: Context) {
            val kvStore = CircleDbHelper.instance(ctx)
            // These three key names must match the ones used in setCurrentProfile and the getters.
            // Otherwise stale values remain after a reset.
            kvStore.deleteValue("currentProfileId")
            kvStore.deleteValue("currentProfileName")
            kvStore.deleteValue("currentPid")
        }

        /**
         * Set current profile information.
         *
         * @param ctx The application context
         * @param circleProfile The profile to mark as current
         */
        @JvmStatic
        fun setCurrentProfile(ctx: Context, circleProfile: CircleProfile) {
            // The three values are written one after another, so a reader running between these
            // calls can see a mix of the old and new profile.
            val kvStore = CircleDbHelper.instance(ctx)
            kvStore.storeValue("currentProfileId", circleProfile.profileID)
            kvStore.storeValue("currentProfileName", circleProfile.name)
            kvStore.storeValue("currentPid", circleProfile.pid)
        }

        /**
         * Gets currently active profile id.
         *
         * @param ctx The application context
         * @return the current profile id
         */
        @JvmStatic
        fun getCurrentProfileId(ctx: Context): String? {
            val kvStore = CircleDbHelper.instance(ctx)
            return kvStore.getValue("currentProfileId")
        }

        /**
         * Gets currently active profile name.
         *
         * @param ctx The application context
         * @return the current profile name
         */
        @JvmStatic
        fun getCurrentProfileName(ctx: Context): String? {
            val kvStore = CircleDbHelper.instance(ctx)
            return kvStore.getValue("currentProfileName")
        }

        /**
         * Gets currently active PID.
         *
         * @param ctx The application context
         * @return the current PID
         */
        @JvmStatic
        fun getCurrentPid(ctx: Context): String? {
            val kvStore = CircleDbHelper.instance(ctx)
            return kvStore.getValue("currentPid")
        }
    }
}
