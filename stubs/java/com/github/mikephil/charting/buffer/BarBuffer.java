// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): BarBuffer, four floats a bar (left, top, right, bottom) in values, fed from a data set.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public float[] buffer;
    private int index = 0;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private boolean inverted = false;
    private float barWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) { this.phaseX = phaseX; this.phaseY = phaseY; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }
    public void setBarWidth(float width) { barWidth = width; }
    public int size() { return index; }

    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        if (buffer.length < count * 4) {
            buffer = new float[count * 4];
        }
        index = 0;
        float half = barWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float top = (inverted ? (y <= 0 ? y : 0) : (y >= 0 ? y : 0)) * phaseY;
            float bottom = (inverted ? (y >= 0 ? y : 0) : (y <= 0 ? y : 0)) * phaseY;
            buffer[index++] = e.getX() - half;
            buffer[index++] = top;
            buffer[index++] = e.getX() + half;
            buffer[index++] = bottom;
        }
    }
}
