// Stand-in for com.google.android.gms.vision.Tracker (Play services vision, not on Maven Central).
package com.google.android.gms.vision;

public class Tracker<T> {
    public void onNewItem(int id, T item) {
    }

    public void onDone() {
    }
}
