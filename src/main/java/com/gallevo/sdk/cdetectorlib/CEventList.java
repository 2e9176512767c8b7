package com.gallevo.sdk.cdetectorlib;

import java.util.ArrayList;
import java.util.List;

/** Wrapper of the detector library's event list (stand-in, see cdetectorlibJNI). */
public class CEventList {
    public final long swigCPtr;
    public final boolean swigCMemOwn;
    private final List<CEvent> events;

    public CEventList() {
        this.events = new ArrayList<>();
        this.swigCPtr = cdetectorlibJNI.allocate(this);
        this.swigCMemOwn = true;
    }

    /** The list behind an existing pointer (an empty one when the pointer names none). */
    public CEventList(long cPtr, boolean cMemoryOwn) {
        Object existing = cdetectorlibJNI.lookup(cPtr);
        this.events = existing instanceof CEventList ? ((CEventList) existing).events : new ArrayList<CEvent>();
        this.swigCPtr = cPtr;
        this.swigCMemOwn = cMemoryOwn;
    }

    public void append(CEvent event) {
        events.add(event);
    }

    public int size() {
        return events.size();
    }

    public CEvent get(int index) {
        return events.get(index);
    }
}
