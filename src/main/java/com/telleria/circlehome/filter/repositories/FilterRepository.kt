/*
 * Reads and writes Category rows through an optional CategoryDao and turns them into FilterSetting
 * objects for the filter screens. Writes are launched fire-and-forget in GlobalScope on the IO
 * dispatcher, so callers get no completion signal. Reads are suspend functions that yield empty
 * lists or null when the DAO is absent. Each list builder maps categories with a type code, then
 * mapToRelatedCategories attaches a parent or child platforms through further DAO reads, and the
 * level-based builders set each state from isDefaultOffForFilterLevel.
 */
package com.telleria.circlehome.filter.repositories

import com.telleria.circlehome.db.CategoryDao
import com.telleria.circlehome.filter.model.FilterLevel
import com.telleria.circlehome.filter.model.FilterSetting
import com.telleria.circlehome.model.Category
import com.telleria.circlehome.utils.Logger2
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

open class FilterRepository(private val categoryDao: CategoryDao?) {

    companion object {
        val TAG = FilterRepository::class.java.canonicalName ?: ""
        var ID_ADBLOCKING = 192
            private set
        /**
         * Ids that parseCategories drops; the set holds the value ID_ADBLOCKING had when the
         * companion was initialised.
         */
        val HIDDEN_CATEGORIES = setOf(ID_ADBLOCKING)
    }

    fun deleteCategories() {
        // The coroutine is not awaited, so calling deleteCategories and then updateCategories does
        // not ensure the delete finishes first.
        GlobalScope.launch(Dispatchers.IO) {
            categoryDao?.deleteCategories()
        }
    }

    fun updateCategories(categoryList: List<Category>) {
        GlobalScope.launch(Dispatchers.IO) {
            Logger2.d(TAG, "updateCategories: $categoryList")
            categoryDao?.createCategories(*categoryList.toTypedArray())
        }
    }

    suspend fun getAllPlatforms(): List<FilterSetting> {
        val platformCategories = readAllPlatforms()
        val platforms = mutableListOf<FilterSetting>()

        // Every platform is mapped with type 1; mapToRelatedCategories then fills in a parent only
        // if the resulting viewType is 1.
        platformCategories.forEach { category ->
            val filterSetting = category.mapToFilterSetting(1)
            mapToRelatedCategories(filterSetting)
            platforms.add(filterSetting)
        }
        return platforms
    }

    open suspend fun getFilterSettingList(filterLevel: FilterLevel, type: Int): List<FilterSetting> {
        val filterSettings = mutableListOf<FilterSetting>()

        // Type 2 reads the platforms section, any other type the categories section
        val filterQuery: suspend (FilterLevel) -> List<Category>? = if (type == 2) {
            { level -> readPlatformsSection(level) }
        }
        else {
            { level -> readCategoriesSection(level) }
        }
        val ageCategoryList = filterQuery(filterLevel)
        ageCategoryList?.forEach { ageCategory ->
            val ageFilterSetting = ageCategory.mapToFilterSetting(type)
            mapToRelatedCategories(ageFilterSetting)
            // A setting that is default-off for the current level starts "Off", otherwise "On".
            ageFilterSetting.state =
                if (ageFilterSetting.isDefaultOffForFilterLevel(filterLevel.level)) "Off" else "On"
            filterSettings.add(ageFilterSetting)
        }

        return filterSettings
    }

    open suspend fun getPrivacyAndSafetyList(filterLevel: FilterLevel): ArrayList<FilterSetting> {
        val settingList = ArrayList<FilterSetting>()

        val privacyAndSafetyList = readPrivacyAndSafetySection()

        privacyAndSafetyList?.forEach {
            val privacyFilter = it.mapToFilterSetting(8)
            // Here the mapping runs the other way from getFilterSettingList: a setting reported as
            // default-off for the level gets "On".
            privacyFilter.state =
                if (privacyFilter.isDefaultOffForFilterLevel(filterLevel.level)) "On" else "Off"

            settingList.add(privacyFilter)
        }
        return settingList
    }

