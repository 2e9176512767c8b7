package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telleria.circlehome.ui.AlertErrorActivity;
import com.telleria.circlehome.ui.ConfirmActivity;
import com.valsaro.familycontrols.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The router screens' alert and confirm screens: they show the message given and close on OK. */
@RunWith(RobolectricTestRunner.class)
public class AlertScreensTest {

    @Test
    public void errorAlertShowsTheGivenMessageAndOkClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertErrorActivity.class)
                .putExtra("com.telleria.circlehome.EXTRA_ERRORMESSAGERESID", R.string.msg_error);
        AlertErrorActivity activity = Robolectric.buildActivity(AlertErrorActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msg_error), shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmShowsMessageAndTitleAndOkReturnsResultOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class)
                .putExtra("com.telleria.circlehome.EXTRA_MESSAGE", "Remove this device?")
                .putExtra("com.telleria.circlehome.EXTRA_TITLE", "Devices");
        ConfirmActivity activity = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();

        assertEquals("Remove this device?", ((TextView) activity.findViewById(R.id.txtConfirmMessage)).getText().toString());
        assertEquals("Devices", ((TextView) activity.findViewById(R.id.txtConfirmTitle)).getText().toString());
        activity.findViewById(R.id.btnConfirmOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
