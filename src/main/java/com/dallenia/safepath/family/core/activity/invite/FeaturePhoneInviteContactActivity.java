/*
 * Collects an alias and a phone number for a feature phone, then provisions it and uploads its
 * avatar. onCreate builds two bindings by hand, the outer form and the nested fields layout, and
 * hides two views of the fields layout. It also attaches a phone input helper, pre-fills from an
 * optional contact extra and loads a default avatar. Name edits reach this activity as TextWatcher
 * and re-evaluate whether send is enabled, and onActivityResult swaps the avatar. submitInvite
 * chains provisioning, encoding and uploading the avatar, and a follow-up step given the E.164
 * number. It runs on io with results on ui, and its subscription lives in disposables until
 * onDestroy.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.family.core.main.common.R;
import activitybase.BaseActivity;
import app.family.invite.callbacks.ChooseAvatarClickListener;
import app.family.invite.callbacks.ClientlessPhoneInviteAction;
import app.family.invite.callbacks.ContactProgressConsumer;
import app.family.invite.callbacks.FeaturePhoneInviteErrorHandler;
import app.family.invite.callbacks.FetchFileUrlFunction;
import app.family.invite.callbacks.InviteContactBackClickListener;
import app.family.invite.callbacks.InviteContactClickListener;
import app.family.invite.callbacks.InviteRepositories;
import app.family.core.main.common.activity.invite.PhoneTextWatcher;
import app.family.core.main.common.activity.invite.UploadAvatarFunction;
import app.apptentive.ApptentiveHelper;
import app.family.devices.AppSettings;
import app.family.devices.ResponseHandler;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.ErrorScreenBinding;
import app.ui.binding.FormFieldsBinding;
import app.ui.binding.LinearFormBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;

import b.g.a.j;
import b.l.e.x.h;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.google.i18n.phonenumbers.NumberParseException;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.FeaturePhoneProvision;
import com.dallenia.safepath.family.core.data.model.UIContact;

import java.util.concurrent.Callable;

import io.reactivex.disposables.CompositeDisposable;

public class FeaturePhoneInviteContactActivity extends BaseActivity implements TextWatcher {

    public InviteRepositories presenter;

    public j imageLoader;

    public ApptentiveHelper appConfig;

    public AppSettings contactSource;

    public DispatcherProvider stateManager;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Optional contact read from EXTRA_CONTACT; when present, its display name and selected number
     * pre-fill the two inputs.
     */
    public UIContact contact;
    /**
     * Starts as the no-photo drawable and is replaced by the avatar returned in onActivityResult;
     * submitInvite encodes whatever it holds when submit runs.
     */
    public Avatar selectedAvatar;
    /**
     * Owns the phone input field; submitInvite checks and parses the number through it.
     */
    public PhoneNumberInputHelper autoCompleteHelper;

    // view bindings
    public LinearFormBinding binding2;
    public FormFieldsBinding binding;
    public EditText nameEditText;
    public EditText phoneNumberEditText;
    public View orLineView;
    public View orLineAltView;
    public CircularImageView avatarView;
    public ImageView avatarImageView;
    public Button sendButton;
    public boolean onboardingFlow;

    @Override
    public void setupViews() {
       ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
       toolbarBuilder.homeAsUpEnabled = true;
       toolbarBuilder.setTitle(R.string.invite_contact_toolbar_title);
       toolbarBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectFeaturePhoneInviteContact(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_invite_feature_phone, null, false);
        LinearFormBinding inflated = null;
        FormFieldsBinding fields = null;
        // the view whose resources name a missing id
        View missingParent = view;
        // Each lookup runs only after every earlier one found its view, and missingId is advanced
        // first, so a failure leaves it naming the absent view.
        int missingId = R.id.add_new_phone_bottom_text_view;
        TextView bottomTextView = view.findViewById(missingId);
        if (bottomTextView != null) {
            missingId = R.id.guideline36;
            Guideline guideline36 = view.findViewById(missingId);
            if (guideline36 != null) {
                missingId = R.id.guideline37;
                Guideline guideline37 = view.findViewById(missingId);
                if (guideline37 != null) {
                    missingId = R.id.invite_featurephone_layout;
                    ConstraintLayout inviteLayout = view.findViewById(missingId);
                    if (inviteLayout != null) {
                        missingId = R.id.invite_fields_layout;
                        View fieldsView = view.findViewById(missingId);
                        if (fieldsView != null) {
                            // From here ids are looked up inside the fields sub-layout, so
                            // missingParent switches to it to resolve the resource name; it
                            // switches back before the error layout lookup.
                            missingParent = fieldsView;
                            missingId = R.id.guideline;
                            Guideline guideline = fieldsView.findViewById(missingId);
                            if (guideline != null) {
                                // The fields view is cast to ConstraintLayout and passed twice to
                                // FormFieldsBinding, so the included layout's root must be a
                                // ConstraintLayout.
                                ConstraintLayout fieldsLayout = (ConstraintLayout) fieldsView;
                                missingId = R.id.phone_number_view;
                                View phoneNumberView = fieldsView.findViewById(missingId);
                                if (phoneNumberView != null) {
                                    CountryCodePhoneBinding phoneBinding = CountryCodePhoneBinding.bind(phoneNumberView);
                                    missingId = R.id.view_avatar_edit;
                                    View avatarEditView = fieldsView.findViewById(missingId);
                                    if (avatarEditView != null) {
                                        AvatarEditBinding avatarEditBinding = AvatarEditBinding.bind(avatarEditView);
                                        missingId = R.id.view_invite_alias_edit_text;
                                        EditText aliasEditText = fieldsView.findViewById(missingId);
                                        if (aliasEditText != null) {
                                            missingId = R.id.view_invite_email_container;
                                            FrameLayout emailContainer = fieldsView.findViewById(missingId);
                                            if (emailContainer != null) {
                                                missingId = R.id.view_invite_email_edit_text;
                                                EditText emailEditText = fieldsView.findViewById(missingId);
                                                if (emailEditText != null) {
                                                    missingId = R.id.view_invite_fields_container;
                                                    LinearLayout fieldsContainer = fieldsView.findViewById(missingId);
                                                    if (fieldsContainer != null) {
                                                        missingId = R.id.view_invite_line_or_container;
                                                        LinearLayout lineOrContainer = fieldsView.findViewById(missingId);
                                                        if (lineOrContainer != null) {
                                                            missingId = R.id.view_invite_phone_number_container;
                                                            FrameLayout phoneNumberContainer = fieldsView.findViewById(missingId);
                                                            if (phoneNumberContainer != null) {
                                                                FormFieldsBinding formFields = new FormFieldsBinding(
                                                                        fieldsLayout, guideline, fieldsLayout,
                                                                        phoneBinding, avatarEditBinding, aliasEditText,
                                                                        emailContainer, emailEditText, fieldsContainer,
                                                                        lineOrContainer, phoneNumberContainer);
                                                                // The remaining views belong to the outer layout
                                                                // again.
                                                                missingParent = view;
                                                                missingId = R.id.network_error_layout;
                                                                View errorLayout = view.findViewById(missingId);
                                                                if (errorLayout != null) {
                                                                    ErrorScreenBinding errorBinding = ErrorScreenBinding.bind(errorLayout);
                                                                    missingId = R.id.send_feature_phone_invite;
                                                                    Button sendInviteButton = view.findViewById(missingId);
                                                                    if (sendInviteButton != null) {
                                                                        // The outer root is cast to LinearLayout, so the
                                                                        // activity layout's root must be one.
                                                                        inflated = new LinearFormBinding((LinearLayout) view,
                                                                                bottomTextView, guideline36, guideline37,
                                                                                inviteLayout, formFields, errorBinding,
                                                                                sendInviteButton);
                                                                        // fields is assigned only together with inflated, so
                                                                        // the single null check below covers both bindings.
                                                                        fields = formFields;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name is resolved through missingParent, which points at whichever layout
        // the failed lookup searched.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingParent.getResources().getResourceName(missingId)));
        }
        binding2 = inflated;
        binding = fields;
        setContentView(view);
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        contact = getIntent().getParcelableExtra("EXTRA_CONTACT");
        // Shortcuts to the bound views; the later methods use these fields rather than going back
        // through the bindings.
        nameEditText = binding.nameInput;
        phoneNumberEditText = binding.header.phoneNumberEdit;
        orLineView = binding.frameFirst;
        orLineAltView = binding.listSection;
        avatarView = binding.detailsSection.avatarImage;
        avatarImageView = binding.detailsSection.editIcon;
        sendButton = binding2.button;
        setErrorView(binding2.sideStartLinearLayout.rootView);
        setRegularView(binding2.linearConstraintLayout);
        orLineView.setVisibility(View.GONE);
        orLineAltView.setVisibility(View.GONE);
        nameEditText.setHint(R.string.family_add_feature_phone_alias_hint);
        // bindViews attaches the helper to the phone-number binding and its container, after which
        // phoneField may hold the input it manages.
        autoCompleteHelper = new PhoneNumberInputHelper(this, false, contactSource, null);
        autoCompleteHelper.bindViews(binding.frameSecond, binding.header);
        autoCompleteHelper.showParsedNumber(null);
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
        EditText phoneInput = autoCompleteHelper.phoneField;
        // phoneField can be null, and the phone watcher is attached only when the helper exposes a
        // field.
        if (phoneInput != null) {
            phoneInput.addTextChangedListener(phoneTextWatcher);
        }
        // With this activity as the name watcher, every name edit calls onTextChanged and so
        // updateSubmitButton.
        nameEditText.addTextChangedListener(this);
        // The name is set first, so the updateSubmitButton call it fires still sees the phone
        // field empty; the phone text is set only after that.
        if (contact != null) {
            nameEditText.setText(contact.getDisplayName());
            phoneNumberEditText.setText(contact.getSelectedNumber());
        }
        // The avatar shown before the user picks one; it is also what gets encoded if submit runs
        // without a pick.
        selectedAvatar = AvatarHelper.createAvatarFromUri(WearHelper.resourceUri(this, R.drawable.ic_avatar_nophoto));
        AvatarHelper.loadAvatar(imageLoader, avatarView, selectedAvatar);
        DeviceUtils.adjustDrawableLevel(avatarImageView.getDrawable(), 22.0);
        avatarView.setOnClickListener(new ChooseAvatarClickListener(this));
        sendButton.setOnClickListener(new InviteContactBackClickListener(this));
        binding2.sideStartLinearLayout.tryAgainButton.setOnClickListener(new InviteContactClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // unused
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every name edit; only the name field has this activity as its watcher.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // unused
    }

    /**
     * Enables send only when both trimmed fields are non-empty; e.g. a name of "  " trims to ""
     * and keeps send disabled even with a number entered.
     */
    public void updateSubmitButton() {
        String name = nameEditText.getText().toString().trim();
        String phone = phoneNumberEditText.getText().toString().trim();
        sendButton.setEnabled((!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)));
    }

    public void submitInvite() {
        h.y0(this);
        final String alias = b.d.b.a.a.q(nameEditText);
        // Returns early if the alias check fails, and the phone check runs only after the alias
        // check passes; either failure leaves nothing sent.
        if (!h.G1(this, alias)) {
            return;
        }
        if (!h.H1(this, autoCompleteHelper)) {
            return;
        }
        try {
            Phonenumber.PhoneNumber phoneNumber = autoCompleteHelper.parseNumber();
            final PhoneNumberUtil formatter = PhoneNumberUtil.getInstance();
            // E164 has no spaces or separators, e.g. US 650 253 0000 becomes "+16502530000". This
            // string goes to FetchFileUrlFunction and ClientlessPhoneInviteAction, while the
            // provision itself carries the parsed PhoneNumber.
            final String phone = formatter.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            final FeaturePhoneProvision provision = new FeaturePhoneProvision(alias, phoneNumber);
            // Casts the injected profileApi, so it must be a ResponseHandler, the same type used
            // to reach repository below.
            final ResponseHandler service = (ResponseHandler) presenter.profileApi;
            // Copied into finals so the lambda captures the avatar and loader as they are at
            // submit time; a later pick does not change what this request encodes.
            final InviteRepositories repositories = presenter;
            final j loader = imageLoader;
            final Avatar avatar = selectedAvatar;
            Callable avatarCallable = () -> AvatarHelper.encodeAvatarAsPng(loader, avatar);
            // Provisioning must complete before the avatar is encoded, through andThen. The
            // encoded image goes to UploadAvatarFunction, and its result goes to
            // FetchFileUrlFunction with the E.164 number. If the callable returns null, the Maybe
            // completes empty and both steps are skipped, yet the chain still completes into
            // ClientlessPhoneInviteAction. An error at any step goes to
            // FeaturePhoneInviteErrorHandler.
            disposables.add(
                    service.handleResponse(service.repository.provision(provision))
                            .andThen(new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(avatarCallable).flatMap(new UploadAvatarFunction(repositories)))
                            .flatMapCompletable(new FetchFileUrlFunction(this, phone))
                            .subscribeOn(stateManager.io())
                            .observeOn(stateManager.ui())
                            .doOnSubscribe(new ContactProgressConsumer(this))
                            .subscribe(new ClientlessPhoneInviteAction(this, phone, phoneNumber), new FeaturePhoneInviteErrorHandler(this))
            );

        } catch (final NumberParseException e) {
            // A number the helper cannot parse is only logged; the request is never built and no
            // progress is shown.
            timber.log.Timber.w(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result for request code 655 with RESULT_OK replaces the avatar; a
        // cancelled pick keeps the current one.
        if ((data != null) && (655 == requestCode)) {
            if (RESULT_OK == resultCode) {
                Avatar avatar = data.getParcelableExtra("EXTRA_AVATAR");
                selectedAvatar = avatar;
                AvatarHelper.loadAvatar(imageLoader, avatarView, selectedAvatar);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels an in-flight provision or upload, so its handlers do not run after the
        // activity is destroyed.
        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        // While the error view is showing, back returns to the form rather than closing the
        // screen.
        if (isErrorViewShown()) {
            // show regular view
            showRegularView();
        } else {
            super.onBackPressed();
        }
    }

}
