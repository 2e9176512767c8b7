package com.dallenia.safepath.family.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import activitybase.BaseActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.expired.AboutLibrariesClickListener;
import app.expired.AboutPrivacyClickListener;
import app.expired.AboutTermsClickListener;
import app.family.devicetracking.ToolbarBuilder;
import app.family.devices.AppSettings;
import app.family.devices.FamilyApiClient;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {

    public FamilyApiClient familyService;
    /**
     * userSettings and analytics are read in onCreate and onResume but never assigned in this
     * class; injectAbout(this) is called before either.
     */
    public AppSettings userSettings;
    public AnalyticsTracker analytics;
    public ProfileBinding binding;

    /**
     * Enables up navigation; the flag has to be set on the builder before build() applies it.
     */
    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.build();
    }


    /**
     * Opens only strings that URLUtil.isValidUrl accepts. Null or malformed input, including an
     * empty settings URL, is only logged with the fixed "Url is null!" text.
     */
    public void openUrl(String url) {
        if (url != null && URLUtil.isValidUrl(url)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        } else {
            timber.log.Timber.e("Url is null!", new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it assigns is in place before the base class's
        // onCreate runs.
        getActivityComponent().injectAbout(this);
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the view is attached later by setContentView.
        View rootView = getLayoutInflater().inflate(LayoutIds.activity_about, null, false);
        // id is updated before each lookup, so when one returns null the chain falls through to
        // the throw with id still naming that view. For example, a layout without the logo leaves
        // id equal to ViewIds.logo.
        int id = ViewIds.about_activity_title;
        TextView            title       = (TextView)rootView.findViewById(id);
        if (title != null) {
            id = ViewIds.about_scrollview;
            ScrollView          scrollView  = (ScrollView)rootView.findViewById(id);
            if (scrollView != null) {
                id = ViewIds.copyright_text_view;
                TextView            copyright   = (TextView)rootView.findViewById(id);
                if (copyright != null) {
                    id = ViewIds.firstLine;
                    View                firstLine   = (View)rootView.findViewById(id);
                    if (firstLine != null) {
                        id = ViewIds.libraries_text_view;
                        TextView            libraries   = (TextView)rootView.findViewById(id);
                        if (libraries != null) {
                            id = ViewIds.logo;
                            ImageView           logo        = (ImageView)rootView.findViewById(id);
                            if (logo != null) {
                                id = ViewIds.logo_container;
                                LinearLayout        logo_container          = (LinearLayout)rootView.findViewById(id);
                                if (logo_container != null) {
                                    id = ViewIds.privacy_policy_text_view;
                                    TextView            privacy_policy_link     = (TextView)rootView.findViewById(id);
                                    if (privacy_policy_link != null) {
                                        id = ViewIds.secondLine;
                                        View                secondLine  = (View)rootView.findViewById(id);
                                        if (secondLine != null) {
                                            id = ViewIds.signature_text_view;
                                            TextView            signature   = (TextView)rootView.findViewById(id);
                                            if (signature != null) {
                                                id = ViewIds.smsi_logo;
                                                ImageView           smsiLogo    = (ImageView)rootView.findViewById(id);
                                                if (smsiLogo != null) {
                                                    id = ViewIds.terms_and_conditions_text_view;
                                                    TextView            terms_and_condition         = (TextView)rootView.findViewById(id);
                                                    if (terms_and_condition != null) {
                                                        id = ViewIds.toolbar;
                                                        View view = (View)rootView.findViewById(id);
                                                        if (view != null) {
                                                            // This cast means a toolbar ID on a view of another
                                                            // type throws ClassCastException rather than the
                                                            // missing-view error. ToolbarBinding receives the
                                                            // same Toolbar for both arguments.
                                                            Toolbar toolbar = (Toolbar)view;
                                                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                                                            id = ViewIds.version_text_view;
                                                            TextView versionCode        = (TextView)rootView.findViewById(id);
                                                            if (versionCode != null) {
                                                                // Every argument has been checked non-null above;
                                                                // the root is cast to ConstraintLayout, so the
                                                                // layout's root must be one.
                                                                binding = new ProfileBinding((ConstraintLayout)rootView, title, scrollView, copyright, firstLine, libraries, logo, logo_container, privacy_policy_link, secondLine, signature, smsiLogo, terms_and_condition, toolbarBinding, versionCode);
                                                                setContentView(rootView);
                                                                String appVersion = getString(StringResources.about_version)
                                                                              + " "
                                                                              + WearHelper.versionDetailed(this)
                                                                              + "."
                                                                              + WearHelper.versionBuild(this);
                                                                binding.footer.setText(appVersion);

                                                                int year = Calendar.getInstance().get(Calendar.YEAR);
                                                                binding.name.setText(getString(StringResources.about_activity_copyright_description, year));
                                                                DeviceUtils.setHtmlText(binding.emailTextView, getString(StringResources.about_activity_signature));
                                                                // Must come after the setText above because it
                                                                // rewrites spans in that text, and the cast requires
                                                                // the stored text to be Spannable.
                                                                DeviceUtils.replaceUrlSpans((Spannable)(binding.name.getText()));
                                                                // A null or empty URL hides the view with GONE, so
                                                                // it takes no space; otherwise it is shown.
                                                                binding.email.setVisibility(TextUtils.isEmpty(userSettings.getPrivacyPolicyUrl()) ? View.GONE: View.VISIBLE);
                                                                binding.protectMyFamily.setVisibility(TextUtils.isEmpty(userSettings.getTermsUrl()) ? View.GONE: View.VISIBLE);

                                                                binding.email.setOnClickListener(new AboutPrivacyClickListener(this));
                                                                binding.protectMyFamily.setOnClickListener(new AboutTermsClickListener(this));
                                                                binding.nameTextView.setOnClickListener(new AboutLibrariesClickListener(this));
                                                                // Normal exit; the code after the chain runs only
                                                                // when a required view was missing.
                                                                return;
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
        // getResourceName turns the failing ID into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so each return to the screen is reported
        // again.
        analytics.trackScreen(this, "AboutPgView", null);
    }
}
