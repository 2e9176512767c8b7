/*
 * Uploads stored JSON event bundles, one HTTP POST per event, then deletes or keeps each row based
 * on the server's answer. runJob only proceeds when ConnectionSdk reports a valid DAT, the network
 * is connected and the device is not roaming. For each event type pattern in the periodic message,
 * it picks the upload URL (a config override or the default) and loads up to 400 enveloped events
 * matching the pattern. It then posts each event's JSON separately. A NetworkResponseConsumer
 * bound to that event records history and removes the row on success or on a 400 response; other
 * failures leave the row stored for a later run.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.AnalyticSecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.EventManager;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SendJsonEventsJob extends Job {

    /**
     * Used for every pattern that the config maps to no URL.
     */
    private String defaultUrl = EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT;
    /**
     * Kept by reference, so eventTypePattern is read fresh on each runJob; a null list makes the
     * for-each throw, which the outer catch logs.
     */
    private EventManager.PeriodicEventMessage periodicMessage;
    private EventCollectorConfig config;

    public SendJsonEventsJob(EventManager.PeriodicEventMessage periodicMessage, EventCollectorConfig config) {
        this.name = "SendJsonEventsJob";
        this.jobId = 1006;
        this.periodicMessage = periodicMessage;
        this.config = config;
    }

    /**
     * Returns the message's pattern list as-is, or null when the message has none.
     */
    public List<String> getFilterStrings() {
        List<String> list = periodicMessage.eventTypePattern;
        return list != null ? list : null;
    }

    @Override
    public void runJob() {
        try {
            // When the DAT is valid, the order is connectivity, then roaming, and only then the
            // database read, so stored events stay untouched until all three checks pass.
            if (ConnectionSdk.hasValidDat()) {
                if (EventCollector.isNetworkConnected()) {

                    String url = "";
                    if (EventCollector.isNetworkRoaming()) {
                        if (EventCollector.getDebug()){
                            Logger2.debugFormat("Roaming not sending events.", new Object[0]);
                        }
                        // Returning here leaves every stored event in the database for a later
                        // run.
                        return;
                    }
                    if (EventCollector.getDebug()){
                        Logger2.debug("Request Send Events.");
                    }
                    // send analytics JSON bundles
                    EventDao eventDao = db.getEventDao();

                    // The try/catch wraps the whole loop, so an exception in one pattern also
                    // skips every pattern after it.
                    for (String filters : periodicMessage.eventTypePattern) {

                        url = defaultUrl; //default analytics url

                        // use url from config if available
                        synchronized(config) {
                            // The lock is held only while reading the URL, and the lookup uses the
                            // raw pattern before its '*' wildcards are rewritten below.
                            String configUrl = config.getUrlForEventType(filters);
                            if(configUrl != null) {
                                url = configUrl;
                            }
                        }

                        // For example, "crash.*" becomes "crash.%", which the LIKE clause in
                        // loadJSONEvents treats as a wildcard.
                        filters = filters.replace("*", "%"); //In order to match sqlite and room %
                        // Only rows with hasEnvelope = 1 come back; if more than 400 match, the
                        // rest wait for later runs.
                        EventReference[] jsonEvents = eventDao.loadJSONEvents(filters, 400L); // at most 400 events
                        if (EventCollector.getDebug()) {
                            Logger2.debug(" Process Events returned for filter: " + filters);
                        }
                        if (jsonEvents != null) {
                            int eventCount = jsonEvents.length;
                            if (EventCollector.getDebug()) {
                                Logger2.debug("Processing " + eventCount +" events.");
                            }
                            for (EventReference currentEvent : jsonEvents) {
                                if (EventCollector.getDebug()) {
                                    Logger2.debug("Events being sent: " + eventCount++);
                                }
                                // The start entry is written before the request, and the consumer
                                // pairs it with sendComplete when a response arrives.
                                EventCollectorHistory.sendStart(currentEvent, System.currentTimeMillis(), url);
                                // Each event gets its own request, and the consumer is bound to
                                // that exact row, so a response deletes only the event it belongs
                                // to.
                                new AnalyticSecureNetworkCallable().setTimeouts(15000, 30000)
                                        .setChunkedMode(0).setUrl(url).setRequestMethod(HttpMethods.POST)
                                        .setPayload(currentEvent.jsonStr)
                                        .asObservable().subscribe(new NetworkResponseConsumer(eventDao, currentEvent));
                            }
                        }
                    }
                } else if (EventCollector.getDebug()) {
                    Logger2.debugFormat("Network is offline. Cant send events.", new Object[0]);
                }
            } else {
                // Runs when the DAT is invalid; the expiry broadcast goes out only while
                // connected, and offline runs just log.
                if(EventCollector.isNetworkConnected()) {
                    if (!ConnectionSdk.hasValidDat()) {
                        Logger2.debug("ConnectionSdk has detected invalid DAT");
                        EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                    }
                } else {
                    Logger2.debugFormat("Network is not connected.", new Object[0]);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Handles one POST's outcome for the single EventReference and DAO it was built with.
     */
    public class NetworkResponseConsumer implements Consumer {

        private EventReference eventReference = null;
        private EventDao eventDao = null;

        public NetworkResponseConsumer(EventDao eventDao, EventReference eventReference) {
            this.eventDao = eventDao;
            this.eventReference = eventReference;
        }

        @Override
        public void accept(Object response) throws Exception {
            // Emitted values that are not a NetworkResponse are ignored, and the row stays stored.
            if (response != null && response instanceof NetworkResponse) {
                try {
                    NetworkResponse networkResponse = (NetworkResponse) response;
                    long currentTimeMillis = System.currentTimeMillis();
                    // On success, history gets code 200 and an "Uploaded" removal, and the row is
                    // deleted so it is not posted again.
                    if (networkResponse.isSuccess()) {
                        EventCollectorHistory.sendComplete(eventReference, 200, currentTimeMillis);
                        EventCollectorHistory.remove(eventReference, currentTimeMillis, "Uploaded");
                        Logger2.info(String.format("Diagnostics Event bundle uploaded %s!!!", eventReference.eventName));
                        eventDao.deleteEvent(eventReference);
                        Logger2.debug("Deleting Event: " + eventReference.id);
                    } else {
                        int httpReturnCode = networkResponse.getHttpReturnCode();
                        EventCollectorHistory.sendComplete(eventReference, httpReturnCode, currentTimeMillis);

                        // The row is kept (except for 400 below) so a later run retries it; the
                        // job's terminate-scheduling flag is also set.
                        setTerminateScheduling(true);
                        Logger2.info("Events failed upload with http error code: " + networkResponse.getHttpReturnCode());

                        // This code check runs independently of the 400 check below, so a 401
                        // still leaves the row stored.
                        if (networkResponse.getHttpReturnCode() == SendEventsJob.HTTP_401_BULWARK_INVALID_DAT_ERROR) {
                            EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                        }

                        // A 400 means the payload itself was refused, so retrying cannot help and
                        // the row is dropped; a code such as 500 leaves it for retry.
                        if (httpReturnCode == 400) {
                            eventDao.deleteEvent(eventReference);
                            Logger2.debug("Deleting Event: " + eventReference.id);
                            EventCollectorHistory.remove(eventReference, currentTimeMillis, "Bad request");
                        }
                    }
                } catch (Exception error) {
                    // Errors are only logged, so a failed delete leaves the row to be posted again
                    // next run.
                    Logger2.logException(error);
                }
            }

        }
    }
}
