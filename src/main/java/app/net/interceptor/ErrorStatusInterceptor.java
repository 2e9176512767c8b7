/*
 * OkHttp interceptor that lets each request proceed and reacts to three error status codes before
 * returning the response it received. For 451 it calls accept on the legal document source,
 * fetches a document and opens a screen for it. For 402 it parses expiration info from the body
 * and opens an expired-account screen. For 426 it opens an upgrade screen, or in the background
 * posts a phone notification and sends a wearable one. The 451 and 402 screens open only while the
 * app is in the foreground.
 */
package app.net.interceptor;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import app.core.ActivityLifecycleTracker;
import app.family.devices.LegalDocumentSource;
import app.notification.ServiceStatusNotification;
import app.resources.StringResources;
import app.ui.util.DeviceHistoryHelper;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.google.android.gms.wearable.Asset;
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.ExpirationInfo;
import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.data.model.ServiceStatusType;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import dagger.Lazy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ErrorStatusInterceptor implements Interceptor {
    public Context context;
    /**
     * Both lazies are resolved on the first get call and then reused, so the source and Gson are
     * built only when a matching status arrives.
     */
    public Lazy<LegalDocumentSource> repositoryProvider;
    public Lazy<Gson> gsonProvider;

    public ErrorStatusInterceptor(Context context,
                                  Lazy<LegalDocumentSource> repositoryProvider,
                                  Lazy<Gson> gsonProvider) {
        this.context = context;
        this.repositoryProvider = repositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // if failed, check the status code
        if (!response.isSuccessful()) {
            // unavailable for legal reasons
            if (response.code() == 451) {
                if (ActivityLifecycleTracker.INSTANCE.isInForeground()) {
                    LegalDocument legalDocument = null;
                    // This thread waits for accept to finish; a null result means it completed,
                    // while a Throwable is logged and the document is not requested.
                    Throwable throwable = repositoryProvider.get().accept().blockingGet();
                    if (throwable == null) {
                        // ErrorToEmptyMapper turns a failed fetch into an empty Maybe, so
                        // blockingGet returns null and no screen opens instead of the error
                        // reaching the caller.
                        legalDocument = (LegalDocument) repositoryProvider.get().getDocument()
                                .onErrorResumeNext(ErrorToEmptyMapper.instance).blockingGet();
                        if (legalDocument != null) {
                            // NEW_TASK is required when starting an activity from a context that
                            // may not be an activity; CLEAR_TOP brings back an existing instance
                            // of the screen instead of stacking another.
                            Intent intent = DeviceHistoryHelper.createActivityIntent(
                                    context, StringResources.LegalDocumentActivity,
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("EXTRA_LEGAL_DOCUMENT", legalDocument);
                            context.startActivity(intent);
                        }
                    } else {
                        timber.log.Timber.e(throwable);
                    }
                }
            }
            if (response.code() == 402) { // Payment required
                ResponseBody responseBody = response.body();
                // peekBody copies the body without consuming it, so the caller can still read the
                // returned response; Long.MAX_VALUE sets no size limit. A null body passes null
                // expiration info.
                ExpirationInfo expirationInfo = responseBody != null ?
                        gsonProvider.get().fromJson(response.peekBody(Long.MAX_VALUE).string(), ExpirationInfo.class) : null;
                // This branch uses the application instance, and the local variable hides the
                // injected context field.
                Context context = app.resources.BaseApplication.instance;
                if (ActivityLifecycleTracker.INSTANCE.isInForeground()) {
                    Intent intent = DeviceHistoryHelper.createActivityIntent(
                            context, StringResources.ExpiredAccountActivity,
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (null != intent) {
                        intent.putExtra("EXTRA_EXPIRATION_INFO", expirationInfo);
                        context.startActivity(intent);
                    }
                }
            }
            if (response.code() == 426) { // upgrade required
                if (ActivityLifecycleTracker.INSTANCE.isInForeground()) {
                    timber.log.Timber.d("App in foreground");
                    Intent intent = DeviceHistoryHelper.createActivityIntent(
                            context, StringResources.AppUpgradeRequiredActivity,
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    timber.log.Timber.d("App in background");
                    ServiceStatusNotification notification =
                            new ServiceStatusNotification(this.context);
                    // Setting the UPDATE status before building makes both the phone and the
                    // wearable notification describe the upgrade case.
                    notification.serviceStatus = ServiceStatusType.UPDATE;
                    Notification mobileNotification = notification.buildNotification();
                    NotificationWear wearNotification = notification.getWearableNotification();
                    // Notification channels exist only from Android O, and the channel is created
                    // before notify so the notification has a channel to be shown on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DeviceUtils
                                .getNotificationManager(notification.context)
                                .createNotificationChannel(notification.channel);
                    }
                    if (mobileNotification != null) {
                        // The tag plus the fixed id 1 means a repeated 426 replaces the earlier
                        // notification instead of adding another.
                        DeviceUtils
                                .getNotificationManager(notification.context)
                                .notify(notification.getTag(), 1, mobileNotification);
                    }
                    if (wearNotification != null) {
                        timber.log.Timber.d("Sending NotificationWear: %s",
                                wearNotification.toString());
                        // If the device image loads, it goes to the wearable as an asset;
                        // otherwise the data is sent with a null asset.
                        Bitmap img = notification.loadDeviceImage(notification.device, true);
                        Asset imgAsset = null;
                        if (img != null) {
                            imgAsset = WearHelper.bitmapToAsset(img);
                        }
                        WearHelper.sendDataWithAsset(notification.context,
                                wearNotification, imgAsset, null);
                    }
                }
            }
        }
        // The response is returned as received; the branches above only add side effects.
        return response;
    }
}
