package com.telleria.circlehome.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telleria.circlehome.model.Category

/**
 * The filter categories and platforms the server lists, stored on the phone. Categories are ids
 * 0-63, platforms 64-191 and from 256 up, privacy and safety 192-255; an age level matches when
 * it appears in visibleFor (a LIKE pattern such as "%Kid%").
 */
@Dao
interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createCategories(vararg categories: Category)

    @Query("DELETE FROM Category")
    fun deleteCategories()

    @Query("SELECT * FROM Category WHERE (id BETWEEN 64 AND 191) OR id >= 256")
    suspend fun readAllPlatforms(): List<Category>

    @Query("SELECT id FROM Category WHERE ((id BETWEEN 64 AND 191) OR id >= 256) AND visibleFor IS NULL")
    suspend fun readHiddenPlatformIds(): List<Int>

    @Query("SELECT * FROM Category WHERE ((id BETWEEN 64 AND 191) OR id >= 256) AND visibleFor IS NULL")
    suspend fun readHiddenPlatforms(): List<Category>

    @Query("SELECT * FROM Category WHERE id = :catId")
    suspend fun readCategory(catId: Int): Category?

    @Query("SELECT * FROM Category WHERE mainCategory = :mainCatId")
    suspend fun readChildPlatforms(mainCatId: Int): List<Category>?

    @Query("SELECT * FROM Category WHERE id < 64")
    suspend fun readCategories(): List<Category>?

    @Query("SELECT * FROM Category WHERE id < 64 AND visibleFor LIKE :ageLevel")
    suspend fun readCategoriesSection(ageLevel: String): List<Category>?

    @Query("SELECT * FROM Category WHERE ((id BETWEEN 64 AND 191) OR id >= 256) AND visibleFor LIKE :ageLevel")
    suspend fun readPlatformsSectionForAgeLevel(ageLevel: String): List<Category>?

    @Query("SELECT * FROM Category WHERE id BETWEEN 192 AND 255")
    suspend fun readPrivacyAndSafetySection(): List<Category>?
}
