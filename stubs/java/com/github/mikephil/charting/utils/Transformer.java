// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): Transformer over the shrunk b.k.b.a.l.e.
package com.github.mikephil.charting.utils;

public class Transformer extends b.k.b.a.l.e {
    public Transformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }
}
