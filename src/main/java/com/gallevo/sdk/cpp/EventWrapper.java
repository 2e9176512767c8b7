package com.gallevo.sdk.cpp;

import app.core2.EventMapper;

import com.gallevo.sdk.cdetectorlib.CEvent;
import com.gallevo.sdk.data.Event;

/** An SDK event handed to the detector library (the library's event made from it). */
public class EventWrapper extends CEvent {
    public final Event event;

    public EventWrapper(Event event) {
        super(EventMapper.toCEvent(event));
        this.event = event;
    }
}
