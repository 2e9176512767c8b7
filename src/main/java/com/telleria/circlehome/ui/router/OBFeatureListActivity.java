/*
 * Shows an onboarding comparison of basic and premium features on two pages, or a single
 * onboarding card when single-card mode is on, and drives an in-app premium purchase. Custom tab
 * views steer a ViewPager whose adapter builds cached OnboardingCardFragment pages that carry the
 * page position and the next onboarding card taken from the launching intent. A full-screen
 * PremiumTrialFragment overlay shows the localized price and legal links, and its continue button
 * fetches the billing helper from the application. A successful billing result starts a background
 * task that re-queries the subscription service every five seconds, up to 60 times, behind a
 * progress dialog, and then stores the premium UX type if it is not already set.
 */
package com.telleria.circlehome.ui.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.billing.BillingHelper;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.logic.QueryCallback;
import app.storage.PreferenceStore;
import com.telleria.circlehome.net.SubscriptionService;
import com.telleria.circlehome.ui.BaseActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.DialogHolder;
import com.telleria.circlehome.ui.DialogUtils;
import com.telleria.circlehome.ui.ob.OnboardingCardFragment;
import com.telleria.circlehome.utils.AppLog;
import com.telleria.circlehome.utils.ErrorLogger;
import com.valsaro.pr.androidcommon.string.StringUtils;
import com.valsaro.familycontrols.R;

import java.util.HashMap;

/**
 * Lint's static-field-leak check is suppressed for the class because SubscriptionPollTask is an
 * inner class that reaches the activity through OBFeatureListActivity.this.
 */
@SuppressLint("StaticFieldLeak")
public class OBFeatureListActivity extends BaseActivity {

    /**
     * Static so the nested PremiumTrialFragment, which has no outer instance, can log with the
     * same tag.
     */
    private static final String TAG = OBFeatureListActivity.class.getCanonicalName();

    /**
     * Page indexes shared by the tab layout, the pager and the bundleKeyPosition argument; only
     * the single-card fragment receives POS_ONBOARDING, since the adapter reports two pages.
     */
    private final int POS_BASIC = 0;
    private final int POS_PREMIUM = 1;
    private final int POS_ONBOARDING = 2;

    private TabLayout tabLayout;
    private TextView basicTab;
    private TextView premiumTab;
    private ImageView premiumIcon;

    private ViewPager pager;
    private FeaturePagerAdapter pagerAdapter;

    // next onboarding card, passed on to the pages
    private int nextCard;

    /**
     * Set by showPremiumFragment and cleared by removePremiumFragment; onBackPressed uses it to
     * choose between closing the overlay and leaving the activity.
     */
    private PremiumTrialFragment premiumFragment;

    /**
     * Stays null until the continue button calls initBillingHelper, so onActivityResult ignores
     * any result that arrives before then.
     */
    private BillingHelper billingHelper;

    /**
     * Set to null in onCreate and passed unchanged to DialogUtils.runWithProgressDialog.
     */
    private DialogHolder dialogHolder;
    /**
     * Most recent poll task; startSubscriptionPolling checks isRunning on it so that a second poll
     * does not start alongside a running one.
     */
    private BackgroundTask pollTask;