    open suspend fun getSettingFromCache(catId: String, type : Int = -1): FilterSetting {
        // A non-numeric catId makes toInt throw NumberFormatException before any read.
        val id = catId.toInt()    // pass current id to get it's child and parent categories

        val currentId = readCategory(id)
        // When no row matches, a default FilterSetting is returned and still passes through
        // mapToRelatedCategories.
        val currentCategory = currentId?.mapToFilterSetting(type) ?: FilterSetting()
        mapToRelatedCategories(currentCategory)

        return currentCategory
    }

    fun getSubcategories(parentCategory: FilterSetting, appsAndSitesList: List<FilterSetting>): MutableList<FilterSetting> {
        val subcategories = mutableListOf<FilterSetting>()

        for (category in appsAndSitesList) {
            // Keeps direct children of the parent and skips viewType 4; for a parent with id 5, an
            // entry with parentCatId 5 and viewType 1 is kept.
            if (category.parentCatId == parentCategory.id && category.viewType != 4) {
                subcategories.add(category)
            }
        }
        Logger2.v(TAG, "getSubcategories: $subcategories")
        return subcategories
    }

    suspend fun mapToRelatedCategories(filterSetting: FilterSetting) {
        val id = filterSetting.id
        val viewType = filterSetting.viewType

        // Settings whose viewType is neither 1 nor 2 get nothing attached.
        when (viewType) {
            1 -> {
                val parentCat = readCategory(filterSetting.parentCatId)
                // The parent is mapped with type 2 but not resolved further, so lookups go only
                // one level deep.
                filterSetting.parentCategory = parentCat?.mapToFilterSetting(2)
            }
            2 -> {
                val childPlatforms = readChildPlatforms(id)
                childPlatforms?.forEach {
                    // Children are mapped with type 1 and not passed back through this method, so
                    // a parent and its children never resolve each other in a loop.
                    val childPlatform = it.mapToFilterSetting(1)
                    filterSetting.addChildCategory(childPlatform)
                }
            }
        }
    }

    fun parseCategories(categories: JSONArray): List<Category> {
        categories.let { jsonArray ->
            val category = Moshi.Builder().build().adapter(Array<Category>::class.java)
                .fromJson(jsonArray.toString())
            // A null decode result becomes an empty list; malformed JSON makes the Moshi adapter
            // throw instead.
            return category?.filterNot {
                HIDDEN_CATEGORIES.contains(it.id)
            } ?: emptyList()
        }
    }

    /**
     * With no DAO these three readers return empty lists, while the readers below return null.
     */
    suspend fun readAllPlatforms() : List<Category> = categoryDao?.readAllPlatforms() ?: emptyList()
    suspend fun readHiddenPlatformIds() : List<Int> = categoryDao?.readHiddenPlatformIds() ?: emptyList()
    suspend fun readHiddenPlatforms() : List<Category> = categoryDao?.readHiddenPlatforms() ?: emptyList()
    suspend fun readCategory(catId: Int) : Category?  = categoryDao?.readCategory(catId)
    suspend fun readChildPlatforms(mainCatId: Int) : List<Category>?  = categoryDao?.readChildPlatforms(mainCatId)
    suspend fun readCategories() : List<Category>?  = categoryDao?.readCategories()
    // The level is wrapped in '%' to match it as a LIKE pattern
    suspend fun readCategoriesSection(filterLevel: FilterLevel): List<Category>?  = categoryDao?.readCategoriesSection(ageLevel = "%${filterLevel.level}%")
    suspend fun readPlatformsSection(filterLevel: FilterLevel) : List<Category>?  = categoryDao?.readPlatformsSectionForAgeLevel(ageLevel = "%${filterLevel.level}%")
    suspend fun readPrivacyAndSafetySection() : List<Category>?  = categoryDao?.readPrivacyAndSafetySection()
}
