/*
 * Collects an alias, an avatar and an adult or child role for the device being registered, then
 * hands them to RegisterJobIntentService and waits for the outcome on the EventBus. onCreate
 * builds the form bindings by hand, copies the needed views into fields and wires the listeners;
 * the text watcher keeps the continue button in step with the alias, and the radios keep the role
 * selection in step. Choosing the child role launches a confirmation screen whose result may
 * revert the choice to adult. Registration results arrive as events tagged DEVICE_REGISTERED,
 * received only between onStart and onStop, and either open the main screen or show an error.
 */
package com.dallenia.safepath.family.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.apptentive.ApptentiveHelper;
import app.core.PermissionChecker;
import app.ui.binding.ActionFormBinding2;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.RadioOptionsBinding;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.device.settings.DeviceSettings;
import app.network.api.error.ErrorType;
import app.expired.ErrorLogConsumer;
import app.expired.RegisterDeviceAvatarClickListener;
import app.expired.RegisterDeviceClickListener;
import app.expired.RegisterDeviceConfirmDialogAction;
import app.expired.RegisterDeviceDataConsumer;
import app.expired.RegisterDeviceNoClickListener;
import app.expired.RegisterDeviceYesClickListener;
import activitybase.BaseActivity;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;

import b.g.a.j;
import b.l.e.x.h;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceRole;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.common.ui.dialogs.DialogHelper;

/**
 * Acts as its own OnCheckedChangeListener, attached to the child radio only, and as the
 * TextWatcher for the alias field.
 */
public class RegisterDeviceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        TextWatcher {

