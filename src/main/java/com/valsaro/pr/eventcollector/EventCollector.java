package com.valsaro.pr.eventcollector;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonElement;
import app.analytics.event.payload.EventEnvelope;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.remote.CsdkRemoteControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    The EventCollector hands events to the EventManager.
 */

public class EventCollector {
    // Job ID for the job that tickles the EventManager once the network is up.
    public static final int RUN_ON_NETWORK_UP = 9993;

    // Action name used when the dat token expires
    public static String ACTION_DAT_TOKEN_EXPIRED = EventCollector.class.getCanonicalName()+".dat_token_expired";

    // Action name used when EventCollector is not able to find an agent implementing the features it needs.
    public static String ACTION_NO_AGENT = EventCollector.class.getCanonicalName()+".no_agent";

    // Action name used when EventCollector is not able to find a dat.
    public static String ACTION_NO_DAT = EventCollector.class.getCanonicalName()+".no_dat";

    /**
     * Action name used when no valid access token is available.
     */
    public static final String ACTION_NO_VALID_ACCESS_TOKEN = EventCollector.class.getCanonicalName()+".no_valid_access_token";

    // Action name used when a cycle is complete
    public static final String CYCLE_COMPLETE = EventCollector.class.getCanonicalName()+".cycle_complete";

    // A single instance for this object.
    private static volatile EventCollector instance = null;

    // The single EventManager this object forwards to.
    private static volatile EventManager eventManager = null;


    private static boolean debug = false;

    private static boolean roamingUploadsAllowed = false;

    // Lets the EventCollector be created off the main thread in tests
    private static boolean testConfigurationFlag = false;

    // Forwards log messages to FireStore.
    private static CsdkRemoteControl  remoteControl = null;

    /*
    Only creates a single instance of this object.
     */
    private EventCollector(Context applicationContext) throws IllegalStateException  {

        // Refuses a second construction. Only getEventCollector may create the one instance.
        if(instance != null) {
            throw new RuntimeException("Use getInstance() only to create instance of EventCollector.");
        }

        if(applicationContext == null) {
            throw new IllegalStateException("EventCollect cannot function without a Context.  Context must be set in ConnectionSdk.");
        }

        // Create a Singleton EventManager
        eventManager = EventManager.getEventManager(applicationContext);

        // Kick off a job to run once a network is available.
        scheduleTickleJob(applicationContext);

        return;
    }

    /*
     Kick off a job to run once a network is available.
    */
    private void scheduleTickleJob(Context applicationContext){

        // The job needs this context to reach the JobScheduler and to name
        // TickleEventManagerJobService as its target.
        final JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Create a Job that runs TickleEventManagerJobService
        JobInfo jobInfo = new JobInfo.Builder(RUN_ON_NETWORK_UP, new ComponentName(applicationContext, TickleEventManagerJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();

        // The job has a fixed id, so scheduling it again replaces the pending job with that id
        // instead of adding a second one.
        jobScheduler.schedule(jobInfo);

        return;
    }

    /*
        Should the EventCollector spew debugging messages to the log?
     */
    public static boolean getDebug() {
        return debug;
    }


    public static EventCollector getEventCollector(Context applicationContext)  throws IllegalStateException{

        // Double locked class for multi-threading
        if(instance == null) {
            synchronized(EventCollector.class) {

                // The main-thread check runs only while no instance exists. Once it is built, any
                // thread gets it back without the check.
                if (Looper.getMainLooper() != Looper.myLooper() && (getTestConfigurationFlag() == false)) {
                    throw new IllegalStateException("EventCollector can only be initialized from main thread.");
                }

                if(applicationContext == null) {
                    throw new IllegalStateException("ConnectionSdk must be supplied with a Context before EventCollector can be used.");
                }

                // Second check, inside the lock.
                if(instance == null) {

                    // instance is assigned only after the constructor returns, so the
                    // constructor's own guard passes on this first creation. Because the field is
                    // volatile, the unlocked outer check sees only a fully built object.
                    instance = new EventCollector(applicationContext);

                }
            }
        }
        return instance;

    }

    public static boolean getTestConfigurationFlag() {
        return testConfigurationFlag;
    }

    /*
        Test if the network is up.
        Requires:
                android.permission.ACCESS_NETWORK_STATE
     */
    public static boolean isNetworkConnected() {

        String errorMsg = "Network is reporting not connected.";
        Context context = ConnectionSdk.getContext();

        if(context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {

                // A result of 0 is PackageManager.PERMISSION_GRANTED. Any other value means the
                // permission is missing.
                if((context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")) == 0) {

                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    if(activeNetwork != null) {
                        return activeNetwork.isConnectedOrConnecting();
                    }
                }
                else {
                    errorMsg = "CSDK lacks permssion: android.permission.ACCESS_NETWORK_STATE";
                }
            }
            else {
                errorMsg = "CSDK cannot get System Service: ConnectionManager";
            }
        }
        else {
            errorMsg = "CSDK requires a non null context.";
        }

        Logger2.error(errorMsg);

        // Every failure path ends here with false. If the permission is granted but there is no
        // active network, the default "not connected" message is logged.
        return false;
    }


    /*
        Test if the network is roaming.
        Requires:
                android.permission.ACCESS_NETWORK_STATE
     */
    public static boolean isNetworkRoaming() {

        // Starts as true and stays true when the context, the service, the permission or both
        // network sources are missing, so an unknown state counts as roaming.
        Boolean rslt = true;
        Context context = ConnectionSdk.getContext();

        if(context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                if((context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)) == 0) {

                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    // With no active network it falls back to TelephonyManager's roaming state.
                    if (activeNetwork != null) {
                        rslt = activeNetwork.isRoaming();
                    } else {

                        // Try and get TelephonyManager.
                        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tel != null) {
                            rslt = tel.isNetworkRoaming();
                        }
                    }
                }
            }
        }

        return rslt;

    }

