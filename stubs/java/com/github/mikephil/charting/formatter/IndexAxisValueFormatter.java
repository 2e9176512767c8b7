// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): IndexAxisValueFormatter, the label at the value's index.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends b.k.b.a.f.d {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String a(float value, b.k.b.a.d.a axis) {
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
