/*
 * Builds analytics payloads for lifecycle, device-info, user-action and session events, and queues
 * each one for delivery. The builders pick a payload class from an event type string and return
 * null for types they do not know. Each payload is stamped with a component id and version, launch
 * and activation ids, a do-not-sell flag and usually a random client event id. addPendingEvent
 * wraps the payload in an envelope with the last known location and the app version, appends it to
 * pendingEvents, and then calls flushPendingEvents. The flush passes every queued envelope to each
 * registered listener, posts the list to the EventCollector, clears it and resets the shared
 * session id. The queueing methods are synchronized on the tracker instance, so queueing and
 * flushing run one thread at a time per tracker.
 */
package app.analytics.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.analytics.Analytics;
import app.analytics.AnalyticsListener;
import app.analytics.SessionState;
import app.analytics.appinfo.AppMetadata;
import app.analytics.pageview.data.PageViewInfo;
import app.analytics.page.PageRegistry;
import app.identity.AppUuid;
import app.identity.SessionUuid;
import config.StoreConfig;
import app.analytics.event.payload.ComponentInfo;
import app.analytics.event.payload.EventEnvelope;
import app.analytics.event.base.ClientEventBase;
import com.valsaro.pr.eventcollector.EventCollector;
import app.log2.AppLogger;
import app.rem.payload.RemRequest;
import app.rem.payload.SessionInfo;
import session.payload.SessionEventPayload;
import app.auth.sim.SdkUtil;
import app.storage2.AppPrefs;
import app.storage2.DisplaySize;
import tracking.events.ActionDetailPayload;
import tracking.events.ActionGroupPayload;
import tracking.events.UserActionBase;
import tracking.events.UserActionPayload;
import app.store.model.AlertPayload;
import app.store.model.ControlVariantPayload;
import app.store.model.IconPayload;
import app.store.model.MenuPayload;
import tracking.events.device.AdvertisingPayload;
import tracking.events.device.AdvertisingOptOut;
import tracking.events.device.AppInfoPayload;
import tracking.events.device.AppTimestamps;
import tracking.events.device.BasicComponentEvent;
import tracking.events.device.ComponentEvent;
import tracking.events.device.ComponentEventFull;
import tracking.events.device.ComponentEventLite;
import tracking.events.device.DeviceInfo;
import tracking.events.device.DeviceInfoPayload;
import tracking.events.device.PermissionSetting;
import tracking.events.device.ScreenResolution;
import tracking.events.device.SettingItem;
import tracking.events.device.TriggerEvent;
import app.analytics.event.BaseAnalyticsEvent;
import app.analytics.event.DeeplinkEvent;
import app.analytics.event.DownloadEvent;
import app.analytics.event.PageCardEvent;
import app.analytics.event.PageEvent;
import app.analytics.event.PageIdentityEvent;
import app.analytics.event.SimpleEvent;
import app.analytics.event.StatusEvent;
import app.analytics.event.detail.DetailAnalyticsEvent;
import app.analytics.event.detail.DetailBaseEvent;
import app.analytics.event.detail.DetailComponentEvent;
import app.analytics.event.detail.DetailComponentVariant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds one queue of pending envelopes per instance. The static builders read global singletons
 * (SessionState, SessionUuid, AppUuid, AppMetadata, Analytics), so they can run without an
 * instance.
 */
public class EventTracker {
    /**
     * Canonical class name, assigned in the static block. It is the log tag for SdkUtil.logError
     * and the component id that fillForegroundStart writes on info events.
     */
    public static final String tag;
    /**
     * Assigned to the PageRegistry singleton by the instance initializer. createSessionInfo reads
     * lastName, uuid and the per-name lookups from it.
     */
    public PageRegistry store;
    /**
     * Captured once at construction. The static helpers below still call
     * SessionState.getInstance() themselves rather than reading this field.
     */
    public final SessionState session = SessionState.getInstance();

    /**
     * Guarded by this tracker's monitor. Every method that touches it is synchronized, and
     * flushPendingEvents drains it.
     */
    public final List<EventEnvelope> pendingEvents;

    /**
     * One shared instance set by the static block. fillForegroundStart attaches this same object
     * to every info event, whereas buildAppInfo creates a fresh one per call.
     */
    public static ComponentInfo sdkInfo;

