// Stand-in for com.google.android.gms.vision.Detector (Play services vision, not on Maven Central): hands what it detects
// to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Whether the detector can run on this device. */
    public abstract boolean isOperational();

    /** Runs detection on one frame; the native detection is not here, so it finds nothing. */
    public void receiveFrame(Frame frame) {
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** The items found in one frame, by id. */
    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
