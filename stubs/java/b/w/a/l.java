// Stand-in for IndicatorSeekBar's SeekParams under its shrunk name b.w.a.l: the state of a seek bar as it moves.
package b.w.a;

public class l {
    public com.warkiz.widget.IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    public l(com.warkiz.widget.IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
