/*
 * Static helpers that store PersistentSafeZoneEvent rows through DBFlow's FlowManager. Single-item
 * create, update and delete call the model's own save or delete, while the list variants pass the
 * list and a save, delete or update action to objects run against PersistentSafeZoneEventDatabase.
 * reset builds a delete statement with no conditions for each listed table and notifies table
 * listeners when rows were removed. getAll assembles SELECT query text and loads the rows through
 * the model's list loader, and count builds a COUNT query for the same table. No state is kept
 * between calls.
 */
package com.dallenia.safepath.family.core.data.database;

import b.r.a.a.b.e;
import b.r.a.a.f.c;
import b.r.a.a.f.e.f;
import b.r.a.a.f.e.g;
import b.r.a.a.f.e.h;
import b.r.a.a.f.e.i;
import b.r.a.a.f.e.l;
import b.r.a.a.f.e.m;
import b.r.a.a.f.e.n;
import b.r.a.a.f.e.o.a;
import b.r.a.a.f.e.o.b_2;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.dallenia.safepath.family.core.data.model.PersistentSafeZoneEvent;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import app.persistence.safezone.DeleteSafeZoneEventAction;
import app.persistence.safezone.SaveSafeZoneEventAction;
import app.persistence.safezone.UpdateSafeZoneEventAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PersistentSafeZoneEventDatabaseManager {

    /**
     * Wraps the notification event in its persistent form before saving.
     */
    public static void create(SafeZoneEvent safeZoneEvent) {
        create(new PersistentSafeZoneEvent(safeZoneEvent));
    }

    /**
     * create and update of a single event both call the same save().
     */
    public static void create(PersistentSafeZoneEvent persistentSafeZoneEvent) {
        persistentSafeZoneEvent.save();
    }

    /**
     * The three list methods differ only in the action instance handed to the builder.
     */
    public static void create(List<PersistentSafeZoneEvent> persistentSafeZoneEvents) {
        b.r.a.a.b.b_2 database = FlowManager.d(PersistentSafeZoneEventDatabase.class);
        b.r.a.a.g.j.l.e.a processBuilder = new b.r.a.a.g.j.l.e.a<>(SaveSafeZoneEventAction.instance);
        processBuilder.a(persistentSafeZoneEvents);
        b.r.a.a.g.j.l.e processTransaction = new b.r.a.a.g.j.l.e<>(processBuilder);
        b.r.a.a.g.j.l.h.a transactionBuilder = new b.r.a.a.g.j.l.h.a(processTransaction, database);
        new b.r.a.a.g.j.l.h(transactionBuilder).a();
    }

    public static void delete(PersistentSafeZoneEvent persistentSafeZoneEvent) {
        persistentSafeZoneEvent.delete();
    }

    public static void delete(List<PersistentSafeZoneEvent> persistentSafeZoneEvents) {
        b.r.a.a.b.b_2 database = FlowManager.d(PersistentSafeZoneEventDatabase.class);
        b.r.a.a.g.j.l.e.a processBuilder = new b.r.a.a.g.j.l.e.a<>(DeleteSafeZoneEventAction.instance);
        processBuilder.a(persistentSafeZoneEvents);
        b.r.a.a.g.j.l.e processTransaction = new b.r.a.a.g.j.l.e<>(processBuilder);
        b.r.a.a.g.j.l.h.a transactionBuilder = new b.r.a.a.g.j.l.h.a(processTransaction, database);
        new b.r.a.a.g.j.l.h(transactionBuilder).a();
    }

    public static void update(PersistentSafeZoneEvent persistentSafeZoneEvent) {
        persistentSafeZoneEvent.save();
    }

    public static void update(List<PersistentSafeZoneEvent> persistentSafeZoneEvents) {
        b.r.a.a.b.b_2 database = FlowManager.d(PersistentSafeZoneEventDatabase.class);
        b.r.a.a.g.j.l.e.a processBuilder = new b.r.a.a.g.j.l.e.a<>(UpdateSafeZoneEventAction.instance);
        processBuilder.a(persistentSafeZoneEvents);
        b.r.a.a.g.j.l.e processTransaction = new b.r.a.a.g.j.l.e<>(processBuilder);
        b.r.a.a.g.j.l.h.a transactionBuilder = new b.r.a.a.g.j.l.h.a(processTransaction, database);
        new b.r.a.a.g.j.l.h(transactionBuilder).a();
    }

    public static void reset() {
        timber.log.Timber.w("reset", new Object[0]);
        // PersistentSafeZoneEvent is the only table listed, so this loop runs once.
        final Class[] databaseTables = {PersistentSafeZoneEvent.class};

        for (Class clazz : databaseTables) {
            // The condition array is empty, so no filter is added to the statement.
            final l[] conditions = new l[0];
            final b.r.a.a.f.e.e deleteStatement = new b.r.a.a.f.e.e();
            final f fromClause = new f<>(deleteStatement, clazz);
            final n query = new n(fromClause, conditions);
            final b.r.a.a.g.j.h wrapper = FlowManager.k(query.a_4);
            final String queryString = query.d();

            // table listeners are only notified when rows were actually removed
            if (((b.r.a.a.g.j.b_2) ((b.r.a.a.g.j.a) wrapper).a(queryString)).b() > 0L) {
                Class table = query.a_4;
                b.r.a.a.g.b_2.a action = query.b();
                FlowManager.i(table).b(table, action);
            }
        }
    }

    /**
     * Returns every stored event, in the order the loader yields them.
     */
    public static List<PersistentSafeZoneEvent> getAll() {
        // builds "SELECT * FROM <table>" and loads every row
        a[] properties = new a[0];
        List propertyList = new ArrayList<>();
        Collections.addAll(propertyList, properties);
        // The column list is never left empty; with no properties given, the one fallback property
        // is used.
        if (propertyList.isEmpty()) {
            propertyList.add(b_2.b_4);
        }
        // joins is always empty here, so the two join branches below never run.
        ArrayList joins = new ArrayList<>();
        c queryBuilder = new c<>();
        c selectBuilder = new c<>("SELECT ");
        String columns = c.e(",", propertyList);
        selectBuilder.a.append(columns);
        selectBuilder.b();
        String selectPart = selectBuilder.d();
        queryBuilder.a.append(selectPart);
        queryBuilder.a.append("FROM ");
        i tableName = new i.b_2(FlowManager.j(PersistentSafeZoneEvent.class)).a();
        queryBuilder.a.append(tableName);
        if (!joins.isEmpty()) {
            queryBuilder.b();
        }
        Iterator iterator = joins.iterator();
        if (iterator.hasNext()) {
            ((g) iterator.next()).d();
            throw null;
        }
        String queryString = queryBuilder.d();
        // Logs the query text before it is executed.
        e.a(e.b_2.V, "Executing query: " + queryString, null);
        b.r.a.a.f.g.a listModelLoader = FlowManager.f(PersistentSafeZoneEvent.class).getListModelLoader();
        // The loader's database handle is filled on first use and reused by later calls.
        if (listModelLoader.b_4 == null) {
            listModelLoader.b_4 = FlowManager.e(listModelLoader.a);
        }
        return (List) listModelLoader.e(listModelLoader.b_4.h(), queryString);
    }

    /**
     * Runs a COUNT query with no columns over the event table and returns the result as a long.
     */
    public static long count() {
        final a[] properties = new a[0];
        final m query = new m(new h("COUNT", properties));
        return new f<>(query, PersistentSafeZoneEvent.class).a(FlowManager.k(PersistentSafeZoneEvent.class));
    }
}
