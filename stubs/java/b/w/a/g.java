// Stand-in for IndicatorSeekBar's OnSeekChangeListener under its shrunk name b.w.a.g: c on seeking, a on start and b on stop of touch tracking.
package b.w.a;

import com.warkiz.widget.IndicatorSeekBar;

public interface g {
    void c(l seekParams);

    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);
}
