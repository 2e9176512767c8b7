// Stand-in for the obfuscated ZXing class b.l.j.u.b_2 (= com.google.zxing.qrcode.QRCodeWriter): encodes with the served ZXing core.
package b.l.j.u;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class b_2 {
    /** encode(contents, format, width, height, hints). */
    public b.l.j.p.b_2 a(String contents, b.l.j.a format, int width, int height, Map<b.l.j.e, ?> hints)
            throws WriterException {
        Map<EncodeHintType, Object> realHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<b.l.j.e, ?> hint : hints.entrySet()) {
                Object value = hint.getValue();
                if (value instanceof b.l.j.u.c.f) {
                    value = ((b.l.j.u.c.f) value).real();
                }
                realHints.put(hint.getKey().real(), value);
            }
        }
        return new b.l.j.p.b_2(new QRCodeWriter().encode(contents, format.real(), width, height, realHints));
    }
}