    static {
        // Gives sdkInfo the same fixed component id and version that buildAppInfo returns.
        ComponentInfo info = new ComponentInfo();
        info.withComponentId("com.example.analyticssdk");
        info.withComponentVersion("3.0.12");
        sdkInfo = info;
        tag = EventTracker.class.getCanonicalName();
    }

    /**
     * Wall-clock time in epoch milliseconds, boxed into a Long.
     */
    public static Long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Describes the host app, using the name and version from AppMetadata, rather than the fixed
     * SDK id that buildAppInfo uses.
     */
    public static ComponentInfo buildSdkInfo() {
        ComponentInfo sdkInfo = new ComponentInfo();
        sdkInfo.withComponentId(AppMetadata.getInstance().appName);
        sdkInfo.withComponentVersion(AppMetadata.getInstance().appVersion);
        return sdkInfo;
    }

    /**
     * Reads both id singletons on every call. A null uuid is logged and replaced by a single
     * space, so the launch and activation fields are never set to null.
     */
    public static SessionInfo buildTraceInfo() {
        SessionInfo sessionInfo = new SessionInfo();
        String launchId = " ";
        if (SessionUuid.getInstance().uuid != null) {
            launchId = SessionUuid.getInstance().uuid.toString();
        } else {
            SdkUtil.logError(tag, "Trace Id is null");
        }
        sessionInfo.setLaunchUuid(launchId);
        String appId = " ";
        if (AppUuid.getInstance().uuid != null) {
            appId = AppUuid.getInstance().uuid.toString();
        } else {
            SdkUtil.logError(tag, "Activation Id is null");
        }
        sessionInfo.setActivationUuid(appId);
        return sessionInfo;
    }

    /**
     * Returns a new ComponentInfo on each call with the fixed SDK id and version, so no two events
     * share one instance.
     */
    public static ComponentInfo buildAppInfo() {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.withComponentId("com.example.analyticssdk");
        componentInfo.withComponentVersion("3.0.12");
        return componentInfo;
    }

    /**
     * Applies the common lifecycle stamp in place and returns the same object: SDK info, fresh
     * trace ids, do-not-sell false and a random UUID client event id. A caller that needs a
     * specific client event id must set it after this call, as the foreground_start case does.
     */
    public static ClientEventBase fillLifecycleFields(BaseAnalyticsEvent anEvent) {
        anEvent.setAnalyticsSdk(buildAppInfo());
        anEvent.setSessionInfo(buildTraceInfo());
        Date date = new Date();
        Analytics analytics = Analytics.instance;
        anEvent.setDoNotSellFlag(Boolean.FALSE);
        anEvent.setClientEventId(UUID.randomUUID().toString());
        return anEvent;
    }

    /**
     * A null name falls back to the registry's lastName. That name is used for the per-name uuid
     * and page uuid lookups, and again to overwrite the display name and type through the
     * PageRegistry singleton.
     */
    public final PageData createSessionInfo(String name) {
        name = (name != null) ? name : store.lastName;
        PageData pageData = new PageData(store.uuid, name, store.getUuid(name), store.getPageUuid(name));
        pageData.setName(PageRegistry.getInstance().getName(name));
        pageData.setType(PageRegistry.getInstance().getString(name));
        return pageData;
    }

    /**
     * Both branches copy the timestamp and page name from eventData and attach app and trace info.
     * Only a non-empty session id is also written as the activation id. flushPendingEvents sets
     * the session id to null, so events built after a flush take the else branch until something
     * sets it again.
     */
    public static ClientEventBase fillUserActionBase(UserActionBase anEvent, ClickEventData eventData) {
        Boolean flag = false;
        String sessionGuid = SessionState.getInstance().sessionId;
        if (! TextUtils.isEmpty(sessionGuid)) {
            anEvent.setTimestamp(eventData.getTimestamp());
            anEvent.setPageName(eventData.getPageName());
            anEvent.setActivationId(sessionGuid);
            anEvent.setComponentInfo(buildAppInfo());
            anEvent.setSessionInfo(buildTraceInfo());
            Date date = new Date();
        } else {
            anEvent.setTimestamp(eventData.getTimestamp());
            anEvent.setPageName(eventData.getPageName());
            anEvent.setComponentInfo(buildAppInfo());
            anEvent.setSessionInfo(buildTraceInfo());
            Date date = new Date();
        }

        Analytics analytics = Analytics.instance;
        anEvent.setDoNotSellFlag(flag);
        anEvent.setClientEventId(UUID.randomUUID().toString());
        return anEvent;
    }

