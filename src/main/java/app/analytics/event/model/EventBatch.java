package app.analytics.event.model;

import app.analytics.event.base.ClientEventBase;

import java.util.List;

/**
 * Batch of events that inherits clientEventId and imeisvSvn from ClientEventBase.
 */
public class EventBatch extends ClientEventBase{
    @b.l.f.o.a public List<EventSource> events;

    public EventBatch(){}
}
