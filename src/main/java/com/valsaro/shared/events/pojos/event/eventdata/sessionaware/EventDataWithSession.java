package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;

/**
 * Base of the event-data pojos that belong to a session; the subclasses carry the serialized
 * fields.
 */
public class EventDataWithSession {
}