    /**
     * Does nothing when no overlay is recorded; clearing the field after the commit lets the next
     * back press reach super.onBackPressed.
     */
    public void removePremiumFragment() {
        if (premiumFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.frag_fadein, R.anim.frag_fadeout)
                .remove(premiumFragment)
                .commit();

            premiumFragment = null;
        }
    }

    /**
     * Adds the overlay over android.R.id.content so it covers the whole screen; each call creates
     * a new instance and replaces the stored reference.
     */
    public void showPremiumFragment() {
        premiumFragment = new PremiumTrialFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.frag_fadein, R.anim.frag_fadeout)
                .add(android.R.id.content, premiumFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // A back press closes the premium overlay first, so only a second press leaves the
        // activity.
        if (premiumFragment != null) {
            removePremiumFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back icon and continue button cast getActivity() to OBFeatureListActivity, so this
     * fragment must only be added by that activity.
     */
    public static class PremiumTrialFragment extends Fragment {

        private View rootView;
        private ImageView backIcon;
        private Button continueButton;
        private TextView messageText;
        private TextView privacyLink;
        private TextView termsLink;

        /**
         * Opens the privacy policy web page in whatever app handles ACTION_VIEW for the fixed
         * address.
         */
        private View.OnClickListener privacyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.carrier.example/company/website/privacypolicy.aspx"));
                startActivity(intent);
            }
        };

        private View.OnClickListener termsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the privacy link, the terms address comes from a string resource rather
                // than a literal.
                String termsUrl = getString(R.string.uri_termsofuse);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(termsUrl));
                startActivity(intent);
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.frag_preppremiumiap, container, false);

            // The message resource holds a placeholder token, itself a resource, that is swapped
            // for the price; for a message "Only P a month", a token "P" and a stored price "4.99"
            // the text becomes "Only 4.99 a month".
            String messageWithPlaceholder = getString(R.string.premiumiap_msg);
            String pricePlaceholder = getString(R.string.textreplace_price);
            String premiumPrice =
                    PreferenceStore.getInstance(getContext()).getString("localizedPremiumPriceShort");
            // Falls back to the bundled short price when PreferenceStore has no non-empty value
            // under localizedPremiumPriceShort.
            if (!StringUtils.isNotEmpty(premiumPrice)) {
                premiumPrice =
                        getString(R.string.circle_features_price_short);
            }

            int secondaryColor = ContextCompat.getColor(getContext(), R.color.secondary);
            backIcon = (ImageView) rootView.findViewById(R.id.imgBack);
            // SRC_IN keeps the icon's shape and paints it in the secondary color.
            backIcon.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN);
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity can be null if the fragment is detached when the click arrives;
                    // that case is only logged, and otherwise back goes through
                    // activity.onBackPressed, which removes this overlay.
                    OBFeatureListActivity activity = (OBFeatureListActivity)getActivity();
                    if (activity == null) {
                        AppLog.warn(TAG, "PremiumTrialMsgFrag onClick null activity");
                    } else {
                        activity.onBackPressed();
                    }
                }
            });

            // String.replace swaps every occurrence of the token, not only the first.
            String message = messageWithPlaceholder.replace(pricePlaceholder, premiumPrice);
            messageText = (TextView) rootView.findViewById(R.id.txtMsg);
            messageText.setText(message);

            continueButton = (Button) rootView.findViewById(R.id.btnContinue);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continue only obtains the billing helper; the purchase outcome later reaches
                    // the activity through onActivityResult.
                    OBFeatureListActivity activity = (OBFeatureListActivity)getActivity();
                    if (activity == null) {
                        AppLog.warn(TAG, "PremiumTrialMsgFrag onClick null activity");
                    } else {
                        activity.initBillingHelper();
                    }
                }
            });

            privacyLink = (TextView) rootView.findViewById(R.id.txtPrivacyPolicy);
            privacyLink.setOnClickListener(privacyListener);

            termsLink = (TextView) rootView.findViewById(R.id.txtTermsOfUse);
            termsLink.setOnClickListener(termsListener);

            return rootView;
        }
    }

    public void initBillingHelper() {
        billingHelper = CircleHomeApplication.getBillingHelper(this);
    }

    /**
     * Reports two fixed pages; fragmentCache keeps one OnboardingCardFragment per position, so
     * repeated getItem calls for a position return the same instance.
     */
    private class FeaturePagerAdapter extends FragmentStatePagerAdapter {

        private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

        public FeaturePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            AppLog.info(TAG, "getItem " + position);

            if (fragmentCache == null) {
                fragmentCache = new HashMap<>();
            }

            // On a cache miss the new fragment receives its position and nextCard, so nextCard
            // must be set before the pager first asks for a page, which onCreate does by reading
            // it before setupPager.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                Bundle bundle = new Bundle();
                // Positions other than 0 and 1 would get no bundleKeyPosition key; getCount keeps
                // the pager to those two.
                switch (position) {
                    case POS_BASIC:
                        // adding bundle parameters
                        bundle.putInt("bundleKeyPosition", POS_BASIC);
                        break;
                    case POS_PREMIUM:
                        // adding bundle parameters
                        bundle.putInt("bundleKeyPosition", POS_PREMIUM);
                        break;
                }
                bundle.putInt("com.telleria.circlehome.EXTRA_NEXTOBPAGERCARD", nextCard);

                // create fragment passing new instance of fragment and bundle
                fragment = new OnboardingCardFragment();
                fragment.setArguments(bundle);

                // cache fragment in fragmentCache
                fragmentCache.put(position, fragment);
            }

            return fragment;
        }
    }

    /**
     * The tabs are not bound to the pager through setupWithViewPager; the tab listener in
     * setupTabs moves the pager instead.
     */
    private void setupPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new FeaturePagerAdapter(fragmentManager);

        pager.setAdapter(pagerAdapter);
    }

    /**
     * Requires the layout's TabLayout to already contain tabs at indexes 0 and 1, because the
     * getTabAt results are used without null checks.
     */
    private void setupTabs() {

        // basic tab
        basicTab = (TextView)LayoutInflater.from(this).inflate(R.layout.tab_basic, null);
        tabLayout.getTabAt(POS_BASIC).setCustomView(basicTab);

        // The premium tab holds a label and an icon, which are dimmed and restored together.
        ViewGroup premiumLayout = (ViewGroup)LayoutInflater.from(this)
                .inflate(R.layout.tab_premium, null);
        premiumTab = (TextView)premiumLayout.findViewById(R.id.mTxtPremium);
        premiumIcon = (ImageView)premiumLayout.findViewById(R.id.imgIcPremium);
        tabLayout.getTabAt(POS_PREMIUM).setCustomView(premiumLayout);

        // The selected tab's label turns bold and fully opaque while the other turns normal at 0.5
        // alpha; passing the current typeface keeps the font family and changes only the style.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                AppLog.info(TAG, "onTabSelected " + position);
                if (position == POS_BASIC) {
                    premiumTab.setTypeface(premiumTab.getTypeface(), Typeface.NORMAL);
                    basicTab.setTypeface(basicTab.getTypeface(), Typeface.BOLD);
                    premiumTab.setAlpha(0.5F);
                    premiumIcon.setAlpha(0.5F);
                    basicTab.setAlpha(1.F);
                } else {
                    premiumTab.setTypeface(premiumTab.getTypeface(), Typeface.BOLD);
                    basicTab.setTypeface(basicTab.getTypeface(), Typeface.NORMAL);
                    premiumTab.setAlpha(1.F);
                    premiumIcon.setAlpha(1.F);
                    basicTab.setAlpha(0.5F);
                }
                // The second argument makes the pager scroll smoothly to the chosen page.
                pager.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Bold textView and Change Opacity
        premiumTab.setTypeface(premiumTab.getTypeface(), Typeface.BOLD);
        basicTab.setTypeface(basicTab.getTypeface(), Typeface.NORMAL);
        premiumTab.setAlpha(1.F);
        premiumIcon.setAlpha(1.F);
        basicTab.setAlpha(0.5F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obfeaturelist);

        // Resets overlay and dialog state so that onBackPressed and the progress dialog start from
        // null on each creation.
        premiumFragment = null;
        dialogHolder = null;

        tabLayout = (TabLayout)findViewById(R.id.tlOBFeatureList);
        pager = (ViewPager)findViewById(R.id.pagerOBFeatureList);

        // Single-card mode hides the tabs and pager and adds one onboarding card over the content
        // area; the tabs and pager are still built below.
        if (ErrorLogger.isSingleCardMode(getApplicationContext())) {
            tabLayout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            // Onboarding screen
            Bundle bundle = new Bundle();
            bundle.putInt("bundleKeyPosition", POS_ONBOARDING);
            OnboardingCardFragment onboardingFragment = new OnboardingCardFragment();
            onboardingFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, onboardingFragment)
                    .commit();
        }

        // When the intent lacks the extra, the next card defaults to the ordinal of
        // CONFIRMADDPROFILE.
        nextCard = this.getIntent().getIntExtra("com.telleria.circlehome.EXTRA_NEXTOBPAGERCARD",
                Constants.OBCardRouter.CONFIRMADDPROFILE.ordinal());

        setupTabs();
        setupPager();

        // TabLayout starts with its first tab selected, so selecting index 1 changes the
        // selection, fires onTabSelected and moves the pager to the premium page.
        TabLayout.Tab premiumTabHeader = tabLayout.getTabAt(1);
        premiumTabHeader.select();
    }

    private void startSubscriptionPolling() {
        if (pollTask != null && pollTask.isRunning()) {
            AppLog.warn(TAG, "startSubscriptionPolling task already running");
        } else {
            pollTask = new SubscriptionPollTask();
            // The poll runs behind a progress dialog managed by DialogUtils on the support
            // fragment manager.
            DialogUtils.runWithProgressDialog(getSupportFragmentManager(), dialogHolder, pollTask);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.info(TAG, "onActivityResult " + requestCode + ", " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // Short-circuits to false when no billing helper exists; polling starts only when the
        // helper handled the result and it was RESULT_OK, so cancelled or failed purchases start
        // nothing.
        boolean consumed = billingHelper != null &&
                billingHelper.handleActivityResult(requestCode, resultCode, data);
        if (consumed && resultCode == Activity.RESULT_OK) {
            AppLog.info(TAG,"onActivityResult mIABHelper handled result");
            startSubscriptionPolling();
        }
    }

    /**
     * Polls the subscription status again when a premium order is pending while the user
     * is still on the basic plan.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Reads the current UX type and the stored premium order ID to tell whether an order is
        // pending while the user is still on basic.
        Context appContext = this.getApplicationContext();
        String uxType = DialogUtils.getUxType(appContext);
        String orderId = PreferenceStore.getInstance(appContext).getString("premiumOrderId");

        if ("basic".equalsIgnoreCase(uxType)
                && StringUtils.isNotEmpty(orderId)
                && (pollTask != null && pollTask.isRunning())) {
            AppLog.warn(TAG,"Activity result not received after IAB prompt");
            startSubscriptionPolling();
        }
    }

    /**
     * Counts down poll attempts on a background thread and records the outcome in the finished and
     * succeeded fields it inherits from BackgroundTask.
     */
    private class SubscriptionPollTask extends BackgroundTask {

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground delegates to runPoll, and onPostExecute delegates to onFinished.
            return runPoll(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onFinished(result);
        }

        /**
         * Works through recursion instead of a loop: each call sleeps five seconds and issues an
         * asynchronous query, and its callback either records success or calls again with one
         * attempt fewer.
         */
        private void pollSubscription(final int remaining) {
            final Context appContext = OBFeatureListActivity.this.getApplicationContext();

            AppLog.info(TAG, "pollSubscription " + remaining);
            // After 60 answers that are not premium or are failures, remaining reaches 0 and the
            // task ends with succeeded set to false.
            if (remaining <= 0) {
                // out of attempts: finish without success
                this.finished = true;
                this.succeeded = false;
                return;
            }
            try {
                // wait before each poll
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                // An interrupt only cuts the wait short; the query below still runs.
                AppLog.info(TAG, "interrupted before premium poll", ex);
            }

            SubscriptionService.querySubscriptionType(appContext, new QueryCallback() {
                @Override
                public void onSuccess(String premiumOrderId) {
                    AppLog.info(TAG,"querySubscriptionType onSuccess " + premiumOrderId);
                    // The order ID passed to onSuccess is only logged; premium status is decided
                    // by SubscriptionService.isPremium.
                    if (SubscriptionService.isPremium(appContext)) {
                        // premium subscription is established.
                        finished = true;
                        succeeded = true;
                    } else {
                        pollSubscription(remaining - 1);
                    }
                }

                @Override
                public void onFailure(String message) {
                    AppLog.warn(TAG,"querySubscriptionType onFailure " + message);
                    // A failed query uses up an attempt exactly as a non-premium answer does.
                    pollSubscription(remaining - 1);
                }
            });

        }

        /**
         * Starting at 60 means at most 60 waits of 5 seconds, 300 seconds plus query time; runPoll
         * then calls waitUntilFinished before returning null because the queries report back
         * through callbacks.
         */
        protected Void runPoll(Void... params) {
            // up to 60 attempts, five seconds apart
            pollSubscription(60);
            waitUntilFinished();
            return null;
        }

        @Override
        protected void onFinished(Void v) {
            super.onFinished(v);

            // The outcome is judged from the stored UX type, not from the succeeded flag set
            // during polling.
            Context appContext = OBFeatureListActivity.this.getApplicationContext();

            String uxType = DialogUtils.getUxType(appContext);
            if (!"premium".equalsIgnoreCase(uxType)) {
                // polling did not confirm premium; switch to premium anyway
                AppLog.warn(TAG,"Subscription poll failed, forcing premium anyways");
                // Besides logging the exception, this writes premium under the uxType preference
                // key whenever the stored type is anything other than premium.
                ErrorLogger.logException(new Exception("Subscription poll failed"));
                PreferenceStore.getInstance(appContext).putString("uxType",
                        "premium");
            }
        }

    }

}
