package jobs.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * The phone number rule that the profile and phone number change screens rest on (h.I1): a number
 * must be given, and must be valid (strict) or at least possible.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberRulesTest {

    private static b.l.e.x.h.PhoneNumberInput input(final int countryCode, final long nationalNumber) {
        return new b.l.e.x.h.PhoneNumberInput() {
            @Override
            public boolean isPhoneEmpty() {
                return nationalNumber == 0;
            }

            @Override
            public Phonenumber.PhoneNumber parseNumber() {
                Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                number.setCountryCode(countryCode);
                number.setNationalNumber(nationalNumber);
                return number;
            }
        };
    }

    @Test
    public void aValidNumberPassesBothChecks() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(b.l.e.x.h.I1(context, input(1, 6502530000L), true, false));
        assertTrue(b.l.e.x.h.I1(context, input(1, 6502530000L), false, false));
    }

    @Test
    public void aPossibleButUnassignedNumberPassesOnlyTheLooseCheck() {
        Context context = RuntimeEnvironment.getApplication();
        // a US number with the right length whose area code does not exist
        assertFalse(b.l.e.x.h.I1(context, input(1, 1002530000L), true, false));
        assertTrue(b.l.e.x.h.I1(context, input(1, 1002530000L), false, false));
    }

    @Test
    public void aMissingOrTooShortNumberFails() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(b.l.e.x.h.I1(context, input(1, 0), false, false));
        assertFalse(b.l.e.x.h.I1(context, input(1, 12L), false, false));
    }
}
