// Stand-in for the obfuscated ZXing enum b.l.j.a (= com.google.zxing.BarcodeFormat): the formats callers name; hands on to the served ZXing core.
package b.l.j;

public enum a {
    QR_CODE;

    public com.google.zxing.BarcodeFormat real() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }
}