    /**
     * Returns a detail payload with id, type and label all null. eventData is not read, so null is
     * accepted.
     */
    public final ActionDetailPayload createEmptyEvent(EventData eventData) {
        ActionDetailPayload detailPayload = new ActionDetailPayload();
        detailPayload.setDetailId(null);
        detailPayload.setDetailType(null);
        detailPayload.setDetailLabel(null);
        return detailPayload;
    }

    /**
     * Every group field ends up null. requireNonNull makes a null eventData throw
     * NullPointerException, unlike createEmptyEvent.
     */
    public final ActionGroupPayload createEmptyAction(EventData eventData) {
        ActionGroupPayload actionGroupPayload = new ActionGroupPayload();
        Objects.requireNonNull(eventData);

        actionGroupPayload.setGroupName(null);
        actionGroupPayload.setSubGroup(null);
        actionGroupPayload.setGroupId(null);
        actionGroupPayload.setGroupType(null);
        actionGroupPayload.setGroupLabel(null);
        return actionGroupPayload;
    }

    /**
     * Does nothing while Analytics.appContext is null, so envelopes keep building up in
     * pendingEvents until a later call finds a context. Delivery is listener by listener: with
     * listeners L1 and L2 and envelopes E1 and E2 the order is L1E1, L1E2, L2E1, L2E2. The list is
     * then posted, its size is logged, it is cleared, and the global session id is reset.
     */
    public final synchronized void flushPendingEvents() {
        if (Analytics.appContext != null) {
            List<EventEnvelope> payloadList = pendingEvents;
            if (!Analytics.listeners.isEmpty()) {
                for (AnalyticsListener listener : Analytics.listeners) {
                    for (EventEnvelope payload : payloadList) {
                        listener.accept(payload);
                    }
                }
            }

            // Reads the configured store name into a local variable.
            String storeName = StoreConfig.storeName;
            EventCollector.getEventCollector(Analytics.appContext).postEvents(pendingEvents);
            AppLogger.info("DBMCount: " + pendingEvents.size());
            // Clearing happens only after the listeners and postEvents have been handed the list,
            // so they see the full batch.
            pendingEvents.clear();
            // Resets the session id, so later user-action events omit the activation id until a
            // new session id is set.
            SessionState.getInstance().sessionId = null;
        }
    }

    /**
     * Stamps an info event and links it to its launch event through a TriggerEvent. The trigger's
     * client event id is data.pageTitle and its type is foreground_start, which matches the client
     * event id that createLifecycleEvent gives the foreground_start event built from the same
     * data. The event's own client event id is a fresh random UUID.
     */
    public final ClientEventBase fillForegroundStart(
        ComponentEvent event, LifecycleEventData data) {
        event.withComponentId(tag);
        event.withAnalyticsSdk(sdkInfo);
        TriggerEvent triggerEvent = new TriggerEvent();
        triggerEvent.withClientEventId(data.pageTitle);
        triggerEvent.withEventType("analytics.lifecycle.foreground_start");
        event.withTriggerEventReference(triggerEvent);
        event.setSessionInfo(buildTraceInfo());
        Analytics analytics = Analytics.instance;
        event.setDoNotSellFlag(Boolean.FALSE);
        Date timestamp = new Date();
        event.setClientEventId(UUID.randomUUID().toString());
        return event;
    }

