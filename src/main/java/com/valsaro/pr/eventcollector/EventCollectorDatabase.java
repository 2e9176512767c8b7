package com.valsaro.pr.eventcollector;

import com.valsaro.pr.eventcollector.models.EventDao;

import app.eventcollector.store.EventReferenceDao;
import s2.x.h;

/**
 * This class will be instantiated as Room Database.
 * Database will contain all the required DAOs
 */
public abstract class EventCollectorDatabase extends h {
    /**
     * Implemented by EventCollectorDatabase_Impl, which creates one DAO lazily and reuses it.
     */
    public abstract EventReferenceDao getEventReferenceDao();

    /**
     * The DAO of the event-collector SDK's jobs; implemented like getEventReferenceDao.
     */
    public abstract EventDao getEventDao();
}
