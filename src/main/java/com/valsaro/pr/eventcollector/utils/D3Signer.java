package com.valsaro.pr.eventcollector.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.util.List;

/**
 * Builds the body that SendEventsJob posts to the collector: one JSON object whose "events" array
 * holds each stored event's JSON, in list order.
 */
public final class D3Signer {
    private D3Signer() {
    }

    public static String createEnvelopeForEvents(List<EventReference> events) {
        JsonArray array = new JsonArray();
        for (EventReference event : events) {
            array.add(JsonParser.parseString(event.jsonStr));
        }
        JsonObject envelope = new JsonObject();
        envelope.add("events", array);
        return envelope.toString();
    }
}
