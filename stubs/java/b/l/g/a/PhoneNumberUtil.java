// Stand-in for b.l.g.a.PhoneNumberUtil (libphonenumber's PhoneNumberUtil under the obfuscated package): hands on to the served libphonenumber.
package b.l.g.a;

import com.google.i18n.phonenumbers.NumberParseException;

public class PhoneNumberUtil extends d {
    private static PhoneNumberUtil instance;

    private PhoneNumberUtil() {
    }

    public static synchronized PhoneNumberUtil getInstance() {
        if (instance == null) {
            instance = new PhoneNumberUtil();
        }
        return instance;
    }

    public i parse(String numberToParse, String defaultRegion) throws NumberParseException {
        i number = new i();
        util.parse(numberToParse, defaultRegion, number);
        return number;
    }
}
