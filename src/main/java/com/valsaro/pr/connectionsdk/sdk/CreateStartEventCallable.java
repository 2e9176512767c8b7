package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEndpoint;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Records only a zipkin "start" event for a span given by the caller. It makes no network call.
 */
public class CreateStartEventCallable extends ZipKinCallable {
private final String annotationValue = "sr";

private String url;

/**
* Permits to create a new object that is needed to create the "start" event of our server connection
*
* @param url Urls value
* @param spanId Span ID
*/
public CreateStartEventCallable(String url, String spanId) {
// Same normalization as the end event. An id shorter than 16 characters after stripping dashes
// throws.
String sID = spanId.toLowerCase().replace("-", "");

this.spanId = (sID.length() != 16) ? sID.substring(0, 16) : sID;

this.url = url;
}

/**
* Creates the "start" event without any network call.
*
* @return always null.
*/
@Override
public NetworkResponse call() {
//creates the start event and uses this span as parent span

createStartRequestZipkinEvent(this.url);
// From here on, this span id is also the parent span id.
this.parentSpanId = this.spanId;

//no http callback occurred of course, just return null
return null;
}

/**
* createSendAnnotations creates the list of ClientSpanAnnotation
*
* @param callerAppName Caller's app name
* @return Send annotations as ClientSpanAnnotation objects.
*/
@Override
protected List<ClientSpanAnnotation> createSendAnnotations(String callerAppName) {
List<ClientSpanAnnotation> clientSpanAnnotations = new ArrayList<>();

// The timestamp is in microseconds, as milliseconds times 1000. "sr" is the zipkin server-receive
// annotation.
ClientSpanAnnotation clientSpanAnnotationOne = new ClientSpanAnnotation()
.withTimestamp(System.currentTimeMillis() * 1000)
.withValue("sr")
.withEndpoint(new ClientSpanEndpoint()
.withServiceName(callerAppName));

clientSpanAnnotations.add(clientSpanAnnotationOne);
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