    /**
     * Chooses the lifecycle payload class from the type string. An unknown type returns null, and
     * a null type throws NullPointerException because a String switch calls hashCode.
     */
    public static ClientEventBase createLifecycleEvent(String type, LifecycleEventData data) {
        BaseAnalyticsEvent result;
        switch (type) {
            // Returns early so its client event id can be replaced by data.pageTitle after
            // fillLifecycleFields has assigned a random one. Info events from the same data use
            // that pageTitle as their trigger reference.
            case "analytics.lifecycle.foreground_start": {
                SimpleEvent startEvent = new SimpleEvent();
                startEvent.withComponentId(data.getComponentId());
                fillLifecycleFields(startEvent);
                startEvent.setClientEventId(data.pageTitle);
                return startEvent;
            }
            case "analytics.lifecycle.deeplink": {
                DeeplinkEvent deeplinkEvent = new DeeplinkEvent();
                deeplinkEvent.setDeeplinkDestination(data.deepLinkUrl);
                deeplinkEvent.setDeeplinkRedirect(data.deepLinkSource);
                // The deep link type is stored in the external campaign id field.
                deeplinkEvent.setExtCampaignId(data.deepLinkType);
                result = deeplinkEvent;
                break;
            }
            case "analytics.lifecycle.card_load_start": {
                PageCardEvent cardEvent = new PageCardEvent();
                cardEvent.setPageIdentity(data.pageInfo);
                cardEvent.setCardIdentity(data.clickEvent);
                result = cardEvent;
                break;
            }
            case "analytics.lifecycle.card_load_stop": {
                DownloadEvent downloadEvent = new DownloadEvent();
                downloadEvent.setPageIdentity(data.pageInfo);
                downloadEvent.setCardIdentity(data.clickEvent);
                // The download state comes from data.loaded. Page and card identities come from
                // pageInfo and clickEvent, as in card_load_start.
                downloadEvent.setDownloadState(data.loaded);
                result = downloadEvent;
                break;
            }
            case "analytics.lifecycle.foreground_stop": {
                result = new PageEvent();
                Long elapsedTime = data.elapsedTime;
                break;
            }
            case "analytics.lifecycle.service_start":
                result = new DetailAnalyticsEvent();
                break;
            case "analytics.lifecycle.service_stop": {
                result = new DetailComponentVariant();
                Long elapsedTime = data.elapsedTime;
                break;
            }
            case "analytics.lifecycle.activity_launch":
                result = new DetailBaseEvent();
                break;
            case "analytics.lifecycle.activity_destroy": {
                result = new DetailComponentEvent();
                Long elapsedTime = data.elapsedTime;
                break;
            }
            case "analytics.lifecycle.page_fetch_start": {
                PageIdentityEvent fetchStartEvent = new PageIdentityEvent();
                fetchStartEvent.setPageIdentity(data.pageInfo);
                result = fetchStartEvent;
                break;
            }
            case "analytics.lifecycle.page_fetch_stop": {
                StatusEvent statusEvent = new StatusEvent();
                statusEvent.setPageIdentity(data.pageInfo);
                // The status code is taken from positionText and the reason from contentKey.
                statusEvent.setStatusCode(data.positionText);
                statusEvent.setStatusReason(data.contentKey);
                result = statusEvent;
                break;
            }
            // Unknown types skip the shared stamping below and return null.
            default:
                result = null;
                break;
        }
        // Shared tail for every case except foreground_start: set the component id from data, then
        // apply the lifecycle stamp.
        if (result != null) {
            result.withComponentId(data.getComponentId());
            fillLifecycleFields(result);
        }
        return result;
    }

