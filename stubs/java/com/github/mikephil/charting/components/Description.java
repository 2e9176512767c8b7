// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): Description, the chart's corner text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String value) { text = value; }
}
