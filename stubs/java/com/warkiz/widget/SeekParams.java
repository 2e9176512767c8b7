// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz, not on Maven Central): the state of a seek bar as it moves.
package com.warkiz.widget;

public class SeekParams extends b.w.a.l {
    public SeekParams(IndicatorSeekBar seekBar) {
        super(seekBar);
    }
}
