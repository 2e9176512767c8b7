package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import org.robolectric.RuntimeEnvironment;

import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.settings.ui.lockcode.EnableLockCodeActivity;
import com.telleria.circlehome.settings.ui.lockcode.EnterLockCodeActivity;
import com.telleria.circlehome.settings.ui.lockcode.SetLockCodeActivity;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.ui.AppLock;
import com.telleria.circlehome.ui.PinTourModalActivity;
import com.telleria.circlehome.ui.TnCActivity;
import com.valsaro.familycontrols.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lock pin job: set a pin, the app locks, and a screen asks for the pin until it is right. */
@RunWith(RobolectricTestRunner.class)
public class LockCodeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The admin is signed in: the router screens behind the pin need the Circle session. */
    @Before
    public void signedIn() {
        CircleDbHelper.instance(context).storeValue("vcToken", "admin-session");
        CircleDbHelper.instance(context).deleteValue("loginUnauthorized"); // no refusal left from an earlier test
    }

    @After
    public void tearDown() {
        AppLock.unlockApp();
        LockCodeStore.deleteLockCode(context);
        CircleDbHelper.instance(context).deleteValue("vcToken");
    }

    @Test
    public void setLockCodeStoresThePinOnlyWhenBothEntriesMatch() {
        SetLockCodeActivity activity = Robolectric.buildActivity(SetLockCodeActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.etSetLockCode);

        input.setText("1234");
        input.setText("9999");
        assertNull(LockCodeStore.getLockCode(context));
        assertFalse(activity.isFinishing());

        input.setText("4321");
        input.setText("4321");
        assertEquals("4321", LockCodeStore.getLockCode(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedScreenAsksForThePinAndOnlyTheRightPinUnlocks() {
        LockCodeStore.setLockCode(context, "2468");
        AppLock.lockApp();

        TnCActivity screen = Robolectric.buildActivity(TnCActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterLockCodeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<EnterLockCodeActivity> controller = Robolectric.buildActivity(EnterLockCodeActivity.class, next).setup();
        EnterLockCodeActivity prompt = controller.get();
        EditText input = prompt.findViewById(R.id.etEnterLockCode);
        input.setText("1111");
        assertTrue(AppLock.isLocked());
        assertFalse(prompt.isFinishing());

        input.setText("2468");
        assertFalse(AppLock.isLocked());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void noPinMeansNoPromptEvenWhenLocked() {
        AppLock.lockApp();
        TnCActivity screen = Robolectric.buildActivity(TnCActivity.class).setup().get();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void managePinSwitchStartsSetupAndACancelledSetupOrSwitchingOffLeavesNoPin() {
        ActivityController<EnableLockCodeActivity> controller = Robolectric.buildActivity(EnableLockCodeActivity.class).setup();
        EnableLockCodeActivity screen = controller.get();
        assertEquals(screen.getString(R.string.manage_lockpin),
                ((TextView) screen.findViewById(R.id.baseToolbarTitle)).getText().toString());
        SwitchCompat lockSwitch = screen.findViewById(R.id.imgEnableLockCodeSwitch);
        assertFalse(lockSwitch.isChecked());

        lockSwitch.performClick();
        Intent setup = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetLockCodeActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(lockSwitch.isChecked());

        shadowOf(screen).receiveResult(setup, Activity.RESULT_CANCELED, null);
        assertFalse(lockSwitch.isChecked());

        LockCodeStore.setLockCode(context, "1357");
        EnableLockCodeActivity again = Robolectric.buildActivity(EnableLockCodeActivity.class).setup().get();
        SwitchCompat onSwitch = again.findViewById(R.id.imgEnableLockCodeSwitch);
        assertTrue(onSwitch.isChecked());
        onSwitch.performClick();
        assertFalse(LockCodeStore.isEnabled(context));
    }

    @Test
    public void pinTourOffersSetupAndIsMarkedShownWhicheverButtonIsPressed() {
        CircleDbHelper.instance(context).deleteValue("pinModalDisplayed");
        PinTourModalActivity tour = Robolectric.buildActivity(PinTourModalActivity.class).setup().get();
        tour.findViewById(com.telleria.circlehome.R.id.btnPrimary).performClick();
        Intent setup = shadowOf(tour).getNextStartedActivity();
        assertEquals(SetLockCodeActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(tour.isFinishing());
        assertEquals("true", CircleDbHelper.instance(context).getValue("pinModalDisplayed"));

        CircleDbHelper.instance(context).deleteValue("pinModalDisplayed");
        PinTourModalActivity declined = Robolectric.buildActivity(PinTourModalActivity.class).setup().get();
        declined.findViewById(com.telleria.circlehome.R.id.btnSecondary).performClick();
        assertNull(shadowOf(declined).getNextStartedActivity());
        assertTrue(declined.isFinishing());
        assertEquals("true", CircleDbHelper.instance(context).getValue("pinModalDisplayed"));
    }
}
