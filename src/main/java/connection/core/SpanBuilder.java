package connection.core;

import app.analytics.event.model.EventBatch;
import app.analytics.event.model.EventSource;
import app.analytics.event.model.EventSourceData;
import app.analytics.event.payload.EventEnvelope;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shared span logic for the trace jobs. lastTraceId is static, so all subclasses read and write
 * one value across threads.
 */
public abstract class SpanBuilder extends HttpRequest {

    /**
     * The trace id
     */
    public String traceId;

    /**
     * The last trace id
     */
    public static String lastTraceId;

    /**
     * The start time micros
     */
    public long startTimeMicros;

    /**
     * The enabled flag
     */
    public boolean enabled = true;

    /**
     * Build an EventEnvelope. But don't send it.
     *
     * @param spanName      The span name
     * @param statusCode    The status code
     * @param parentSpanKey The parent span key, may be null
     */
    public EventEnvelope buildSpan(String spanName, int statusCode, String parentSpanKey) {
        EventEnvelope envelope = new EventEnvelope();
        Date currentDate = new Date();
        String launchId = ConnectionSession.launchId;
        envelope.setClientVersion("Set to app version name");
        String type = "observability.zipkin.span";
        envelope.setEventType(type);
        EventBatch batch = new EventBatch();
        String name = getClass().getCanonicalName();
        {
            // Throws IllegalStateException when no launch id was set, so spans cannot be built
            // before the session is set up.
            String launchId1 = ConnectionSession.getLaunchId();
            // After the constructors this is already 16 characters and unchanged. A traceId
            // shorter than 16 characters throws here.
            traceId = traceId.length() == 16 ? traceId : traceId.substring(0, 16);
            long timestamp = System.currentTimeMillis();
            // Subclasses override createRootSpans to supply the events.
            batch.events = this.createRootSpans(spanName);
        }
        ArrayList<EventSourceData> sourceData = new ArrayList<>();
        EventSourceData sourceData3 = new EventSourceData();

        // -1 is HttpRequest's "no response" default and is reported as "-1001". Any other code
        // passes through, for example 200 becomes "200".
        String httpStatusCode = String.valueOf(statusCode == -1 ? -1001 : statusCode);
        sourceData.add(sourceData3);
        // A second source entry is added only for a span with a parent, so root spans carry one
        // entry.
        if (parentSpanKey != null) {
            EventSourceData sourceData4 = new EventSourceData();
            sourceData.add(sourceData4);
        }
        envelope.setEventData(batch);
        return envelope;
    }

    /**
     * Finish an EventEnvelope. But don't send it.
     */
    public EventEnvelope finishSpan(String spanName) {
        EventEnvelope envelope = new EventEnvelope();
        Date currentDate = new Date();
        String launchId = ConnectionSession.launchId;
        envelope.setClientVersion("Set to app version name");
        String type = "observability.zipkin.span";
        envelope.setEventType(type);
        EventBatch batch = new EventBatch();

        String name = getClass().getCanonicalName();
        String launchId1 = ConnectionSession.getLaunchId();
        traceId = traceId.length() == 16 ? traceId : traceId.substring(0, 16);
        // Subclasses override createChildSpans to supply the events.
        List<EventSource> eventSourceList = this.createChildSpans(spanName);
        batch.events = eventSourceList;
        long timestamp = System.currentTimeMillis();
        // Milliseconds times 1000 gives microseconds. For example, 1,500 ms becomes 1,500,000 µs.
        this.startTimeMicros = (timestamp * 1000);
        envelope.setEventData(batch);
        return envelope;
    }

    /**
     * Builds a root span without a parent.
     *
     * @param spanName   The name to use with the span.
     * @param statusCode The status code associated with the span.
     */
    public EventEnvelope startSpan(String spanName, int statusCode) {
        // A root span is simply a span with a null parent key.
        return buildSpan(spanName, statusCode, null);
    }

    /**
     * Create the RootSpan source data
     *
     * @param spanName The span name
     */
    public List<EventSource> createRootSpans(String spanName) {
        List<EventSource> sourceData = new ArrayList<>();
        EventSource source = new EventSource();
        System.currentTimeMillis();
        sourceData.add(source);
        return sourceData;
    }

    /**
     * Create the ChildSpan source data
     *
     * @param spanName The span name
     */
    public List<EventSource> createChildSpans(String spanName) {
        List<EventSource> sourceData = new ArrayList<>();
        EventSource source = new EventSource();
        System.currentTimeMillis();
        sourceData.add(source);
        return sourceData;
    }

}
