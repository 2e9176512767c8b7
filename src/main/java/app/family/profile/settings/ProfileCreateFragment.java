/*
 * Builds a profile-creation screen that collects a name, an optional phone number and an avatar,
 * and reports them to the host through Listener. onAttach injects dependencies and finds the
 * Listener, onCreate reads texts from the argument bundle and makes the phone helper, and
 * onCreateView binds views by hand and installs listeners. The small listener classes in this
 * package keep a reference to the fragment and work on its public fields such as binding, avatar,
 * presenter and disposables. An avatar arrives either through onAvatarChanged or as the
 * request-code-4 result from ChooseAvatarActivity; until one is set, NameTextWatcher shows a
 * letter badge.
 */
package app.family.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.base.BaseFragment;
import app.core.PermissionChecker;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.AvatarPhotoHelper;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.family.devices.AppSettings;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.FrameAvatarBinding;
import app.ui.binding.FragmentProfileCreateBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.component.DrawableAlignedButton;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.google.i18n.phonenumbers.Phonenumber;

public class ProfileCreateFragment extends BaseFragment implements AvatarPhotoHelper.AvatarChangeListener {
    public static final String EXTRA_PROFILE_CREATE_CONTINUE = "EXTRA_PROFILE_CREATE_CONTINUE";
    public static final String EXTRA_PROFILE_CREATE_DESCRIPTION = "EXTRA_PROFILE_CREATE_DESCRIPTION";
    public static final String EXTRA_PROFILE_CREATE_NAME_HINT = "EXTRA_PROFILE_CREATE_NAME_HINT";
    public static final String EXTRA_PROFILE_CREATE_SKIP = "EXTRA_PROFILE_CREATE_SKIP";
    public static final String EXTRA_PROFILE_CREATE_TITLE = "EXTRA_PROFILE_CREATE_TITLE";

    /**
     * Set from the EXTRA_FROM_MAIN argument; when true, the skip text (titleText) stays hidden,
     * both at setup and after the layout listener's else branch.
     */
    public boolean fromMain = false;

    public b.g.a.j requestManager;

    public AppSettings sessionData;

    public PermissionChecker accountService;
    public dagger.Lazy<b.u.a.f> storeProvider;
    public AnalyticsTracker tracker;
    public FragmentProfileCreateBinding binding;
    /**
     * Last letter drawn as a badge by NameTextWatcher, or null when none; used to skip redraws.
     */
    public Character avatarInitial;
    /**
     * Avatar chosen by the user, or null. Once set, NameTextWatcher stops drawing letter badges,
     * and it is passed to onContinue and to ChooseAvatarActivity.
     */
    public Avatar avatar;
    public AvatarPhotoHelper presenter;
    public String title;
    public String description;
    public String continueText;
    public String skipText;
    /**
     * Created in onCreate, before onCreateView uses it in setupListeners, so that order must hold.
     */
    public PhoneNumberInputHelper avatarController;
    public String nameHint;
    /**
     * Analytics screen name; it stays null when the title matches neither known title, and then
     * onResume tracks nothing.
     */
    public String screenName;

    /**
     * Holds the permission subscriptions; it is cleared with the view and disposed with the
     * fragment.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Host activity cast in onAttach, or null when the host does not implement Listener.
     */
    public Listener listener;

    /**
     * Registered in onResume and removed in onPause. When E0 returns true, it scrolls to the
     * bottom and hides the skip text; otherwise the skip text comes back unless fromMain.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The getContext check stops the work once the fragment has detached while a layout
            // pass is still pending.
            if (getContext() != null) {
                boolean keyboardVisible = b.l.e.x.h.E0(getContext(), binding.scrollView);
                if (keyboardVisible) {
                    NestedScrollView scrollView = binding.scrollView;
                    scrollView.scrollTo(0, scrollView.getBottom());
                    binding.titleText.setVisibility(View.GONE);
                } else {
                    binding.titleText.setVisibility(!fromMain ? View.VISIBLE : View.GONE);
                }
            }
        }
    };

    /**
     * Implemented by the host activity; onContinue gets the trimmed name, the parsed phone (null
     * when parsing throws) and the avatar (null if none).
     */
    public interface Listener {
        void onContinue(String name, Phonenumber.PhoneNumber phoneNumber, Avatar avatar);

        void onSkip();
    }

