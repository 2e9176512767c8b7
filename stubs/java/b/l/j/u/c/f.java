// Stand-in for the obfuscated ZXing enum b.l.j.u.c.f (= com.google.zxing.qrcode.decoder.ErrorCorrectionLevel); hands on to the served ZXing core.
package b.l.j.u.c;

public enum f {
    L,
    M,
    Q,
    H;

    public com.google.zxing.qrcode.decoder.ErrorCorrectionLevel real() {
        return com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(name());
    }
}
