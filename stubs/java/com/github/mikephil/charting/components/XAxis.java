// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): XAxis over the shrunk b.k.b.a.d.h.
package com.github.mikephil.charting.components;

public class XAxis extends b.k.b.a.d.h {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public XAxisPosition getPosition() { return XAxisPosition.valueOf(G.name()); }
    public void setPosition(XAxisPosition position) { G = b.k.b.a.d.h.a.valueOf(position.name()); }
}
