/*
 * Handles incoming Firebase data messages in one of three ways: it forwards them to a
 * RemoteMessageManager that has a listener, stores a pushed DAT token through ActionCreator, or
 * turns a "tmoID" JSON payload into a system notification. onCreate must run before
 * onMessageReceived, because it fills the injected fields that the later steps read. For
 * notification payloads, handleNotification parses the JSON and calls one of two methods.
 * OpenPushActivity picks a biometric or PIN activity from the payload's authentication order, and
 * OpenWebViewActivity targets the web view. Both put the title, body and deep link on an Intent
 * and pass it to showNotification, which posts it under a random id.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.WebRequest;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.push.SelroVoActivity;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import app.log2.AppLogger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FcmService extends FirebaseMessagingService {
    private final String CLIENT_ID_KEY = "client.id";
    /**
     * These are the names of the intent extras that OpenPushActivity sets on the biometric or PIN
     * activity intent.
     */
    public static final String KEY_NOTIFICATION_REQUEST_ID = "notification_request_id";
    public static final String KEY_PUSH_REQUESTOR_ID = "push_requestor_id";
    public static final String KEY_AUTHENTICATION_ORDER = "notification_authentication_order";
    public static final String KEY_BIO_PUSH_ENABLED_REGISTERED = "SelroVoEnabledRegistered";
    /**
     * The presence of this data key marks a message as a notification payload, and its value is
     * the JSON object that handleNotification parses.
     */
    private static final String APP_ID = "tmoID";

    private static AtomicLong idGen = new AtomicLong(System.currentTimeMillis());

    @Inject
    RemActionFactory remActionFactory;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    RemoteMessageManager remoteMessageObservable;
    @Inject
    RxUtils rxUtils;
    @Inject
    AndroidUtils androidUtils;
    @Inject
    Context context;

    Configuration configuration;
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.debug("onCreate");

        // Injection has to come first, because the next line and onMessageReceived both use
        // injected fields, which stay null until this call.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug("onDestroy");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.debug("From: " + remoteMessage.getFrom());
        AppLogger.debug("FCM Message Id: " + remoteMessage.getMessageId());
        AppLogger.debug("FCM Notification Message: " + remoteMessage.getNotification());
        // Messages with an empty data map are only logged and otherwise ignored.
        if (remoteMessage.getData().size() > 0) {
            // When a RemoteMessageManager with a listener is present, it receives every data
            // message unchanged, and none of the local handling below runs.
            if (remoteMessageObservable == null || remoteMessageObservable.remoteMessageListener == null) {
                // A "Device_Details" payload carries a DAT token delivered by push
                if (remoteMessage.getData().containsKey("Device_Details")) {
                    Map<String, String> data = remoteMessage.getData();
                    // The token is accepted when networkUtils.isDatEnriched returns true for it,
                    // or when networkUtils.enrichedDat returns false. Otherwise the message is
                    // dropped without any store change.
                    if (networkUtils.isDatEnriched(data.get("Device_Details"))||!networkUtils.enrichedDat())

                    {
                        // The token, its Fdat type and the HasDatToken status are all written
                        // before the FCM_DAT_Push rem action is dispatched.
                        ActionCreator.getInstance().setDatToken(data.get("Device_Details"));
                        ActionCreator.getInstance().setDatType(DatType.Fdat);
                        ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_DAT_Push", null));
                    }
                } else {
                    // On this path, data without a "tmoID" key is ignored.
                    if (checkTypeOfNotification(remoteMessage.getData())) {
                        Message msg = Message.obtain();
                        msg.obj = remoteMessage;
                        handleNotification(remoteMessage);
                    }
                }
            } else {
                remoteMessageObservable.onMessageReceived(remoteMessage);
            }
        }
    }

    /**
     * Returns true only when the data map has the APP_ID key; the value itself is not inspected
     * here.
     */
    private boolean checkTypeOfNotification(Map<String, String> notification) {
        for (Map.Entry<String, String> entry : notification.entrySet()) {
            if (entry.getKey().equals(FcmService.APP_ID)) {
                return true;
            }
        }
        return false;
    }

    public void handleNotification(RemoteMessage message) {
        String jsonString = message.getData().get(FcmService.APP_ID);
        JSONObject messageString = null;
        try {
            messageString = new JSONObject(jsonString);
            // optString returns an empty string when request_id is missing, so such payloads take
            // the web view branch below.
            String requestId = messageString.optString("request_id");
            // Messages with a request id ask the user to authenticate; others just open a web page
            if (!requestId.equals("")) {
                OpenPushActivity(messageString, requestId);
            } else {
                OpenWebViewActivity(messageString);
            }
        } catch (JSONException e) {
            // If the tmoID value is not valid JSON, it is logged and no notification is shown.
            AppLogger.error("handleNotification" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Only the first authentication method decides the activity, though the full list is still
     * passed on in the KEY_AUTHENTICATION_ORDER extra. If no activity is chosen, no notification
     * is posted.
     */
    private void OpenPushActivity(JSONObject messageString, String requestId) {

        if (requestId != null) {
            AppLogger.debug("Push_Notification_Request_ID" + requestId);
        }
        Intent intent = null;
        String[] authenticationOrderStrings = getAuthenticationStringArray(messageString);
        // getAuthenticationStringArray returns two nulls when authentication_order is missing or
        // empty, so this check skips activity selection and nothing is shown.
        if (authenticationOrderStrings != null && authenticationOrderStrings[0] != null) {
            // A single method has no fallback, so "bio" opens SelroVoActivity without checking the
            // user state or device enrollment.
            if (authenticationOrderStrings.length == 1) {
                switch (authenticationOrderStrings[0]) {
                    case "bio":
                        intent = new Intent(context, SelroVoActivity.class);
                        break;
                    case "pin":
                        intent = new Intent(context, NativePinActivity.class);
                        break;
                    default:
                        AppLogger.warn("unsatified authentication order");
                        break;
                }
            } else {
                // With a fallback available, biometrics are used only when enabled, registered and enrolled
                switch (authenticationOrderStrings[0]) {
                    case "bio":
                        // Example: for the order ["bio","pin"], with bio enabled and registered in
                        // the user state but no biometric enrolled on the device, the intent falls
                        // back to NativePinActivity.
                        if (((State) Store.getInstance().getState()).userInfo().isBioEnabled()&&((State) Store.getInstance().getState()).userInfo().isBioRegistered()&&androidUtils.isBioEnrolled()) {
                            intent = new Intent(context, SelroVoActivity.class);
                        } else {
                            intent = new Intent(context, NativePinActivity.class);
                        }
                        break;
                    case "pin":
                        intent = new Intent(context, NativePinActivity.class);
                        break;
                    default:
                        AppLogger.warn("unsatified authentication order");
                        break;
                }
            }

        }

        if (intent != null) {
            intent.putExtra("notification_url", messageString.optString("deeplink_url"));
            intent.putExtra("notification_title", messageString.optString("title"));
            intent.putExtra("notification_body", messageString.optString("body"));
            // This extra is set to true for every push intent, whichever activity was chosen.
            intent.putExtra(KEY_BIO_PUSH_ENABLED_REGISTERED, true);
            intent.putExtra(KEY_NOTIFICATION_REQUEST_ID, requestId);
            // The order is parsed again from the same JSON, so the extra carries the array that
            // drove the selection above.
            intent.putExtra(KEY_AUTHENTICATION_ORDER, getAuthenticationStringArray(messageString));
            intent.putExtra(KEY_PUSH_REQUESTOR_ID, messageString.optString(KEY_PUSH_REQUESTOR_ID));
            showNotification(intent, messageString);
        }


    }


    /**
     * Copies the authentication_order JSON array into a String array of the same length; for
     * example, ["bio","pin"] gives a two-element array. When the key is missing or the array is
     * empty, the initial array of two nulls is returned.
     */
    private String[] getAuthenticationStringArray(JSONObject authenticationOrder) {
        String[] authentications = new String[2];
        try {
            AppLogger.debug("bio push authentication order:"+authenticationOrder.toString());
            JSONArray authenticationOrderJSONArray = authenticationOrder.getJSONArray("authentication_order");
            int length = authenticationOrderJSONArray.length();
            if (length > 0) {
                authentications = new String[length];
                for (int i = 0; i < length; i++) {
                    authentications[i] = authenticationOrderJSONArray.getString(i);
                }
            }
        } catch (JSONException e) {
            AppLogger.error("bio push authentication order:" + e.toString());
            e.printStackTrace();
        }
        return authentications;
    }

    /**
     * Opens IAMWebViewActivity with an otherwise empty WebRequest under the apiRequest extra,
     * along with the deep link, title and body.
     */
    private void OpenWebViewActivity(JSONObject messageString) {
        Intent intent = new Intent(context, IAMWebViewActivity.class);
        WebRequest request = new WebRequest("", 6,
                "", "", null);
        intent.putExtra("apiRequest", request);
        intent.putExtra("notification_url", messageString.optString("deeplink_url"));
        intent.putExtra("notification_title", messageString.optString("title"));
        intent.putExtra("notification_body", messageString.optString("body"));
        showNotification(intent, messageString);
    }

    private void showNotification(Intent intent,JSONObject notificationMessageBody){
        NotificationCompat.Builder notificationBuilder = null;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a notification needs a channel, so Channel-1 is registered with
        // high importance before the builder uses it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("Channel-1", context.getResources().getString(R.string.notification_channel_name), importance);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
                notificationBuilder = new NotificationCompat.Builder(context, "Channel-1").setSmallIcon(R.drawable.ic_stat_notifications).setContentTitle(notificationMessageBody.optString("title")).setChannelId("Channel-1").setContentText(notificationMessageBody.optString("body"));
            }
        } else {
            notificationBuilder = new NotificationCompat.Builder(context, "").setSmallIcon(R.drawable.ic_stat_notifications).setContentTitle(notificationMessageBody.optString("title")).setChannelId("Channel-1").setContentText(notificationMessageBody.optString("body"));
        }
        // Starting an activity from a notification needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for the target, so Back goes through them instead of
        // leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent);
        // The notification's id is the request code, so each notification keeps its own
        // PendingIntent and its own extras.
        int notificationId = getNotificationId();
        // If the same id comes up again, FLAG_UPDATE_CURRENT replaces the extras of the matching
        // pending intent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Tapping the notification dismisses it.
        notificationBuilder.setAutoCancel(true);
        mNotificationManager.notify(notificationId, notificationBuilder.build());
    }

    private int getNotificationId() {
        // nextInt(8999) + 1000 gives an id from 1000 to 9998 inclusive, and each call makes a new
        // Random.
        return new Random().nextInt(9999 - 1000) + 1000;
    }

    /**
     * The upstream send callbacks only log and change no state.
     */
    @Override
    public void onMessageSent(String s) {
        AppLogger.debug("onMessageSent:" + s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        AppLogger.debug("onSend Error :" + s);
        AppLogger.debug("onSend Error :" + e.getMessage());
    }
}
