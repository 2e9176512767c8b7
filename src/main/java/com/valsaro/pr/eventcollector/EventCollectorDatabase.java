package com.valsaro.pr.eventcollector;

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
}
