// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): Legend (shown or not).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
