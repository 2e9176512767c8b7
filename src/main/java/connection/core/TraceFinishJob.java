/*
 * A callable job that closes a trace span: the constructor normalizes the trace id, and
 * finishTrace builds a finishing envelope through finishSpan and stores the id as the shared last
 * trace id.
 */
package connection.core;

import app.analytics.event.model.EventSource;
import app.analytics.event.payload.EventEnvelope;

import java.util.ArrayList;
import java.util.List;

public class TraceFinishJob extends SpanBuilder {

    /**
     * The span name
     */
    public String spanName;

    public TraceFinishJob(String spanName, String traceId) {
        String preTraceId = traceId.toLowerCase().replace("-", "");
        // Lower-cases the id, drops dashes, then keeps the first 16 characters; a 36-character
        // UUID becomes 32 characters, then 16, and an id under 16 characters makes substring
        // throw.
        this.traceId = preTraceId.length() != 16 ? preTraceId.substring(0, 16) : preTraceId;
        this.spanName = spanName;

    }

    public Result<List<EventEnvelope>> finishTrace() {
        Result<List<EventEnvelope>> result = null;
        // finishSpan also sets startTimeMicros to the current time in microseconds; the envelope
        // it returns is not kept.
        finishSpan(this.spanName);
        SpanBuilder.lastTraceId = traceId;
        return result;
    }

    @Override
    public Object call(){
        return this.finishTrace();
    }

    @Override
    public List<EventSource> createChildSpans(String spanName) {
        List<EventSource> sourceData = new ArrayList<>();
        EventSource source = new EventSource();
        System.currentTimeMillis();
        sourceData.add(source);
        return sourceData;
    }
}