    /**
     * Packs all texts and the fromMain flag into arguments, so onCreate can restore them after the
     * system recreates the fragment.
     */
    public static ProfileCreateFragment newInstance(String title, String description, String continueText, String skipText, String nameHint, Boolean fromMain) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PROFILE_CREATE_TITLE, title);
        bundle.putString(EXTRA_PROFILE_CREATE_DESCRIPTION, description);
        bundle.putString(EXTRA_PROFILE_CREATE_CONTINUE, continueText);
        bundle.putString(EXTRA_PROFILE_CREATE_SKIP, skipText);
        bundle.putString(EXTRA_PROFILE_CREATE_NAME_HINT, nameHint);
        // This key has no constant; onCreate reads the same literal, so both must change together.
        bundle.putBoolean("EXTRA_FROM_MAIN", fromMain);
        ProfileCreateFragment fragment = new ProfileCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each nested check proceeds only when its lookup found a view; falling out at any level
        // reaches the throw at the bottom.
        View view = inflater.inflate(LayoutIds.fragment_profile_create, container, false);
        // Id of the view looked up last, reported if it is missing
        int missingId = ViewIds.linear_layout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(missingId);
        if (linearLayout != null) {
            missingId = ViewIds.own_profile_create_container;
            ConstraintLayout createContainer = (ConstraintLayout) view.findViewById(missingId);
            if (createContainer != null) {
                missingId = ViewIds.own_profile_create_continue_button;
                DrawableAlignedButton continueButton = (DrawableAlignedButton) view.findViewById(missingId);
                if (continueButton != null) {
                    missingId = ViewIds.own_profile_create_skip_text_view;
                    TextView skipTextView = (TextView) view.findViewById(missingId);
                    if (skipTextView != null) {
                        missingId = ViewIds.own_profile_description_text_view;
                        TextView descriptionTextView = (TextView) view.findViewById(missingId);
                        if (descriptionTextView != null) {
                            missingId = ViewIds.own_profile_name_edit_text;
                            EditText nameEditText = (EditText) view.findViewById(missingId);
                            if (nameEditText != null) {
                                missingId = ViewIds.own_profile_phone_number_container;
                                FrameLayout phoneNumberContainer = (FrameLayout) view.findViewById(missingId);
                                if (phoneNumberContainer != null) {
                                    missingId = ViewIds.own_profile_title_text_view;
                                    TextView titleTextView = (TextView) view.findViewById(missingId);
                                    if (titleTextView != null) {
                                        // The inflated root itself is the scroll view; it is
                                        // passed twice to the binding, as root and as scrollView.
                                        NestedScrollView scrollView = (NestedScrollView) view;
                                        missingId = ViewIds.view_avatar_edit;
                                        View avatarEditView = view.findViewById(missingId);
                                        if (avatarEditView != null) {
                                            FrameLayout avatarFrame = (FrameLayout) avatarEditView;
                                            int avatarImageId = ViewIds.avatar_image_view;
                                            CircularImageView avatarImageView = (CircularImageView) avatarEditView.findViewById(avatarImageId);
                                            // The avatar image lives inside the avatar frame, so
                                            // its missing-view error is thrown here with its own
                                            // id rather than through missingId.
                                            if (avatarImageView == null) {
                                                String resourceName = avatarEditView.getResources()
                                                        .getResourceName(avatarImageId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                            FrameAvatarBinding avatarBinding = new FrameAvatarBinding(avatarFrame, avatarFrame, avatarImageView);
                                            missingId = ViewIds.view_phone_number;
                                            View phoneNumberView = view.findViewById(missingId);
                                            if (phoneNumberView != null) {
                                                CountryCodePhoneBinding phoneBinding = CountryCodePhoneBinding.bind(phoneNumberView);
                                                this.binding = new FragmentProfileCreateBinding(scrollView, linearLayout,
                                                        createContainer, continueButton, skipTextView, descriptionTextView,
                                                        nameEditText, phoneNumberContainer, titleTextView, scrollView,
                                                        avatarBinding, phoneBinding);
                                                // setupListeners reads binding, so it must follow
                                                // the assignment above.
                                                setupListeners();
                                                // Registers this fragment for onAvatarChanged
                                                // callbacks.
                                                this.presenter.listeners.add(this);
                                                this.binding.input.setHint(this.nameHint);
                                                // Continue reads the name, phone and avatar at click
                                                // time, not at setup.
                                                this.binding.actionButton.setOnClickListener(new ContinueClickListener(this));
                                                // The titleText view carries the skip text set in
                                                // setupListeners, so tapping it skips.
                                                this.binding.titleText.setOnClickListener(new SkipClickListener(ProfileCreateFragment.this));

                                                return this.binding.root;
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
        // Reached only when some lookup above returned null; missingId then holds that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs binding and avatarController already set, since it touches both before anything else.
     */
    private void setupListeners() {
        if (!(getActivity() == null || getActivity().getWindow() == null)) {
            // 16 is the platform's adjust-resize soft input mode, so the window shrinks for the
            // keyboard instead of covering the form.
            getActivity().getWindow().setSoftInputMode(16);
        }
        this.binding.panel.root.setOnClickListener(new AvatarClickListener(this));
        // Hands the phone helper the form container and footer views it works with.
        this.avatarController.bindViews(this.binding.container, this.binding.footer);
        this.binding.panel.overlayLayout.setContentDescription(getString(StringResources.own_profile_edit_profile_photo_content_description));
        if (this.fromMain) {
            this.binding.titleText.setVisibility(View.GONE);
        }
        this.binding.input.addTextChangedListener(new NameTextWatcher(this));
        // The texts go as follows: caption gets the title, subtitleText the description,
        // actionButton the continue text, and titleText the skip text.
        this.binding.caption.setText(this.title);
        this.binding.subtitleText.setText(this.description);
        this.binding.actionButton.setText(this.continueText);
        this.binding.titleText.setText(this.skipText);
    }

    @Override
    public void onAvatarChanged() {
        // Copies presenter.avatar into avatar, so the name watcher stops drawing letter badges and
        // Continue sends it.
        this.avatar = this.presenter.avatar;
        this.binding.panel.avatarImage.setVisibility(View.VISIBLE);
        AvatarHelper.loadAvatar(this.requestManager, this.binding.panel.avatarImage, this.presenter.avatar);
    }

    @Override
    public void setupContent() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(getActivity());
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AvatarPhotoHelper avatarPhotoHelper = this.presenter;
        if (avatarPhotoHelper != null) {
            // Every result goes to the presenter first; the request-code-4 branch below runs
            // regardless.
            avatarPhotoHelper.handleActivityResult(requestCode, resultCode, data);
        }
        // Only an OK result (-1) with data from the request-code-4 picker changes the avatar; a
        // cancel keeps the current one.
        if (data != null && requestCode == 4 && resultCode == -1) {
            Avatar avatar2 = (Avatar) data.getParcelableExtra("EXTRA_AVATAR");
            this.avatar = avatar2;
            // A result without EXTRA_AVATAR sets avatar to null and leaves the image view as it
            // was.
            if (avatar2 != null) {
                this.binding.panel.avatarImage.setVisibility(View.VISIBLE);
                AvatarHelper.loadAvatar(this.requestManager, this.binding.panel.avatarImage, this.avatar);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and before onCreate, which reads sessionData.
        getDaggerComponent().inject(this);
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the arguments are read; onCreateView depends on it.
        this.avatarController = new PhoneNumberInputHelper(getActivity(), false, this.sessionData, null);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            this.title = bundle.getString(EXTRA_PROFILE_CREATE_TITLE);
            this.description = bundle.getString(EXTRA_PROFILE_CREATE_DESCRIPTION);
            this.continueText = bundle.getString(EXTRA_PROFILE_CREATE_CONTINUE);
            this.skipText = bundle.getString(EXTRA_PROFILE_CREATE_SKIP);
            this.nameHint = bundle.getString(EXTRA_PROFILE_CREATE_NAME_HINT);
            this.fromMain = bundle.getBoolean("EXTRA_FROM_MAIN");
        }
        // Compares the title with two string resources to pick the analytics screen name; any
        // other title leaves screenName null.
        String str = this.title;
        if (str.equals(getResources().getString(StringResources.own_profile_create_title))) {
            this.screenName = "ProfileRegistrationPgView";
        } else if (str.equals(getResources().getString(StringResources.family_profile_create_title))) {
            this.screenName = "FamilyProfileRegistrationPgView";
        }
    }

    @Override
    public void onDestroy() {
        // After dispose, anything added later is disposed at once.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear disposes the current subscriptions but keeps the container usable when a new view
        // is created.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so the layout listener does not run while paused.
        this.binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        String str = this.screenName;
        // Tracking runs on every resume, not only the first.
        if (str != null) {
            this.tracker.trackScreen(getActivity(), str, null);
        }
        this.binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

}
