package com.gallevo.sdk.cdetectorlib;

import java.util.ArrayList;
import java.util.List;

/** Wrapper of the detector library's list of per-detector event data (stand-in, see cdetectorlibJNI). */
public class CEventDataList {
    public final long swigCPtr;
    private final List<CEventData> items = new ArrayList<>();

    public CEventDataList() {
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }

    public void append(CEventData data) {
        items.add(data);
    }

    public int size() {
        return items.size();
    }
}
