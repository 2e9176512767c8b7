/*
 * A callable job that opens a root span: the constructor normalizes the trace id and stores the
 * name, status code and start time, and sendSpan clears the shared last trace id before building
 * the span through startSpan.
 */
package connection.core;

import app.analytics.event.model.EventSource;
import app.analytics.event.payload.EventEnvelope;

import java.util.ArrayList;
import java.util.List;

public class TraceSendJob extends SpanBuilder {

    /**
     * The status code
     */
    public int statusCode;

    /**
     * The span name
     */
    public String spanName;

    public TraceSendJob(String spanName, int statusCode, String traceId, long startTimeMicros) {
        String preTraceId = traceId.toLowerCase().replace("-", "");
        // Same 16-character cut as TraceFinishJob: dashes are removed first, and an id under 16
        // characters makes substring throw.
        this.traceId = preTraceId.length() != 16 ? preTraceId.substring(0, 16) : preTraceId;
        this.spanName = spanName;
        this.statusCode = statusCode;
        this.startTimeMicros = startTimeMicros;
    }

    public Result<List<EventEnvelope>> sendSpan() {
        Result<List<EventEnvelope>> result = null;
        SpanBuilder.lastTraceId = null;
        // A status code of -1 is turned into -1001 inside buildSpan.
        startSpan(this.spanName, statusCode);
        return result;
    }

    @Override
    public List<EventSource> createRootSpans(String spanName) {
        List<EventSource> sourceData = new ArrayList<>();
        EventSource source = new EventSource();
        System.currentTimeMillis();
        sourceData.add(source);
        return sourceData;
    }

    @Override
    public Object call() {
        return this.sendSpan();
    }
}
