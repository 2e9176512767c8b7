// Stand-in for the obfuscated libphonenumber class b.l.g.a.i (= Phonenumber.PhoneNumber): is the served class, with the country code field the callers read.
package b.l.g.a;

import com.google.i18n.phonenumbers.Phonenumber;

public class i extends Phonenumber.PhoneNumber {
    /** The country calling code, kept in step with getCountryCode(). */
    public int a_4;

    @Override
    public Phonenumber.PhoneNumber setCountryCode(int value) {
        a_4 = value;
        return super.setCountryCode(value);
    }
}
