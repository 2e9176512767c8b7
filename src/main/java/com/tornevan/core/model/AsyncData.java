/*
 * Holds data loaded by an asynchronous query and sends events to registered DataController
 * objects. A load method first hands the raw response to a parse hook that subclasses override,
 * then notifies each controller with UPDATE or QUERY_SUCCESS. reset and error first clear data
 * through abstract methods, then notify. Each callback goes through Activity.runOnUiThread, so
 * controller code runs on the UI thread whichever thread loaded the data.
 */
package com.tornevan.core.model;

import android.app.Activity;

import com.tornevan.core.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Encapsulation of an asynchronous database/web query and
 * the resulting data values and subsequent local update,
 * if any.
 */
public abstract class AsyncData {
    private static final String TAG = AsyncData.class.getCanonicalName();

    //============================================================
    // Enum

    public static enum DataEvent {
        /**
         * RESET is sent only by reset, after resetData; error sends no DataEvent and calls onError
         * instead.
         */
        RESET,
        UPDATE, // triggered after successful db/web updates
        QUERY_SUCCESS, // triggered after successful db/web query
    }

    //============================================================
    // Member Data

    private List<DataController> controllers;

    //============================================================
    // Private methods

    private DataEvent makeEvent(boolean update) {
        // update true maps to UPDATE and false to QUERY_SUCCESS, so the load methods never produce
        // RESET.
        DataEvent event = DataEvent.QUERY_SUCCESS;
        if (update) {
            event = DataEvent.UPDATE;
        }
        return (event);
    }

    private void notifyControllers(Activity activity, DataEvent event) {
        // The list stays null until the first addController, so both null and empty mean nothing
        // to notify; a warning is logged and nothing is posted.
        if ((controllers == null) || controllers.isEmpty()) {
            Logger2.w(TAG, "notifyControllers list null/empty");
            return;
        }

        // The size is read once, so a controller added while this loop runs is not notified in
        // this pass.
        int batchSize = controllers.size();
        for (int i = 0; i < batchSize; i++) {
            DataController controller = controllers.get(i);
            // A null entry is skipped with a warning rather than ending the loop for the
            // controllers after it.
            if (controller == null) {
                Logger2.w(TAG, "notifyControllers controller null");
                continue;
            }
            notifyHelper(controller, activity, event);
        }
    }

    private void notifyHelper(final DataController controller,
                              final Activity activity, final DataEvent event) {
        // The final parameters are captured by the Runnable; runOnUiThread runs it at once when
        // called on the UI thread and posts it otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.onDataEvent(event);
            }
        });
    }

    private void errorHelper(final DataController controller,
                             final Activity activity, final Exception e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.onError(e);
            }
        });
    }

    //============================================================
    // Publics

    public void addController(DataController controller) {
        // Duplicates are not checked, so a controller added twice receives every event twice.
        if (controllers == null) {
            controllers = new ArrayList<DataController>();
        }
        controllers.add(controller);

        // back-reference
        controller.setData(this);
    }

    /**
     * invalidateData runs before any onError is posted, so controllers see cleared data; it runs
     * even when no controller is registered.
     */
    public void error(Activity activity, Exception e) {
        // invalidate data members
        invalidateData();

        if ((controllers == null) || controllers.isEmpty()) {
            Logger2.w(TAG, "error controllers list null/empty");
            return;
        }

        int batchSize = controllers.size();
        for (int i = 0; i < batchSize; i++) {
            DataController controller = controllers.get(i);
            if (controller == null) {
                Logger2.w(TAG, "error controllers controller null");
                continue;
            }
            errorHelper(controller, activity, e);
        }
    }

    public abstract void invalidateData();

    /**
     * Parsing finishes on the calling thread before notification, so a controller handling the
     * event reads the parsed values; the load methods are final, so subclasses change only the
     * parse hooks.
     */
    public final void loadByteArray(Activity activity, boolean update, byte[] response) {
        parseByteArray(update, response);
        notifyControllers(activity, makeEvent(update));
    }

    public final void loadHtml(Activity activity, boolean update, String response) {
        parseHtml(update, response);
        notifyControllers(activity, makeEvent(update));
    }

    public final void loadJSON(Activity activity, boolean update, JSONObject... response) {
        parseJson(update, response);
        notifyControllers(activity, makeEvent(update));
    }

    public final void loadText(Activity activity, boolean update, String response) {
        parseText(update, response);
        notifyControllers(activity, makeEvent(update));
    }

    public void reset(Activity activity) {
        resetData();
        notifyControllers(activity, DataEvent.RESET);
    }

    public abstract void resetData();

    //============================================================
    // Protected, aka "Bureaucracy"

    protected void parseByteArray(boolean update, byte[] response) {
        // This default leaves the data unchanged, yet loadByteArray still notifies controllers
        // with UPDATE or QUERY_SUCCESS; the other default parse hooks behave the same way.
        Logger2.w(TAG, "parseByteArray called default implementation");
        // default implementation aka leave to subclasses
        // or, less likely no mechanism
    }

    protected void parseHtml(boolean update, String response) {
        Logger2.w(TAG, "parseHtml called default implementation");
        // default implementation aka leave to subclasses
        // or, less likely no mechanism
    }

    protected void parseJson(boolean update, JSONObject... response) {
        Logger2.w(TAG, "parseJson called default implementation");
        // default implementation aka leave to subclasses
        // or, less likely no mechanism
    }

    protected void parseText(boolean update, String response) {
        Logger2.w(TAG, "parseText called default implementation");
        // default implementation aka leave to subclasses
        // or, less likely no mechanism
    }
}
