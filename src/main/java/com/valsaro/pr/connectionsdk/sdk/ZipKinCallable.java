/*
 * Wraps each network call in a Zipkin-style client span. Before the request it sets B3 trace
 * headers and posts a start event; after the response it posts an end event with the duration and
 * status. prepare calls addZipkinHeaders first, which creates spanId, and then
 * createStartRequestZipkinEvent, which records startTime. callSummary later builds the end event
 * from both values. Events go to the EventCollector only while postZipkinEvents is true, and every
 * span time is in microseconds (milliseconds times 1000).
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanBinaryAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEndpoint;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEventData;
import app.analytics.event.payload.EventEnvelope;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.eventcollector.EventCollector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ZipKinCallable extends NetworkCallable {

	/**
	 * Static, so one value is shared by all instances and subclasses; it is sent as the B3 parent
	 * id and copied into each span's parentId.
	 */
	protected static String parentSpanId;
	protected String spanId;

	private boolean postZipkinEvents = true;

	/**
	 * Microsecond time set when the start event is built; the end event measures its duration from
	 * this value.
	 */
	protected long startTime;

	/**
	 * A response code of -1, meaning none was read, is reported as -1001. The endpoint's service
	 * name is the request URL.
	 */
	private List<ClientSpanBinaryAnnotation> createBinaryAnnotations(String url, int responseCode) {
		List<ClientSpanBinaryAnnotation> clientSpanBinaryAnnotations = new ArrayList<>();
		clientSpanBinaryAnnotations.add(new ClientSpanBinaryAnnotation().withKey("http_response_code")
				.withValue(String.valueOf(responseCode == -1 ? -1001 : responseCode))
				.withEndpoint(new ClientSpanEndpoint().withServiceName(url)));
		return clientSpanBinaryAnnotations;
	}

	protected void addZipkinHeaders(HttpURLConnection connection) {
		connection.setRequestProperty("X-B3-TraceId", ConnectionSdk.getZipkinLaunchId());
		connection.setRequestProperty("X-B3-ParentSpanId", parentSpanId);
		spanId = ConnectionSdk.createAZipkin16CharID();
		connection.setRequestProperty("X-B3-SpanId", spanId);
	}

	/**
	 * If getResponseCode throws, responseCode stays -1 and the end event reports -1001. A timeout
	 * is also reported as -1. If a code such as 200 was read but posting then throws, the catch
	 * block posts again with 200.
	 */
	@Override
	protected void callSummary(HttpURLConnection connection) {
		int responseCode = -1;
		try {
			responseCode = connection.getResponseCode();
			if(isPostZipkinEvents()) {
				postZipkinEvent(createEndRequestZipkinEvent(connection.getURL().toString(), responseCode));
			}
		} catch (Exception e) {
			if (e instanceof SocketTimeoutException) {
				if(isPostZipkinEvents()) {
					postZipkinEvent(createEndRequestZipkinEvent(connection.getURL().toString(), -1));
				}
			} else {
				if(isPostZipkinEvents()) {
					postZipkinEvent(createEndRequestZipkinEvent(connection.getURL().toString(), responseCode));
				}
			}
			Logger2.logException(e);
		}
	}

	protected EventEnvelope createEndRequestZipkinEvent(String url, int responseCode) {
		EventEnvelope clientSideEvent = new EventEnvelope();
		clientSideEvent.setTimestamp(new Date());
		clientSideEvent.setClientVersion(ConnectionSdk.getAppVersionCode());
		clientSideEvent.setEventType("observability.zipkin.span");
		ClientSpanEventData clientSpanEventData = new ClientSpanEventData();
		clientSpanEventData.setName(this.getClass().getCanonicalName());
		clientSpanEventData.setTraceId(ConnectionSdk.getZipkinLaunchId());
		clientSpanEventData.setParentId(parentSpanId);
		// Requires spanId to have been set by addZipkinHeaders and to be at least 16 characters
		// long; a longer id is cut to its first 16 characters.
		spanId = spanId.length() == 16 ? spanId : spanId.substring(0, 16);
		clientSpanEventData.setId(spanId);
		long now = (System.currentTimeMillis() * 1000L);
		clientSpanEventData.setTimestamp(now);
		// Example: a start at 1,000,000,000 µs and an end at 1,000,250,000 µs give a duration of
		// 250,000 µs, which is 250 ms.
		clientSpanEventData.setDuration(now - startTime);
		clientSpanEventData.setAnnotations(createReceiveAnnotations(url));
		clientSpanEventData.setBinaryAnnotations(createBinaryAnnotations(url, responseCode));
		clientSideEvent.setEventData(clientSpanEventData);
		return clientSideEvent;
	}

	protected List<ClientSpanAnnotation> createReceiveAnnotations(String url) {
		List<ClientSpanAnnotation> clientSpanAnnotations = new ArrayList<>();
		clientSpanAnnotations.add(new ClientSpanAnnotation().withTimestamp(System.currentTimeMillis() * 1000L)
				.withValue("cr").withEndpoint(new ClientSpanEndpoint().withServiceName(url)));
		return clientSpanAnnotations;
	}

	protected List<ClientSpanAnnotation> createSendAnnotations(String url) {
		List<ClientSpanAnnotation> clientSpanAnnotations = new ArrayList<>();
		clientSpanAnnotations.add(new ClientSpanAnnotation().withTimestamp(System.currentTimeMillis() * 1000L)
				.withValue("cs").withEndpoint(new ClientSpanEndpoint().withServiceName(url)));
		return clientSpanAnnotations;
	}

	protected EventEnvelope createStartRequestZipkinEvent(String url) {
		EventEnvelope clientSideEvent = new EventEnvelope();
		clientSideEvent.setTimestamp(new Date());
		clientSideEvent.setClientVersion(ConnectionSdk.getAppVersionCode());
		clientSideEvent.setEventType("observability.zipkin.span");
		ClientSpanEventData clientSpanEventData = new ClientSpanEventData();
		clientSpanEventData.setName(this.getClass().getCanonicalName());
		clientSpanEventData.setTraceId(ConnectionSdk.getZipkinLaunchId());
		clientSpanEventData.setParentId(parentSpanId);
		spanId = spanId.length() == 16 ? spanId : spanId.substring(0, 16);
		clientSpanEventData.setId(spanId);
		clientSpanEventData.setAnnotations(createSendAnnotations(url));
		// startTime is set only here, so a correct duration in the end event depends on this start
		// event having been built first.
		startTime = (System.currentTimeMillis() * 1000L);
		clientSpanEventData.setTimestamp(startTime);
		clientSideEvent.setEventData(clientSpanEventData);
		return clientSideEvent;
	}

	@Override
	abstract protected Object getData(HttpURLConnection connection) throws IOException;

	public long getStartTime() {
		return startTime;
	}

	public boolean isPostZipkinEvents() {
		return postZipkinEvents;
	}

	protected void postZipkinEvent(EventEnvelope clientSideEvent) {
		EventCollector eventCollector = EventCollector.getEventCollector(ConnectionSdk.getContext());
		eventCollector.postEvent(clientSideEvent);
	}

	@Override
	protected void prepare(HttpURLConnection connection) throws ProtocolException, ConnectionSdkException {
		addZipkinHeaders(connection);
		// Must run after addZipkinHeaders, because building the start event reads spanId.
		if(isPostZipkinEvents()) {
			postZipkinEvent(createStartRequestZipkinEvent(connection.getURL().toString()));
		}
		super.prepare(connection);
	}

	public void setPostZipkinEvents(boolean postZipkinEvents) {
		this.postZipkinEvents = postZipkinEvents;
	}
}
