package com.valsaro.pr.analytics.core.events.tracking;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Analytics events of the sign-in SDK's flows and screens. Each factory starts an {@link Event}
 * with its kind and fields; the chained setters add fields, and send() (or its synonyms track,
 * log, submit) records it in the log.
 */
public final class FingerprintEventTracker {

    private static final String TAG = "FingerprintEvent";

    private FingerprintEventTracker() {
    }

    /** One analytics event: its kind and its fields, in the order they were set. */
    public static final class Event {
        private final String kind;
        private final Map<String, Object> fields = new LinkedHashMap<>();

        Event(String kind) {
            this.kind = kind;
        }

        Event with(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public Event withError(String error) {
            return with("error", error);
        }

        public Event errorMessage(String error) {
            return withError(error);
        }

        public Event setErrorMessage(String error) {
            return withError(error);
        }

        public Event body(String body) {
            return with("body", body);
        }

        public Event authType(String authType) {
            return with("authType", authType);
        }

        public Event authenticationOrder(String authenticationOrder) {
            return with("authenticationOrder", authenticationOrder);
        }

        public Event message(String message) {
            return with("message", message);
        }

        public Event detail(String detail) {
            return with("detail", detail);
        }

        public Event screen(String screen) {
            return with("screen", screen);
        }

        /** Records the start time of a timed screen. */
        public void start() {
            with("startTime", System.currentTimeMillis()).send();
        }

        public void send() {
            Log.i(TAG, toString());
        }

        public void track() {
            send();
        }

        public void log() {
            send();
        }

        public void submit() {
            send();
        }

        @Override
        public String toString() {
            return kind + " " + fields;
        }
    }

    private static Event outcome(String kind, String flow, String step, boolean success, long duration) {
        return new Event(kind).with("flow", flow).with("step", step).with("success", success)
                .with("duration", duration);
    }

    private static Event screen(String kind, String screen, String flow, String detail) {
        return new Event(kind).with("screen", screen).with("flow", flow).with("detail", detail);
    }

    public static Event forSession(UUID sessionId, boolean isSessionStart) {
        return new Event("session").with("id", sessionId).with("start", isSessionStart);
    }

    public static Event forSession(UUID sessionId) {
        return new Event("session").with("id", sessionId).with("end", true);
    }

    public static Event create(String flow, String step) {
        return new Event("flow").with("flow", flow).with("step", step);
    }

    public static Event create(String flow, String step, boolean success, long duration) {
        return outcome("outcome", flow, step, success, duration);
    }

    public static Event startEvent(String flow, String step) {
        return create(flow, step).with("start", true);
    }

    public static Event startTracking(String flow, String step) {
        return startEvent(flow, step);
    }

    public static Event startTracking(String flow, String step, boolean success, long duration) {
        return outcome("outcome", flow, step, success, duration);
    }

    public static Event outcomeEvent(String flow, String step, boolean success, long duration) {
        return outcome("outcome", flow, step, success, duration);
    }

    public static Event record(String flow, String step, boolean success, long duration) {
        return outcome("outcome", flow, step, success, duration);
    }

    public static Event track(String flow, String step, boolean success, long duration) {
        return outcome("outcome", flow, step, success, duration);
    }

    public static Event start(String flow, String step, boolean success, long duration) {
        return outcome("outcome", flow, step, success, duration);
    }

    public static Event activityCreated(String activity, UUID activityId) {
        return new Event("activityCreated").with("activity", activity).with("id", activityId);
    }

    public static Event activityDestroyed(String activity, UUID activityId) {
        return new Event("activityDestroyed").with("activity", activity).with("id", activityId);
    }

    public static Event notificationReceived(String title) {
        return new Event("notificationReceived").with("title", title);
    }

    public static Event notificationEvent(String title) {
        return new Event("notification").with("title", title);
    }

    public static Event alertShown(String alert) {
        return new Event("alertShown").with("alert", alert);
    }

    public static Event dialogButtonClick(String dialog, String button, String screen, String flow) {
        return new Event("dialogButtonClick").with("dialog", dialog).with("button", button)
                .with("screen", screen).with("flow", flow);
    }

    public static Event buttonClick(String button, String screen, String flow) {
        return new Event("buttonClick").with("button", button).with("screen", screen).with("flow", flow);
    }

    public static Event pageLoad(String screen, String flow, String detail) {
        return screen("pageLoad", screen, flow, detail);
    }

    public static Event pageShown(String screen, String flow, String detail) {
        return screen("pageShown", screen, flow, detail);
    }

    public static Event pageExit(String screen, String flow, String detail) {
        return screen("pageExit", screen, flow, detail);
    }

    public static Event pageResult(String screen, int code, String detail) {
        return new Event("pageResult").with("screen", screen).with("code", code).with("detail", detail);
    }

    public static Event flowComplete(String screen, String flow, String detail) {
        return screen("flowComplete", screen, flow, detail);
    }

    public static Event screenEntered(String screen, String flow, String detail) {
        return screen("screenEntered", screen, flow, detail);
    }

    public static Event screenExited(String screen, String flow, String detail) {
        return screen("screenExited", screen, flow, detail);
    }

    public static Event screenTimer(String screen, String flow, String detail) {
        return screen("screenTimer", screen, flow, detail);
    }
}
