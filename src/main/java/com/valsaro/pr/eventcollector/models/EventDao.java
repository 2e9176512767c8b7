/*
 * Room data access interface for the EventReference table. Rows are selected by a filter LIKE
 * pattern, by the hasEnvelope flag and by insertTime, and some queries use a row limit. Inserts,
 * updates and deletes pass whole entities.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EventDao {
    @Query("Select * FROM EventReference")
    List<EventReference> selectAllEvents();

    /**
     * byFilter is matched with SQL LIKE, so callers pass '%' wildcards; rows with hasEnvelope = 1
     * are the JSON bundles that SendJsonEventsJob posts.
     */
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND hasEnvelope = 1 LIMIT :limit")
    EventReference[] loadJSONEvents(String byFilter, long limit);

    /**
     * Counterpart of loadJSONEvents for rows without an envelope (hasEnvelope = 0).
     */
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND hasEnvelope = 0 LIMIT :limit")
    EventReference[] loadEvents(String byFilter, long limit);


    //Filters
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND insertTime < :toOld LIMIT :limit")
    EventReference[] loadRemovalCandidatesEvents(String byFilter, long toOld, long limit);


    /**
     * Matches rows inserted at exactly aTime, so it only finds rows whose stored timestamp equals
     * that value.
     */
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND insertTime = :aTime LIMIT :limit")
    EventReference[] loadEventsByFilterPriorityTime(String byFilter, long aTime, long limit);

    // Room events

    @Query("SELECT * FROM EventReference WHERE insertTime < :aTime AND hasEnvelope = 1 LIMIT :limit")
    EventReference[] loadEventsStringEventOlderThan(long aTime, long limit);

    @Query("SELECT * FROM EventReference WHERE insertTime < :aTime AND hasEnvelope = 0 LIMIT :limit")
    EventReference[] loadEventsOlderThan(long aTime, long limit);

    /**
     * Sorts by insertTime ascending, so the limit keeps the oldest matching rows first.
     */
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter ORDER BY insertTime ASC LIMIT :limit ")
    EventReference[] loadEventsOldestEventsToLimit(String byFilter, long limit);

    //Query
    @Query("SELECT COUNT(*) FROM EventReference")
    int countOfAllEvents();

    @Query("SELECT COUNT(*) FROM EventReference WHERE filter LIKE :byFilter")
    int countEventsOfType(String byFilter);

    /**
     * Returns the row id Room assigns to the new row.
     */
    @Insert
    long insertEvent(EventReference eventReference);

    /**
     * Room matches rows to delete by primary key, so the other fields of the passed entities do
     * not matter.
     */
    @Delete
    void deleteEvents(List<EventReference> workingSet);

    @Update
    void updateEvent(EventReference event);

    @Delete
    void deleteEvent(EventReference lowestEvent);

    @Query("Select * FROM EventReference WHERE id = :id")
    EventReference findEventById(long id);

    /**
     * Deletes every row regardless of filter or envelope.
     */
    @Query("DELETE FROM EventReference")
    void nukeTable();

    /**
     * With a single-entity return type, Room yields the first matching row, or null when none
     * match.
     */
    @Query("Select * FROM EventReference WHERE filter LIKE :aFilter")
    EventReference findEventUsingFilter(String aFilter);

}
