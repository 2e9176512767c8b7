package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEndpoint;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Records only a zipkin "end" event for a span given by the caller. It makes no network call.
 */
public class CreateEndEventCallable extends com.valsaro.pr.connectionsdk.sdk.ZipKinCallable {

private int statusCode;

private String url;

/**
* Permits to create a new object that is needed to create
* an "end" event
*
* @param url Our url
* @param statusCode Our status code
* @param spanId Our spanID
* @param startTime Our start time
*/
public CreateEndEventCallable(String url, int statusCode, String spanId, long startTime) {
// Lower-cases the id, strips dashes and keeps 16 characters. A 36-character UUID becomes 32 hex
// digits, then its first 16. An id shorter than 16 after stripping throws
// StringIndexOutOfBoundsException.
String sID = spanId.toLowerCase().replace("-", "");
this.spanId = (sID.length() != 16) ? sID.substring(0, 16) : sID;
this.url = url;
this.statusCode = statusCode;
this.startTime = startTime;
}

/**
* Creates the "end" event without any network call.
*/
@Override
public NetworkResponse call() {
//clears the parent span
parentSpanId = null;

// The parent span is cleared first, so this event carries no parent.
createEndRequestZipkinEvent(this.url, this.statusCode);

return null;
}

/**
* createReceivedAnnotations creates a new list of ClientSpanAnnotation
* @param callerAppName Caller's app name
* @return Receive annotations as ClientSpanAnnotation objects.
*/
@Override
protected List<ClientSpanAnnotation> createReceiveAnnotations( String callerAppName) {
List<ClientSpanAnnotation> clientSpanAnnotations = new ArrayList<>();

// The timestamp is in microseconds: 1,500 ms becomes 1,500,000. "ss" is the zipkin server-send
// annotation.
ClientSpanAnnotation clientSpanAnnotationThree = new ClientSpanAnnotation()
.withTimestamp(System.currentTimeMillis() * 1000)
.withValue("ss")
.withEndpoint(new ClientSpanEndpoint()
.withServiceName(callerAppName));

clientSpanAnnotations.add(clientSpanAnnotationThree);

return clientSpanAnnotations;
}

/**
* No data is read from a connection.
*/
@Override
protected Object getData(HttpURLConnection connection) {
return null;
}
}
