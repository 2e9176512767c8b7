package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.eventcollector.jobs.InsertTrustedCollectorEvents;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

/**
 * Base class that records zipkin start and end events with the trusted collector around each
 * request.
 */
public abstract class AnalyticsZipkinCallable extends ZipKinCallable {
/**
 * Shared by all instances and subclasses.
 */
public static InsertTrustedCollectorEvents insertTrustedCollectorEvents = new InsertTrustedCollectorEvents();

/** Reads the response code of the connection and adds the "end" event to the trusted collector events.
* A socket timeout or any other failure still adds an "end" event with the response code -1. */

@Override
protected void callSummary(HttpURLConnection connection) {
// Stays -1 when getResponseCode throws, so the end event is still recorded, carrying -1.
int responseCode = -1;
try {
responseCode = connection.getResponseCode();

insertTrustedCollectorEvents.addEvent(createEndRequestZipkinEvent(connection.getURL().toString(), responseCode));
} catch (Exception e) {

if (e instanceof SocketTimeoutException) {
insertTrustedCollectorEvents.addEvent(createEndRequestZipkinEvent(connection.getURL().toString(), -1));
} else {
insertTrustedCollectorEvents.addEvent(createEndRequestZipkinEvent(connection.getURL().toString(), responseCode));
}
Logger2.error(e);
}
}

/** Adds the zipKin headers, calls its parent method and then adds the "start" event to the trusted collector events. */
@Override
protected void prepare(HttpURLConnection connection) throws ProtocolException, ConnectionSdkException {
// If the parent prepare throws, no start event is recorded for this request.
this.addZipkinHeaders(connection);
super.prepare(connection);
insertTrustedCollectorEvents.addEvent(createStartRequestZipkinEvent(connection.getURL().toString()));
}
}