    public static final int ZERO_CODE = 0;
    public DispatcherProvider settingsHelper;
    public j imageLoader;
    public ApptentiveHelper eventTracker;
    public PermissionChecker provider;
    public AnalyticsTracker analyticsTracker;
    /**
     * Holds the subscription started in onCreate; it is disposed in onDestroy so its consumer is
     * not called after the activity is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ActionFormBinding2 binding;
    public Button continueButton;
    public EditText aliasEditText;
    public CircularImageView avatarView;
    public ImageView adultImageView;
    public ImageView childImageView;
    public RadioButton adultRadio;
    public RadioButton childRadio;
    /**
     * Avatar shown in avatarView; setAvatar replaces it and never leaves it null, falling back to
     * a placeholder.
     */
    public Avatar selectedAvatar;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.from(this);
        toolbarBuilder.setTitle(StringResources.register_device_toolbar_title);
        toolbarBuilder.apply();
    }

    /**
     * The progress indicator stays visible until one of the DEVICE_REGISTERED handlers below hides
     * it; the job runs outside the activity, so its result comes back only through EventBus.
     */
    public final void registerDevice(final String alias, final Avatar avatar) {
        setProgressVisible(true, null);
        analyticsTracker.logEvent("RegisterDeviceBtn");
        RegisterJobIntentService.enqueueRegister(this, alias, avatar);
    }

    /**
     * Keeps the two role icons and radios mutually exclusive: each icon is given the ColorK style
     * id when its role is selected and the ColorF one otherwise. Changing childRadio to checked
     * here triggers onCheckedChanged and so the child confirmation screen; unchecking it does not.
     */
    public final void selectDeviceRole(final boolean isAdult) {
        new r2.c.a(adultImageView)
                .a(isAdult ? StyleIds.SafePath_ImageView_Circle_Solid_ColorK_Stroke_ColorH
                        : StyleIds.SafePath_ImageView_Circle_Solid_ColorF_Stroke_ColorH);
        new r2.c.a(childImageView)
                .a(isAdult ? StyleIds.SafePath_ImageView_Circle_Solid_ColorF_Stroke_ColorH
                        : StyleIds.SafePath_ImageView_Circle_Solid_ColorK_Stroke_ColorH);
        adultRadio.setChecked(isAdult);
        childRadio.setChecked(!isAdult);
    }

    /**
     * A null avatar, such as a result without the extra, is replaced by one built from the
     * no-photo drawable's resource URI, so loadAvatar always gets a value.
     */
    public final void setAvatar(final Avatar avatar) {
        if (avatar != null) {
            selectedAvatar = avatar;
        } else {
            selectedAvatar = AvatarHelper.createAvatarFromUri(
                    WearHelper.resourceUri(this, DrawableResources.ic_avatar_nophoto)
            );
        }
        AvatarHelper.loadAvatar(imageLoader, avatarView, selectedAvatar);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        timber.log.Timber.d("checkChanges", new Object[0]);
        // Enables continue only for a non-blank alias: "  " trims to empty and disables it, while
        // " ab " enables it.
        continueButton.setEnabled(!TextUtils.isEmpty(aliasEditText.getText().toString().trim()));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int first, int count, int after) {
        //empty
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int first, int before, int after) {
        //empty
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        timber.log.Timber.d("onActivityResult", new Object[0]);
        // 4: avatar picker, 654: child profile confirmation
        if (4 == requestCode && -1 == resultCode) {
            // getParcelableExtra returns null when EXTRA_AVATAR is absent, which setAvatar turns
            // into the placeholder.
            setAvatar((Avatar) data.getParcelableExtra("EXTRA_AVATAR"));
        }

        // Only an OK result with the flag true keeps the child role checked. Any other result
        // reverts to adult.
        if (654 == requestCode) {
            final boolean isConfirmed = RESULT_OK == resultCode && data != null
                    && data.getBooleanExtra("EXTRA_CONFIRMED", false);
            if (!isConfirmed) {
                // Reverting calls setChecked(false) on childRadio, which reaches onCheckedChanged
                // with false and so does not relaunch the confirmation.
                selectDeviceRole(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never runs the default handler here; it only shows the dialog built by
        // RegisterDeviceConfirmDialogAction.
        showDialog(new RegisterDeviceConfirmDialogAction(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fires when the child role becomes checked, by a tap or by code; unchecking is ignored.
        // The answer is handled under request 654 in onActivityResult.
        if (isChecked) {
            startActivityForResult(
                    new Intent(this, ConfirmChildActivity.class),
                    654
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so the injected fields are set before any code below uses them.
        getActivityComponent().injectRegisterDevice(this);
        super.onCreate(savedInstanceState);

        // Each requireView call throws if the layout lacks that id, so a layout that drops one of
        // these views fails here at creation.
        View root = getLayoutInflater().inflate(LayoutIds.activity_register_device, null, false);
        Button submitButton = (Button) requireView(root, ViewIds.continue_button);
        Guideline guideline12 = (Guideline) requireView(root, ViewIds.guideline12);
        Guideline guideline13 = (Guideline) requireView(root, ViewIds.guideline13);
        Guideline guideline38 = (Guideline) requireView(root, ViewIds.guideline38);
        Guideline guideline9 = (Guideline) requireView(root, ViewIds.guideline9);
        LinearLayout linearLayout2 = (LinearLayout) requireView(root, ViewIds.linearLayout2);
        EditText emailField = (EditText) requireView(root, ViewIds.view_alias_edit_text);
        AvatarEditBinding detailsSection = AvatarEditBinding.bind(requireView(root, ViewIds.view_avatar_edit));
        View profileTypeView = requireView(root, ViewIds.view_profile_type);

        Group adultGroup = (Group) requireView(profileTypeView, ViewIds.adult_group);
        TextView adultTextView = (TextView) requireView(profileTypeView, ViewIds.adult_text_view);
        TextView childTextView = (TextView) requireView(profileTypeView, ViewIds.child_text_view);
        ImageView adultCircleImage = (ImageView) requireView(profileTypeView, ViewIds.circle_image_view_adult);
        ImageView childCircleImage = (ImageView) requireView(profileTypeView, ViewIds.circle_image_view_child);
        TextView adultDetailText = (TextView) requireView(profileTypeView, ViewIds.detail_adult_text_view);
        TextView childDetailText = (TextView) requireView(profileTypeView, ViewIds.detail_child_text_view);
        Guideline guideline14 = (Guideline) requireView(profileTypeView, ViewIds.guideline14);
        Guideline guideline29 = (Guideline) requireView(profileTypeView, ViewIds.guideline29);
        TextView profileTypeText = (TextView) requireView(profileTypeView, ViewIds.profile_type_text_view);
        RadioButton radioAdult = (RadioButton) requireView(profileTypeView, ViewIds.radio_adult);
        RadioButton radioChild = (RadioButton) requireView(profileTypeView, ViewIds.radio_child);

        RadioOptionsBinding noticeSection = new RadioOptionsBinding((ConstraintLayout) profileTypeView, adultGroup,
                adultTextView, childTextView, adultCircleImage, childCircleImage, adultDetailText, childDetailText,
                guideline14, guideline29, profileTypeText, radioAdult, radioChild);
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new ActionFormBinding2(rootLayout, submitButton, guideline12, guideline13, guideline38,
                guideline9, linearLayout2, emailField, detailsSection, noticeSection);
        this.setContentView(rootLayout);

        analyticsTracker.trackScreen(this, "RegisterDevicePgView", null);

        // The rest of the class works through these fields rather than the binding; the binding's
        // emailField is the alias input.
        continueButton = binding.submitButton;
        aliasEditText = binding.emailField;
        avatarView = binding.detailsSection.avatarImage;
        adultImageView = binding.noticeSection.firstIcon;
        childImageView = binding.noticeSection.secondIcon;
        adultRadio = binding.noticeSection.firstRadio;
        childRadio = binding.noticeSection.secondRadio;

        // Adult is the default role; it is set before the checked-change listener is attached, so
        // this first call cannot launch the child confirmation.
        selectDeviceRole(true);
        adultRadio.setOnClickListener(new RegisterDeviceYesClickListener(this));
        childRadio.setOnClickListener(new RegisterDeviceNoClickListener(this));
        childRadio.setOnCheckedChangeListener(this);
        avatarView.setOnClickListener(new RegisterDeviceAvatarClickListener(this));

        binding.noticeSection.titleText.setText(StringResources.register_device_profile_type_title);
        continueButton.setOnClickListener(new RegisterDeviceClickListener(this));
        // The watcher runs only on later edits, so the button keeps its initial enabled state
        // until the alias first changes.
        aliasEditText.addTextChangedListener(this);

        DeviceUtils.adjustDrawableLevel(binding.detailsSection.editIcon.getDrawable(), 22.0);

        // Loads the initial data only on first creation; on recreation the saved state is non-null
        // and no new subscription is made. Errors go to ErrorLogConsumer.
        if (null == savedInstanceState) {
            disposables.add(h.r0(this, settingsHelper, provider)
                    .subscribe(new RegisterDeviceDataConsumer(this), ErrorLogConsumer.instance));
        }
    }

    // Looks up a view of the inflated layout and fails the same way view binding does when it is missing.
    private static View requireView(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so non-sticky events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ServerErrorException serverErrorException) {
        // Only the DEVICE_REGISTERED tag counts as a finished registration; events with other tags
        // are ignored.
        if ("DEVICE_REGISTERED".equals(serverErrorException.tag)) {
            final Bundle bundle = new Bundle();
            // Role is ADULT when the adult radio is checked and CHILD otherwise, in DeviceRole's
            // string form.
            bundle.putString("Role",
                    (adultRadio.isChecked() ? DeviceRole.ADULT : DeviceRole.CHILD).toString());

            // Success is sent to Firebase only when analytics are enabled
            AnalyticsTracker tracker = this.analyticsTracker;
            // ensureInitialized runs before getEventLogger; a null logger skips only the Firebase
            // event, not the rest of the success path.
            tracker.ensureInitialized();
            AnalyticsTracker.EventLogger eventLogger = tracker.getEventLogger();
            if (eventLogger != null) {
                FirebaseEventLogger firebaseEventLogger = (FirebaseEventLogger) eventLogger;
                if (firebaseEventLogger.preferences.isAnalyticsEnabled()) {
                    firebaseEventLogger.firebaseAnalytics.a.d(null, "RegisterDeviceSuccess", bundle, false, true, null);
                    // With event logging on in DeviceSettings, the event name and then one line
                    // per bundle key, here just Role, go to the debug log.
                    if (DeviceSettings.isAnalyticsEventsLogging()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{"RegisterDeviceSuccess"});
                        for (String key : bundle.keySet()) {
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                    new Object[]{"RegisterDeviceSuccess", key, bundle.get(key)});
                        }
                    }
                }
            }

            // Progress is hidden before the main screen opens, and finish closes this screen so
            // back does not return to it.
            eventTracker.sendEvent(this, "RegisterDeviceSuccess");
            setProgressVisible(false, null);
            openMainActivity();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ErrorResult errorEvent) {
        // Errors for other requests are ignored; a registration error logs an analytics event and
        // hides the progress indicator before anything else.
        if ("DEVICE_REGISTERED".equals(errorEvent.message)) {
            analyticsTracker.logEvent("RegisterDeviceError");
            setProgressVisible(false, null);
            // A plan limit gets the upgrade popup with the device-limit message; every other error
            // type goes to findByRequest.
            if (ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED.equals(errorEvent.error)) {
                DialogHelper.showUpgradePricePlanPopup(this, StringResources.upgrade_price_plan_popup_title,
                        StringResources.error_device_limit_reached, PricePlanUpgradeFeature.REGISTER_DEVICE, null);
            } else {
                findByRequest(errorEvent.error);
            }
        }
    }
}
