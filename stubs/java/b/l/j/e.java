// Stand-in for the obfuscated ZXing enum b.l.j.e (= com.google.zxing.EncodeHintType): the hints callers set; hands on to the served ZXing core.
package b.l.j;

public enum e {
    CHARACTER_SET,
    ERROR_CORRECTION,
    MARGIN;

    public com.google.zxing.EncodeHintType real() {
        return com.google.zxing.EncodeHintType.valueOf(name());
    }
}
