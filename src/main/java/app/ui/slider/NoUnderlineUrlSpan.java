package app.ui.slider;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A URL span that opens its URL like URLSpan but is drawn without an underline.
 */
public class NoUnderlineUrlSpan extends URLSpan {
    public NoUnderlineUrlSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
