// Stand-in for the obfuscated libphonenumber class b.l.g.a.d (= PhoneNumberUtil): hands on to the served libphonenumber.
package b.l.g.a;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.logging.Logger;

public class d {
    public static final Logger h_3 = Logger.getLogger(PhoneNumberUtil.class.getName());
    private static d instance;

    /** The number formats. */
    public enum a {
        E164(PhoneNumberUtil.PhoneNumberFormat.E164),
        INTERNATIONAL(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
        NATIONAL(PhoneNumberUtil.PhoneNumberFormat.NATIONAL),
        RFC3966(PhoneNumberUtil.PhoneNumberFormat.RFC3966);

        final PhoneNumberUtil.PhoneNumberFormat format;

        a(PhoneNumberUtil.PhoneNumberFormat format) {
            this.format = format;
        }
    }

    final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    d() {
    }

    public static synchronized d f() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /** Formats a number. */
    public String d(Phonenumber.PhoneNumber number, a format) {
        return util.format(number, format.format);
    }

    /** The calling code of a region. */
    public int e(String regionCode) {
        return util.getCountryCodeForRegion(regionCode);
    }

    /** The national significant number. */
    public String i(Phonenumber.PhoneNumber number) {
        return util.getNationalSignificantNumber(number);
    }

    /** The main region of a calling code. */
    public String l(int countryCallingCode) {
        return util.getRegionCodeForCountryCode(countryCallingCode);
    }

    /** The region of a number. */
    public String m(Phonenumber.PhoneNumber number) {
        return util.getRegionCodeForNumber(number);
    }

    /** Whether a region code is one the library knows. */
    public boolean p(String regionCode) {
        return regionCode != null && util.getSupportedRegions().contains(regionCode);
    }

    /** Parses a number; a NumberParseException is thrown as it comes, undeclared. */
    public i v(String numberToParse, String defaultRegion) {
        i number = new i();
        try {
            util.parse(numberToParse, defaultRegion, number);
        } catch (NumberParseException e) {
            throw d.<RuntimeException>sneaky(e);
        }
        return number;
    }

    /** Parses into the given number, keeping the raw input when asked. */
    public void w(CharSequence numberToParse, String defaultRegion, boolean keepRawInput,
                  boolean checkRegion, Phonenumber.PhoneNumber number) throws NumberParseException {
        if (keepRawInput) {
            util.parseAndKeepRawInput(numberToParse, defaultRegion, number);
        } else {
            util.parse(numberToParse, defaultRegion, number);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
