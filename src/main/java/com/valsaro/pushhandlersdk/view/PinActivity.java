/*
 * Runs the native PIN authentication screen for a push notification. onCreate sets the binding
 * layout and calls initialize. initialize dispatches a launch event and reads the notification
 * URL, authentication order and OAuth parameters from the intent extras. It then applies the
 * chosen language, sends a click event, builds and binds the PushBioViewModel, and starts login
 * with the URL. pinStatus picks the page name that onResume tracks as screen and session starts
 * and that onPause sends as a page-view stop.
 */
package com.valsaro.pushhandlersdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.action.UserActionEvent;
import app.analytics.events.LifecycleEvent;
import app.analytics.page.PageStartEvent;
import app.analytics.page.PageViewTracker;
import app.analytics.pageview.PageViewStopEvent;
import auth.feature.AppConfig;
import app.auth.sim.LanguageCode;
import app.auth.sim.SdkUtil;
import app.push.LayoutIds;
import app.push.api.PushRepository;
import app.selrovo.auth.PushBioViewModel;
import app.selrovo.auth.PushViewModelFactory;
import app.ui.binding3.PushBioBaseBinding;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * True Native Authentication UI code
 */
public class PinActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    /**
     * These are the possible values of pinStatus, and each one selects the page name used by the
     * analytics calls in onResume and onPause.
     */
    private static final int PIN_INITIAL = 0;
    private static final int PIN_INCORRECT = 1;
    private static final int PIN_FAILURE = 2;

    public String notificationUrl;

    public PushBioBaseBinding binding;

    public PushBioViewModel viewModel;

    public Map<String, String> oauthParams;

    /**
     * Read only by onPause and onResume. A value other than the three constants matches no case,
     * so no event is sent.
     */
    public int pinStatus = PIN_INITIAL;

    /**
     * Filled from the intent extras. initialize reads element 0 as the click event's extra, so the
     * array must be non-empty whenever extras are present.
     */
    public String[] notificationAuthOrder;

    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard with no extra conditions; the given view supplies the window
        // token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_push_pin);

        try {
            initialize();

            // The binding's views are not available here, so this access always fails.
            Objects.requireNonNull(binding);
            throw null;

        }catch(ASDKException exception){

            // Only an ASDKException from initialize is caught here. It is logged, and the activity
            // stays open with whatever setup had completed.
            timber.log.Timber.e(exception);
            return ;

        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Dispatched after super.onDestroy, tagged with the simple class name and carrying the
        // full class name as its payload.
        LifecycleEvent event = SdkUtil.newActivityDestroyEvent(PinActivity.class.getSimpleName());
        event.payload = getClass().getName();
        event.dispatch();

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // The binding's views are not available here, so this access always fails.
        if(hasFocus) {
            Objects.requireNonNull(binding);
            throw null;
        }
        Objects.requireNonNull(binding);
        throw null;

    }

    @Override
    public void onPause() {

        super.onPause();

        // Each status sends a page-view stop under the same page name that onResume started for
        // it, with the full class name as the referrer.
        switch (pinStatus) {

            case PIN_INITIAL:
                PageViewStopEvent.PageViewStopBuilder eventPinInitial = SdkUtil.newDeviceEvent("True Native", "NativePin");
                eventPinInitial.referrer = getClass().getName();
                eventPinInitial.send();
                break;
            case PIN_INCORRECT:
                PageViewStopEvent.PageViewStopBuilder eventPinSuccess = SdkUtil.newDeviceEvent("True Native", "NativePinSuccess");
                eventPinSuccess.referrer = getClass().getName();
                eventPinSuccess.send();
                break;
            case PIN_FAILURE:
                PageViewStopEvent.PageViewStopBuilder eventPinErrorOnly = SdkUtil.newDeviceEvent("True Native", "NativePinFailure");
                eventPinErrorOnly.referrer = getClass().getName();
                eventPinErrorOnly.send();
                break;

        }

    }

    @Override
    public void onResume() {

        super.onResume();

        // Each status records both a screen start and a session page view under one page name, so
        // onPause can close that same page.
        switch (pinStatus) {

            case PIN_INITIAL:
                PageStartEvent.PageStartBuilder eventPinInitial = SdkUtil.newScreenEvent("True Native", "NativePin");
                eventPinInitial.name = getClass().getName();
                eventPinInitial.track();
                PageViewTracker eventPinInitialPageView = SdkUtil.newSessionEvent("True Native", "NativePin");
                eventPinInitialPageView.name = getClass().getName();
                eventPinInitialPageView.track();
                break;
            case PIN_INCORRECT:
                PageStartEvent.PageStartBuilder eventPinSuccess = SdkUtil.newScreenEvent("True Native", "NativePinSuccess");
                eventPinSuccess.name = getClass().getName();
                eventPinSuccess.track();
                PageViewTracker eventPinSuccessPageView = SdkUtil.newSessionEvent("True Native", "NativePinSuccess");
                eventPinSuccessPageView.name = getClass().getName();
                eventPinSuccessPageView.track();
                break;
            case PIN_FAILURE:
                PageStartEvent.PageStartBuilder eventPinErrorOnly = SdkUtil.newScreenEvent("True Native", "NativePinFailure");
                eventPinErrorOnly.name = getClass().getName();
                eventPinErrorOnly.track();
                PageViewTracker eventPinErrorOnlyPageView = SdkUtil.newSessionEvent("True Native", "NativePinFailure");
                eventPinErrorOnlyPageView.name = getClass().getName();
                eventPinErrorOnlyPageView.track();
                break;
        }

    }

    /**
     * Setup login flows
     */
    public final void initialize() throws ASDKException {
        // Dispatched before any extras are read, so the launch is recorded even when the intent
        // carries no extras.
        LifecycleEvent event = SdkUtil.newActivityLaunchEvent(PinActivity.class.getSimpleName());
        event.payload = getClass().getName();
        event.dispatch();

        final Context appContext = this.getApplicationContext();

        Bundle bundle = getIntent().getExtras();
        // Without extras, notificationUrl and oauthParams stay null, and they are still passed to
        // the view model factory and to login below.
        if(null != bundle) {

            notificationUrl = bundle.getString("notification_url");
            notificationAuthOrder = bundle.getStringArray("notification_authentication_order");
            // Cast to HashMap. The containsKey call below requires this value to be non-null
            // whenever extras exist.
            oauthParams = (HashMap<String, String>) bundle.getSerializable("oauthParam");

            // Any language value other than "en" selects Spanish. If the key is absent, the stored
            // app locale is left unchanged.
            if (oauthParams.containsKey("language")) {
                LanguageCode language = LanguageCode.SPANISH;
                if ("en".equals(oauthParams.get("language"))) {
                    language = LanguageCode.ENGLISH;
                }
                AppConfig.INSTANCE.appLocale = language.index;
            }

            // Apply the configured app locale to this activity's resources.
            LanguageCode appLocale = LanguageCode.fromIndex(AppConfig.INSTANCE.appLocale);
            Locale locale = Locale.ENGLISH;
            try {
                // Index 1 maps to Spanish; every other index falls back to English.
                Locale newLocale = appLocale.index == 1 ? new Locale("es") : locale;
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                Configuration newConfiguration = new Configuration(configuration);
                newConfiguration.setLocale(newLocale);
                createConfigurationContext(newConfiguration);
                // updateConfiguration on this activity's own resources makes its later resource
                // lookups use the new locale. Any failure is only logged, and the previous locale
                // remains.
                resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }

            final String rid = bundle.getString("notification_title");
            UserActionEvent.ClickEventBuilder clickEvent;
            // The click builder is created while holding the SdkUtil class monitor, so it never
            // runs at the same time as other code synchronized on that class.
            synchronized (SdkUtil.class) {
                clickEvent = new UserActionEvent.ClickEventBuilder(rid);
            }
            final String tid = bundle.getString("notification_body");
            // The notification title, the notification body and the first authentication method
            // fill the click event's id, session id and extra.
            clickEvent.sessionId = tid;
            final String target = notificationAuthOrder[0];
            clickEvent.extra = target;
            clickEvent.send();

        }

        // Scoped to this activity's ViewModelStore, so the same PushBioViewModel is returned
        // across configuration changes. The factory receives the OAuth parameters read above.
        viewModel = new ViewModelProvider(this.getViewModelStore(),
                new PushViewModelFactory(appContext, new PushRepository(this), oauthParams)).get(PushBioViewModel.class);
        binding.setViewModel((PushBioViewModel) viewModel);

        // The lifecycle owner lets LiveData in the bound view model update the layout.
        // executePendingBindings applies the bindings now rather than on the next frame.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        // The URL is stored on the view model before login is started with it.
        viewModel.notificationUrl = notificationUrl;
        viewModel.login(notificationUrl);

    }

}
