// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz, not on Maven Central): the state of a seek bar as it moves.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
