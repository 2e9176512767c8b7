package com.telleria.circlehome.model;

import android.content.Context;

import com.tornevan.circlego.data.CircleGoDB;

/** The home-router code's key/value store: the same table as CircleGoDB, in its own database file. */
public class CircleDbHelper extends CircleGoDB {
    private static final String DB_NAME = "circlehome.db";

    private static CircleDbHelper instance;

    private CircleDbHelper(Context context) {
        super(context, DB_NAME);
    }

    public static synchronized CircleDbHelper instance(Context context) {
        if (instance == null) {
            instance = new CircleDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Opens the store at start, creating its table on a fresh install. */
    public void checkForKey(Context context) {
        getWritableDatabase();
    }
}
