/*
 * Static factories for the buttons and pending intents attached to the app's notifications: a map
 * action that opens a back stack of activities, call and SMS actions built from the device's phone
 * number, and a dismiss intent aimed at a broadcast receiver. Call and SMS read the PhoneNumber
 * from PhoneNumberData and format it in E.164 before building the dial or SMS intent. Each pending
 * intent takes its request code from one shared Random, so intents with equal content usually
 * remain separate pending intents instead of overwriting each other under FLAG_UPDATE_CURRENT.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceHistoryHelper;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.broadcast.DismissReceiver;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PhoneNumberData;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.ArrayList;
import java.util.Random;

public class NotificationActions
{
    /**
     * One shared generator for request codes; random ints make code collisions unlikely but not
     * impossible.
     */
    public static final Random random = new Random();

    public static NotificationCompat.Action createCallAction(Context context, Device device)
    {
        int icon = DrawableResources.ic_notification_action_call;
        String title = context.getString(StringResources.notification_action_call);
        // Stays null when the device data is not PhoneNumberData or holds no number, which yields
        // a button with no intent.
        PendingIntent intent = null;

        if (device.getData() instanceof PhoneNumberData)
        {
            PhoneNumber number = ((PhoneNumberData) device.getData()).getPhoneNumber();

            if (number != null)
            {
                intent = getActivityPendingIntent(context, createCallIntent(context, number));
            }
        }

        return new NotificationCompat.Action(icon, title, intent);
    }

    public static NotificationCompat.Action createMapAction(Context context, Profile targetProfile, Profile ownProfile)
    {
        int icon = DrawableResources.ic_notification_action_place;
        String title = context.getString(StringResources.notification_action_map);
        // True only when the viewer is not a Child and the target profile is hidden; a parent
        // viewing a visible profile gets false, and the details screen is added instead.
        boolean navigateToMap = false;
        ArrayList<Intent> stackIntents = new ArrayList<>();

        if (ownProfile.getType() != ProfileType.Child)
        {
            if (!targetProfile.isVisible())
            {
                navigateToMap = true;
            }
        }

        // The main activity is always the root of the launched stack.
        Intent mainActivity = new Intent(context, MainActivity.class);
        mainActivity.putExtra("EXTRA_NAVIGATE_TO_MAP_FRAGMENT", navigateToMap);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        stackIntents.add(mainActivity);

        // A visible target combined with a non-child viewer puts ProfileDetailsActivity on top, so
        // tapping opens the details screen with the main screen behind it for back navigation.
        if (targetProfile.isVisible() && ownProfile.getType() != ProfileType.Child)
        {
            Intent detailsActivity =  new Intent(context, ProfileDetailsActivity.class);
            detailsActivity.putExtra("EXTRA_PROFILE_ID", targetProfile.getId());
            stackIntents.add(detailsActivity);
        }

        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        int requestCode = random.nextInt();
        Bundle options = null;

        if (stackIntents.isEmpty())
        {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = stackIntents.toArray(new Intent[stackIntents.size()]);
        // The first entry is replaced by a copy carrying the flags that start a fresh task above
        // home, so the original mainActivity object is left unchanged.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        // getActivities launches the whole array as a back stack, with the last intent on top.
        PendingIntent detailsIntent = PendingIntent.getActivities(
                context,
                requestCode,
                intents,
                flag,
                options);

        return new NotificationCompat.Action(icon, title, detailsIntent);
    }

    public static NotificationCompat.Action createSmsAction(Context context, Device device)
    {
        int icon = DrawableResources.ic_notification_action_chat;
        String title = context.getString(StringResources.notification_action_sms);
        PendingIntent intent = null;

        if (device.getData() instanceof PhoneNumberData)
        {
            PhoneNumber number = ((PhoneNumberData) device.getData()).getPhoneNumber();
            if (number != null)
            {
                intent = getActivityPendingIntent(context, createSmsIntent(context, number, ""));
            }
        }

        return new NotificationCompat.Action(icon, title, intent);
    }

    private static Intent createCallIntent(Context context, PhoneNumber number)
    {
        // E.164 yields a plus sign, country code and national number with no separators, which is
        // what the tel: URI receives.
        String formattedNumber = PhoneNumberUtil.getInstance()
                .format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + formattedNumber));
        return intent;
    }

    private static Intent createSmsIntent(Context context, PhoneNumber number, String message)
    {
        return DeviceHistoryHelper.createSmsIntent(context, PhoneNumberUtil.getInstance()
                .format(number, PhoneNumberUtil.PhoneNumberFormat.E164), message);
    }

    /**
     * Carries both the tag and the id, the pair that identifies a posted notification, to
     * DismissReceiver.
     */
    public static Intent createDismissIntent(Context context, String notificationTag, int notificationId)
    {
        Intent intent = new Intent(context, DismissReceiver.class);
        intent.putExtra("EXTRA_NOTIFICATION_TAG", notificationTag);
        intent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
        return intent;
    }

    public static PendingIntent getActivityPendingIntent(Context context, Intent intent)
    {
        PendingIntent pendingIntent = null;
        // A null intent gives a null pending intent instead of an exception, which callers like
        // createCallAction depend on.
        if (intent != null)
        {
            pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    public static PendingIntent getBroadcastPendingIntent(Context context, Intent intent)
    {
        // Unlike getActivityPendingIntent, this has no null check on the intent.
        return PendingIntent.getBroadcast(context, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