    /**
     * Builds device and environment info events. Each known type yields a ComponentEvent subtype
     * that fillForegroundStart then links to the launch event. An unknown type returns null
     * straight from the switch and is never stamped.
     */
    public final ClientEventBase createInfoEvent(String type, LifecycleEventData data) {
        ComponentEvent result;
        switch (type) {
            case "analytics.info.permissions": {
                    result = new ComponentEventFull();
                    final List<PermissionSetting> permissionList = new ArrayList<>();

                    // Each entry produces one PermissionSetting, in array order, whose name is the
                    // text after the last dot, in lower case.
                    final String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.MICROPHONE", "android.permission.READ_CONTACTS", "android.permission.ACCESS_NOTIFICATION_POLICY", "com.android.launcher.permission.UNINSTALL_SHORTCUT", "android.permission.USE_FINGERPRINT", "android.permission.CALL_PHONE", "android.permission.CALL_PRIVILEGED"};
                    Context aCtx = Analytics.appContext;
                    // Without an app context no checks run, but an empty permission list is still
                    // attached.
                    if (aCtx != null) {
                        for (String permission : permissions) {
                            boolean isGranted = (ContextCompat.checkSelfPermission(aCtx, permission) == PackageManager.PERMISSION_GRANTED);
                            PermissionSetting setting = new PermissionSetting();
                            // For example, android.permission.CAMERA becomes camera and
                            // android.permission-group.MICROPHONE becomes microphone.
                            setting.withPermissionName(permission.substring(permission.lastIndexOf(".")
                                + 1).toLowerCase());
                            setting.withIsAllowed(isGranted);
                            permissionList.add(setting);
                        }
                    }
                    ((ComponentEventFull) result).withPermissions(permissionList);
                }
                break;
            case "analytics.info.device_info": {
                DeviceInfoPayload deviceEvent = new DeviceInfoPayload();
                // Screen dimensions are read from the app context when the event is built.
                DisplaySize displaySize = new DisplaySize(Analytics.appContext);
                DeviceInfo deviceInfo = new DeviceInfo();
                ComponentInfo application = new ComponentInfo();
                application.withComponentId(AppMetadata.getInstance().appName);
                application.withComponentVersion(AppMetadata.getInstance().appVersion);
                deviceInfo.withGeneratingApplication(application);
                deviceInfo.withOsVersion(Build.VERSION.RELEASE);
                String manufacturer = Build.MANUFACTURER;
                deviceInfo.withOemId(manufacturer);
                // Width and height are joined with " x ", for example 1080 and 2340 give "1080 x
                // 2340".
                deviceInfo.withScreenSize(String.valueOf(displaySize.width) + " x " + String.valueOf(displaySize.height));
                // Records the language name as displayed in the default locale, not a language
                // code.
                deviceInfo.withOsLanguage(Locale.getDefault().getDisplayLanguage());
                deviceInfo.withScreenResolution(new ScreenResolution());
                deviceEvent.withDeviceInfo(deviceInfo);
                result = deviceEvent;
                break;
            }
            case "analytics.info.advertising_info": {
                AdvertisingPayload advertisingEvent = new AdvertisingPayload();
                AdvertisingOptOut optOut = new AdvertisingOptOut();
                // The opt-out field is given data.advertisingId as its value.
                optOut.withAdvertisingOptOut(data.advertisingId);
                advertisingEvent.withAdvertisingInfo(optOut);
                result = advertisingEvent;
                break;
            }
            case "analytics.info.accessibility_settings": {
                BasicComponentEvent event = new BasicComponentEvent();
                final Context aCtx = Analytics.appContext;
                // Without a context the bare event is returned, with no settings list. It is still
                // linked by fillForegroundStart.
                if (aCtx == null) {
                    result = event;
                    break;
                }
                Boolean flag = true;
                Boolean aFalse = false;

                final List<SettingItem> isSupport = new ArrayList<>();
                final List<SettingItem> accessibility = new ArrayList<>();
                // These three items sit at indices 0, 1 and 2, which the loop below updates by
                // position.
                SettingItem selectToSpeak = new SettingItem();
                selectToSpeak.withSettingName("SelectToSpeak");
                selectToSpeak.withIsEnabled(aFalse);
                accessibility.add(selectToSpeak);
                SettingItem switchAccess = new SettingItem();
                switchAccess.withSettingName("SwitchAccess");
                switchAccess.withIsEnabled(aFalse);
                accessibility.add(switchAccess);
                SettingItem talkback = new SettingItem();
                talkback.withSettingName("Talkback");
                talkback.withIsEnabled(aFalse);
                accessibility.add(talkback);
                // enabled_accessibility_services holds colon-separated service component names.
                // Each entry is matched by substring: SelectToSpeak and SwitchAccess are exclusive
                // of each other through else-if, while TalkBack is checked on its own.
                final TextUtils.SimpleStringSplitter stringSplitter = new TextUtils.SimpleStringSplitter(':');
                final String settingDebug = Settings.Secure.getString(aCtx.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
                // The setting can be null when no services are enabled, in which case all three
                // items stay false.
                if (settingDebug != null) {
                    stringSplitter.setString(settingDebug);
                    while (stringSplitter.hasNext()) {
                        final String accessibilityService = stringSplitter.next();
                        if (accessibilityService.contains("SelectToSpeakService")) {
                            accessibility.get(0).setIsEnabled(true);
                        } else if (accessibilityService.contains("SwitchAccessService")) {
                            accessibility.get(1).setIsEnabled(true);
                        }
                        if (accessibilityService.contains("TalkBackService")) {
                            accessibility.get(2).setIsEnabled(true);
                        }
                    }
                }
                isSupport.addAll(accessibility);
                final float fontScale = aCtx.getResources().getConfiguration().fontScale;
                // Added to the list with only a name set.
                SettingItem fontSize = new SettingItem();
                fontSize.withSettingName("Font size");
                isSupport.add(fontSize);
                Boolean magnificationEnabled;
                // Settings.Secure.getInt throws when the key is missing. Any exception is reported
                // as magnification disabled, and only a stored value of 1 counts as enabled.
                try {
                    if (Settings.Secure.getInt(aCtx.getContentResolver(), "accessibility_display_magnification_enabled") == 1) {
                        magnificationEnabled = flag;
                    }
                    else {
                        magnificationEnabled = aFalse;
                    }
                }
                catch (Exception ex) {
                    magnificationEnabled = aFalse;
                }
                SettingItem magnification = new SettingItem();
                magnification.withSettingName("Magnification");
                magnification.withIsEnabled(magnificationEnabled);
                isSupport.add(magnification);

                // Speech To Text is true only when the voice details intent is non-null and
                // resolves to at least one activity. flag starts true and is reused here, dropping
                // to false when nothing resolves.
                final Intent voiceDetails = RecognizerIntent.getVoiceDetailsIntent(aCtx);
                final List<ResolveInfo> speech = (voiceDetails == null) ? new ArrayList<ResolveInfo>() : aCtx.getPackageManager().queryIntentActivities(new Intent(voiceDetails), 0);
                if (speech.size() == 0) {
                    flag = aFalse;
                }
                SettingItem speechToText = new SettingItem();
                speechToText.withSettingName("Speech To Text");
                speechToText.withIsEnabled(flag);
                isSupport.add(speechToText);
                result = event.withAccessibilitySettings(isSupport);
                break;
            }
            case "analytics.info.app_info": {
                AppInfoPayload appInfoEvent = new AppInfoPayload();
                AppTimestamps timestamps = new AppTimestamps();
                // Install and upgrade times come from AppMetadata. The launch times are stored as
                // epoch longs and converted by SdkUtil.longToDate.
                timestamps.withInstallTimestamp(AppMetadata.getInstance().firstInstall);
                timestamps.withUpgradeTimestamp(AppMetadata.getInstance().lastUpdate);
                timestamps.withFirstLaunchTimestamp(SdkUtil.longToDate(AppPrefs.getAppLaunchTime()));
                // Reads lastLaunchTime from the shared preferences, with 0 when it was never
                // stored.
                timestamps.withLastLaunchTimestamp(SdkUtil.longToDate(AppPrefs.prefs.getLong("lastLaunchTime", 0L)));
                appInfoEvent.withAppInfo(timestamps);
                result = appInfoEvent;
                break;
            }
            // Network type and signal are worked out only when a context exists. In every case the
            // event returned is a new ComponentEventLite.
            case "analytics.info.network_environment": {
                if (Analytics.appContext != null) {
                    PageViewInfo pageViewInfo = new PageViewInfo();
                    final Context context = Analytics.appContext;
                    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    // "phone" is the value of Context.TELEPHONY_SERVICE. Without a manager the
                    // type is 0, which falls to the default case.
                    int code = (telephonyManager != null) ? telephonyManager.getNetworkType() : 0;
                    int n;
                    // map the telephony network type to the reported code
                    switch (code) {
                        case 1: {
                            n = 1;
                            break;
                        }
                        case 2: {
                            n = 2;
                            break;
                        }
                        case 3: {
                            n = 3;
                            break;
                        }
                        case 8: {
                            n = 8;
                            break;
                        }
                        case 9: {
                            n = 9;
                            break;
                        }
                        case 10: {
                            n = 10;
                            break;
                        }
                        case 13: {
                            n = 13;
                            break;
                        }
                        case 11: {
                            n = 11;
                            break;
                        }
                        case 4: {
                            n = 4;
                            break;
                        }
                        case 5: {
                            n = 5;
                            break;
                        }
                        case 6: {
                            n = 6;
                            break;
                        }
                        // Types 7 and 12 both become 7. Every other listed type keeps its value,
                        // and unlisted ones become 0: 13 stays 13, 12 becomes 7, and 20 becomes 0.
                        case 7:
                        case 12: {
                            n = 7;
                            break;
                        }
                        case 14: {
                            n = 14;
                            break;
                        }
                        case 15: {
                            n = 15;
                            break;
                        }
                        case 16: {
                            n = 16;
                            break;
                        }
                        default: {
                            n = 0;
                            break;
                        }
                    }

                    pageViewInfo.code = n;
                    final TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    int signalInfo = 0;
                    // Cell info is read only with fine location granted. Otherwise the signal
                    // stays 0.
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                        // getAllCellInfo can return null. The first WCDMA, GSM or LTE cell in the
                        // list supplies the dBm and ends the loop, and other cell types are
                        // skipped. For example, [NR cell, LTE at -95] gives -95.
                        List<CellInfo> cellInfos = telManager.getAllCellInfo();
                        if (cellInfos != null && cellInfos.size() > 0) {
                            for (int i = 0; i < cellInfos.size(); i++) {
                                if (cellInfos.get(i) instanceof CellInfoWcdma) {
                                    CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellInfos.get(i)).getCellSignalStrength();
                                    signalInfo = cellSignalStrengthWcdma.getDbm();
                                    break;
                                }
                                else if (cellInfos.get(i) instanceof CellInfoGsm) {
                                    CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cellInfos.get(i)).getCellSignalStrength();
                                    signalInfo = cellSignalStrengthGsm.getDbm();
                                    break;
                                }
                                else if (cellInfos.get(i) instanceof CellInfoLte) {
                                    CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfos.get(i)).getCellSignalStrength();
                                    signalInfo = cellSignalStrengthLte.getDbm();
                                    break;
                                }
                            }
                        }
                    }
                    // The signal is kept as a decimal string, such as "-95", or "0" when no cell
                    // was read, and is parsed back into a Long.
                    pageViewInfo.message = Integer.toString(signalInfo);
                    final Long sigValue = Long.valueOf(pageViewInfo.message);
                }
                result = new ComponentEventLite();
                break;
            }
            default:
                return null;
        }
        // Reached only for known types, so each returned info event carries the foreground_start
        // trigger reference.
        fillForegroundStart(result, data);
        return result;
    }

    /**
     * Several types pass the click object itself as both the payload and the data source, so
     * ClickEventData must be a UserActionBase. menu_selection goes through fillCommonFields
     * instead, which copies no timestamp or page name from the click and sets no client event id.
     * Unknown types return null.
     */
    public static ClientEventBase createUserActionEvent(String type, ClickEventData click) {
        ClientEventBase result;
        switch (type) {
            case "analytics.useraction.button_click":
                result = fillUserActionBase(click, click);
                break;
            case "analytics.useraction.card_click":
                result = fillUserActionBase(click, click);
                break;
            case "analytics.useraction.alert_click":
                AlertPayload alertAction = new AlertPayload();
                // The alert title comes from targetName, the element name from alertName, and the
                // control name and location from the click.
                alertAction.setAlertTitle(click.targetName);
                alertAction.withControlName(click.getControlName());
                alertAction.withElementLocation(click.getElementLocation());
                alertAction.setElementName(click.alertName);
                result = fillUserActionBase(alertAction, click);
                break;
            case "analytics.useraction.tab_click":
                result = fillUserActionBase(click, click);
                break;
            case "analytics.useraction.link_click":
                result = fillUserActionBase(click, click);
                break;
            case "analytics.useraction.switch_click":
                ControlVariantPayload switchAction = new ControlVariantPayload();
                String switchName = click.switchState;
                // The variant payload is stamped from the click. The switch state read above is
                // not copied onto it.
                result = fillUserActionBase(switchAction, click);
                break;
            case "analytics.useraction.do_not_sell_intent":
                result = fillUserActionBase(click, click);
                break;
            case "analytics.useraction.menu_selection":
                MenuPayload menuAction = new MenuPayload();
                // The menu item name reuses alertName, and the menu name comes from sourceScreen.
                menuAction.setItemName(click.alertName);
                menuAction.setMenuName(click.sourceScreen);
                result = fillCommonFields(menuAction);
                break;
            case "analytics.useraction.icon_click":
                IconPayload iconAction = new IconPayload();
                String iconName = click.iconName;
                iconAction.setIconId(iconName);
                result = fillUserActionBase(iconAction, click);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Stamps the page name with its own current value, plus app and trace info and do-not-sell
     * false. The activation id is written only when the session id is non-empty. No client event
     * id is assigned here, so queueEvent adds one afterwards. The final cast throws
     * ClassCastException unless the runtime object is a RemRequest.
     */
    public static RemRequest fillCommonFields(UserActionPayload event) {
        ClientEventBase result;
        Boolean flag = false;
        String sessionGuid = SessionState.getInstance().sessionId;
        if (! TextUtils.isEmpty(sessionGuid)) {
            event.setActivationId(SessionState.getInstance().sessionId);
            event.setPageName(event.getPageName());
            event.setComponentInfo(buildAppInfo());
            event.setSessionInfo(buildTraceInfo());
            Analytics analytics = Analytics.instance;
            event.setDoNotSellFlag(flag);
            Date date = new Date();
            result = event;
        } else {
            event.setPageName(event.getPageName());
            event.setComponentInfo(buildAppInfo());
            event.setSessionInfo(buildTraceInfo());
            Analytics analytics = Analytics.instance;
            event.setDoNotSellFlag(flag);
            Date date = new Date();
            result = event;
        }
        return (RemRequest)result;
    }

    /**
     * Both the component and the analytics SDK fields receive the fixed SDK info. The envelope is
     * then queued, which also triggers a flush.
     */
    public synchronized void recordOtherEvent(String type, SessionEventPayload event) {
        event.setComponentInfo(buildAppInfo());
        event.setAnalyticsSdk(buildAppInfo());
        event.setSessionInfo(buildTraceInfo());
        Analytics analytics = Analytics.instance;
        event.setDoNotSellFlag(Boolean.FALSE);
        Date timestamp = new Date();
        event.setClientEventId(UUID.randomUUID().toString());
        addPendingEvent(type, event);
    }

    /**
     * Adds the client event id that fillCommonFields leaves unset, then queues the event.
     */
    public synchronized void queueEvent(String type, UserActionPayload data) {
        ClientEventBase base = fillCommonFields(data);
        base.setClientEventId(UUID.randomUUID().toString());
        addPendingEvent(type, base);
    }

    /**
     * The launch event is queued first, under the caller's type but built as foreground_start, so
     * that the info events after it can reference its pageTitle id. Each addPendingEvent flushes
     * right away, so with a context present every event is posted on its own. Foreground launches
     * add four more info events and start an AdvertisingInfoThread. The nested synchronized calls
     * re-enter the monitor this method already holds.
     */
    public final synchronized void recordStartupEvents(String type, LifecycleEventData data) {
        addPendingEvent(type, createLifecycleEvent(
                             "analytics.lifecycle.foreground_start", data));
        addPendingEvent("analytics.info.network_environment",
                             createInfoEvent("analytics.info.network_environment", data));

        if (data.foreground) {
            addPendingEvent("analytics.info.device_info",
                            createInfoEvent("analytics.info.device_info", data));
            addPendingEvent("analytics.info.app_info",
                            createInfoEvent("analytics.info.app_info", data));
            addPendingEvent("analytics.info.permissions",
                            createInfoEvent("analytics.info.permissions", data));

            addPendingEvent("analytics.info.accessibility_settings",
                            createInfoEvent("analytics.info.accessibility_settings", data));
            new AdvertisingInfoThread(this, data).start();
        }
    }

    /**
     * Location is attached only when coarse location is not denied. It comes from the first
     * enabled provider that getProviders(true) reports, and latitude and longitude are null when
     * there is no permission, no provider or no fix.
     */
    public final synchronized void addPendingEvent(String type, ClientEventBase event) {
        Location lastKnown = null;
        final Context aCtx = Analytics.appContext;
        boolean isGranted = aCtx != null && ContextCompat.checkSelfPermission(aCtx,
                "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_DENIED;

        if (isGranted) {
            LocationManager lManager = (LocationManager) Analytics.appContext.getSystemService(Context.LOCATION_SERVICE);
            if (lManager != null && lManager.getProviders(true).size() > 0) {
                lastKnown = lManager.getLastKnownLocation(lManager.getProviders(true).get(0));
            }
        }
        EventEnvelope eventEnvelope = new EventEnvelope();
        eventEnvelope.withEventData(event);
        eventEnvelope.setEventType(type);
        eventEnvelope.withLocationLat((lastKnown != null) ? lastKnown.getLatitude() : null);
        eventEnvelope.withLocationLong((lastKnown != null) ? lastKnown.getLongitude() : null);
        eventEnvelope.setClientVersion(AppMetadata.getInstance().appVersion);
        Date timestamp = new Date();
        // Appended first and then flushed straight away, so with a context present the queue holds
        // at most this envelope plus any left from calls made without a context.
        pendingEvents.add(eventEnvelope);
        flushPendingEvents();
    }

    {
        // Runs before any constructor body, so store and pendingEvents are set before any method
        // can use them.
        this.store = PageRegistry.getInstance();
        this.pendingEvents = new ArrayList<>();
    }
}
