/*
 * Uploads queued events per event type pattern. For each pattern in the PeriodicEventMessage it
 * loads up to config.getEnvelopeSize() matching rows and wraps them with
 * D3Signer.createEnvelopeForEvents. It then posts them to the URL the config gives for that type.
 * The response callback deletes the rows on success or on HTTP 400. On any failure it flags
 * terminateScheduling, which SendJsonEventsBatch reads to decide whether expiry removal runs next.
 * Nothing is sent without network or a valid DAT, or while roaming.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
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
import com.valsaro.pr.eventcollector.utils.D3Signer;

import io.reactivex.functions.Consumer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendEventsJob extends Job {

    /**
     * This response code also sends the DAT-expired broadcast, on top of the usual failure
     * handling.
     */
    protected static int HTTP_401_BULWARK_INVALID_DAT_ERROR = 401;
    private EventCollectorConfig config;
    /**
     * Pretty-prints the outgoing envelope only when debug is also on; nothing here sets it to
     * true.
     */
    private boolean logPayload = false;
    /**
     * A local of the same name in runJob, resolved per event type, is what requests use.
     */
    private String endPoint = EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT;
    private EventManager.PeriodicEventMessage periodicEventMessage;
    /**
     * Set by the response callback on a failed upload and never cleared, so a later run of the
     * same instance also stops after its first pattern.
     */
    private boolean uploadFailed = false;

    /**
     * Starts true and is cleared once any pattern without "observability" has events to send;
     * callers read it through isZipkinOnly.
     */
    private boolean zipkinOnly = Boolean.TRUE;

    public SendEventsJob(EventManager.PeriodicEventMessage periodicEventMessage, EventCollectorConfig config) {
        this.name = "SendEventsJob";
        this.jobId = 1006;
        this.periodicEventMessage = periodicEventMessage;
        this.config = config;
    }

    public List<String> getFilterStrings() {
        return periodicEventMessage.eventTypePattern;
    }

    public boolean isZipkinOnly() {
        return zipkinOnly;
    }


    @Override
    public void runJob() {
        try {
            // A missing network takes priority in the log; only an invalid DAT with a working
            // network sends the token-expired broadcast.
            if (!EventCollector.isNetworkConnected() || !ConnectionSdk.hasValidDat()) {
                if (!EventCollector.isNetworkConnected()) {
                    Logger2.debug("Network is not connected.");
                } else if (!ConnectionSdk.hasValidDat()) {
                    Logger2.debug("ConnectionSdk has detected invalid DAT");
                    EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                }
                return;
            }

            //do not send any data if roaming
            if (EventCollector.isNetworkRoaming()) {
                if (EventCollector.getDebug()) Logger2.debug("Roaming not sending events.");
                return;
            }

            // One start time is shared by every history entry of this run.
            final long startTime = System.currentTimeMillis();

            if (EventCollector.getDebug()) Logger2.debug("Request Send Events.");
            final EventDao eventDao = db.getEventDao();
            List<String> filterStrings = periodicEventMessage.eventTypePattern;

            List<EventReference> listToSend;

            String filter;
            EventReference[] eventsToSend;
            String endPoint;
            if (EventCollector.getDebug()) {
                if (filterStrings != null && filterStrings.size() > 0) {
                    for (String eventTypePattern : filterStrings) {
                        Logger2.debug(String.format("Process String Filter: %s", eventTypePattern));
                    }
                } else {
                    Logger2.debug("FilterStrings is null or empty.");
                }
            }

            listToSend = new ArrayList<>();
            // a filter is processed again while events of its type remain in the queue
            for (int i = 0, filterStringsSize = filterStrings.size(); i < filterStringsSize; ) {
                String eventType = filterStrings.get(i);
                filter = eventType;
                if (eventType != null) {
                    // Reads the endpoint while holding the config's monitor.
                    synchronized (config) {
                        endPoint = config.getUrlForEventType(eventType);
                    }
                    // E.g. "app.*" becomes "app.%" for loadEvents and countEventsOfType.
                    filter = eventType.replace("*", "%");
                    eventsToSend = eventDao.loadEvents(filter, config.getEnvelopeSize());

                    if (eventsToSend != null && eventsToSend.length > 0) {
                        if (EventCollector.getDebug())
                            Logger2.debug(String.format("Adding %s events to send.", eventsToSend[0].eventName));

                        // A pattern lacking "observability" that yields events clears zipkinOnly
                        // for the rest of this instance's life.
                        if (!filter.contains("observability")) {
                            zipkinOnly = false;
                        }
                        for (EventReference ref : eventsToSend) {
                            listToSend.add(ref);
                        }

                        //Save a collection of events that were sent
                        EventCollectorHistory.sendStart(Arrays.asList(eventsToSend), startTime, endPoint);
                    } else {
                        if (EventCollector.getDebug()) Logger2.debug("No events found for filter: " + filter);
                    }

                    if (EventCollector.getDebug())
                        Logger2.debug(String.format("Sending %d events.", listToSend.size()));
                    // The envelope is built even when listToSend is empty; it is posted below only
                    // if rows were found.
                    String envelope = D3Signer.createEnvelopeForEvents(listToSend);

                    if (logPayload) {
                        if (EventCollector.getDebug()) {
                            JsonElement payloadJsonElement = new JsonParser().parse(envelope);
                            String toPrint = new GsonBuilder()
                                    .setPrettyPrinting()
                                    .create()
                                    .toJson(payloadJsonElement);
                            Logger2.debug("Sending : " + toPrint);
                        }
                    }
                    if (!listToSend.isEmpty()) {
                        new AnalyticSecureNetworkCallable()
                                .setUrl(endPoint)
                                .setRequestMethod(HttpMethods.POST)
                                .setChunkedMode(0)
                                .setPayload(envelope)
                                .asObservable()
                                .subscribe(new Consumer<NetworkResponse>() {
                                    @Override
                                    public void accept(NetworkResponse response)
                                            throws Exception {
                                        // On failure the rows stay in the database for a later
                                        // attempt, except on HTTP 400, where they are deleted and
                                        // recorded as removed.
                                        if (!response.isSuccess()) {
                                            int httpReturnCode = response.getHttpReturnCode();
                                            Logger2.error("Events failed upload with http error code: " + response.getHttpReturnCode());
                                            EventCollectorHistory.sendComplete(listToSend, httpReturnCode, startTime);
                                            if(response.getHttpReturnCode() == HTTP_401_BULWARK_INVALID_DAT_ERROR) {
                                                EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                                            }
                                            // Makes SendJsonEventsBatch skip
                                            // RemoveExpiredEventsJob after this send.
                                            setTerminateScheduling(true);
                                            if(httpReturnCode == 400) { //Bad Request
                                                eventDao.deleteEvents(listToSend);
                                                EventCollectorHistory.remove(listToSend, startTime, "Bad request");
                                            }
                                            uploadFailed = true;
                                        } else {
                                            Logger2.debug(String.format("%d events uploaded!!!", listToSend.size()));
                                            //Delete the batch events from the queue
                                            eventDao.deleteEvents(listToSend);
                                            logDeletedEvents(listToSend);

                                            // Success clears the flag so expiry removal may run
                                            // after this job.
                                            setTerminateScheduling(false);
                                            EventCollectorHistory.sendComplete(listToSend, HttpURLConnection.HTTP_OK, startTime);
                                            EventCollectorHistory.remove(listToSend, startTime, "Uploaded");
                                        }
                                    }
                                });
                        // Emptied after the post so the next pass builds a fresh batch.
                        listToSend.clear();
                    }
                }

                // filter holds the %-form here, or null when the pattern itself was null.
                int eventCount = eventDao.countEventsOfType(filter);
                if (eventCount <= 0) i++;
                // Stops the remaining patterns once the callback has flagged a failure.
                if (uploadFailed) break;
            }
        } catch (Exception e) {
            // Exceptions, e.g. from a null pattern list, end the run and are only logged.
            Logger2.logException(e);
        }
    }

    /**
     * Logs each row deleted after a successful upload, then their count.
     */
    private void logDeletedEvents(List<EventReference> deleted) {
        for (EventReference ref : deleted) {
            Logger2.debug("Deleted: " + ref);
        }
        Logger2.debug("Number of uploaded events deleted: " + deleted.size());
    }
}
