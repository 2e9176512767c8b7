// Stand-in for the obfuscated ZXing class b.l.j.k (= com.google.zxing.Result): a is the decoded text.
package b.l.j;

public class k {
    public final String a;

    public k(String text) {
        this.a = text;
    }

    public k(com.google.zxing.Result real) {
        this(real.getText());
    }
}
