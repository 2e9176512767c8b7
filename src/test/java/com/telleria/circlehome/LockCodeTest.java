package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.settings.ui.lockcode.EnterLockCodeActivity;
import com.telleria.circlehome.settings.ui.lockcode.SetLockCodeActivity;
import com.telleria.circlehome.ui.AppLock;
import com.telleria.circlehome.ui.TnCActivity;
import com.valsaro.familycontrols.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lock pin job: set a pin, the app locks, and a screen asks for the pin until it is right. */
@RunWith(RobolectricTestRunner.class)
public class LockCodeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppLock.unlockApp();
        LockCodeStore.deleteLockCode(context);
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
}
