package com.gallevo.sdk.cdetectorlib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper of the detector library's collision event (stand-in, see cdetectorlibJNI): an event
 * with the collision's place in the trip (type) and the detector's confidence score (-1 none),
 * both read from the event's JSON data ("collision_type": 0-3, "confidence").
 */
public class CCollisionEvent {

    /** Which collision of the trip it is. */
    public enum Type {
        UNKNOWN,
        FIRST,
        SECOND,
        THIRD
    }

    public final long swigCPtr;
    public final CEvent event;
    final short confidence;
    private final Type collisionType;

    public CCollisionEvent(CEvent event) {
        this.event = event;
        short score = -1;
        Type kind = Type.UNKNOWN;
        if (event.getData() != null) {
            try {
                JSONObject json = new JSONObject(event.getData());
                score = (short) json.optInt("confidence", -1);
                int index = json.optInt("collision_type", 0);
                kind = index >= 0 && index < Type.values().length ? Type.values()[index] : Type.UNKNOWN;
            } catch (JSONException ignored) {
            }
        }
        this.confidence = score;
        this.collisionType = kind;
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }

    public Type getType() {
        return collisionType;
    }
}