    /*
        Should the agent allow uploads to happen over a roaming network.
     */
    public static boolean isRoamingUploadsAllowed() {
        // Returns the current value of roamingUploadsAllowed, which stays false because the setter
        // ignores its argument.
        Boolean rslt = false;

        if(roamingUploadsAllowed) {
            rslt = true;
        }

        return rslt;

    }

    /*
        Package a string onto FireStore
     */
    static public void logErrorToFireStore(String prefix, String msg) {

        // Forwards only when a remote control and an EventManager both exist and the manager
        // allows Firebase forwarding. Otherwise the message is dropped without notice.
        if(remoteControl != null && eventManager != null && eventManager.forwardDataToFirebase()) {
            Map<String, Object> args = new HashMap<>();
            args.put("error_msg", msg);
            remoteControl.logErrorMsg(prefix, args);
        }
    }

    /*
        Package a map onto FireStore
    */
    public static void logErrorToFireStore(String prefix, Map<String, Object> args) {

        if(remoteControl != null && eventManager != null && eventManager.forwardDataToFirebase()) {
            remoteControl.logErrorMsg(prefix, args);
        }
    }


    /**
     * Requires getEventCollector to have run first, because eventManager is only assigned in the
     * constructor.
     */
    public static void resumeSendingAnalytics() {

        // The flag is cleared before the tickle, so anything the tickle starts that reads
        // suspended() sees false.
        analyticsSuspended = false;

        // Kick the EventManager so it sends what it holds.
        eventManager.tickleEventManager();

        if(getDebug()) {
            Logger2.info("Sending Analytics and Diagnostics resumed.");
        }

    }

    /*
        Does nothing; roaming uploads stay disallowed.
     */
    public static void setAllowRoamingUploads(boolean allowUploadsWhileRoaming) {
    }

    /*
        Should the agent spew log statements.
     */
    public static void setDebug(boolean activateDebug) {
        debug = activateDebug;
    }


    public static void setTestConfigurationFlag(boolean flag) {

        testConfigurationFlag = flag;
    }


    private static boolean analyticsSuspended = false;

    /**
     * Only sets the flag read through suspended(). Unlike resume, it doesn't call into the
     * EventManager.
     */
    public static void suspendSendingAnalytics() {

        analyticsSuspended = true;

        if(getDebug()) {
            Logger2.info("Sending Analytics and Diagnostics suspended.");
        }
    }

    public static boolean suspended() {
        return analyticsSuspended;
    }



    public void logInfoMsg(String prefix, Map args){

        if(remoteControl != null && eventManager != null && eventManager.forwardDataToFirebase()) {
            Map<String, Object> newargs = new HashMap<>();
            // The whole map is nested under the same "error_msg" key that the string overloads
            // use.
            newargs.put("error_msg", args);
            remoteControl.logInfoMsg(prefix, newargs);
        }

    }

    public void logInfoMsg(String prefix, String msg){

        if(remoteControl != null && eventManager != null && eventManager.forwardDataToFirebase()) {
            Map<String, Object> args = new HashMap<>();
            args.put("error_msg", msg);
            remoteControl.logInfoMsg(prefix, args);
        }

    }

    /*
        Posts a single event to the EventManager.
     */
    public void postEvent(EventEnvelope eventInfoIn) {

        // Wraps the single event in a one-element list so the same addEvents path is used. A null
        // event is passed through as is.
        ArrayList<EventEnvelope> events = new ArrayList<>(1);
        events.add(eventInfoIn);

        eventManager.addEvents(events);
    }


    /*
        Array of ClientSideEvents are added to the list of events to be written to DB.
     */
    public void postEvents(List<EventEnvelope> eventListIn) {

        // Copies the caller's list, so later changes to it don't reach the manager. A null list
        // throws NullPointerException here.
        ArrayList<EventEnvelope> temp = new ArrayList<>(eventListIn);

        eventManager.addEvents(temp);
    }

    /*
        An Applications Add Event from JSON.
     */
    public void postJsonEvent(String eventAsJson, String tableName) {

        eventManager.addStringEvents(eventAsJson, tableName);

    }


    /*
     Prints the events in the events database
     */
    public void printEventsDatabase() {
        eventManager.printEventCollectorDB();
    }



    /*
        Configuring Analytics done here.
     */
    public void setConfiguraion(JsonElement configuration) {
        eventManager.setConfiguration(configuration);
    }


    /*
        Shutdown the event collector.
     */
    public void terminate() {
        eventManager.terminate();
    }


    /*
    Code telling the event collector to try to send stuff.
     */
    public void tickleEventCollector() {

       eventManager.tickleEventManager();

    }

}
