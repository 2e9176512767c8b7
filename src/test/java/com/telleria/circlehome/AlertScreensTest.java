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
import com.telleria.circlehome.ui.ConfirmRewardsAffectedActivity;
import com.telleria.circlehome.ui.HelpActivity;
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

    @Test
    public void rewardsAffectedConfirmCountsTheRewardsAndAnswersContinueOrCancel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRewardsAffectedActivity.class)
                .putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", 3);
        ConfirmRewardsAffectedActivity activity = Robolectric.buildActivity(ConfirmRewardsAffectedActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("3 " + activity.getString(R.string.rewards)));
        assertFalse(message.contains(activity.getString(R.string.rewardaffectedreplace)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Intent one = new Intent(RuntimeEnvironment.getApplication(), ConfirmRewardsAffectedActivity.class)
                .putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", 1);
        ConfirmRewardsAffectedActivity single = Robolectric.buildActivity(ConfirmRewardsAffectedActivity.class, one).setup().get();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(single).getResultCode());
        assertTrue(single.isFinishing());
    }

    @Test
    public void helpShowsTheGivenTextsAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.msg_error)
                .putExtra("com.telleria.circlehome.EXTRA_HELPBODY", "Unplug the router and plug it in again.");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.msg_error), ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("Unplug the router and plug it in again.", ((TextView) activity.findViewById(R.id.txtBody)).getText().toString());
        assertEquals(activity.getString(R.string.help), ((TextView) activity.findViewById(R.id.baseToolbarTitle)).getText().toString());
        activity.findViewById(R.id.baseToolbarBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
