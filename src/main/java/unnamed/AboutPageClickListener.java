/*
 * Routes each About screen button to an analytics event and then to a URL opened through the
 * activity's openUrl. One instance is built per button, with an id from 0 to 5 and the activity as
 * $this. Every branch casts $this to TmobileAboutActivity, so any other owner type throws
 * ClassCastException on the click. Ids 0 to 4 log a named event first and throw
 * UninitializedPropertyAccessException while the activity's analytics field is still null; id 5
 * opens the patent notice with no event. The URLs come from several sources: the legal document
 * source, localization keys, the API base URL plus a path resource, and a string resource.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.activity.TmobileAboutActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.LegalDocumentSource;
import app.network.api2.ApiClient;

// Click listener shared by the About screen buttons; the id picks the button.
public final class AboutPageClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 makes the click throw
     * NullPointerException.
     */
    public final int $id;
    /**
     * Owner of the button, held as Object and cast to the activity inside each branch.
     */
    public final Object $this;

    public AboutPageClickListener(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        switch (id) {
            case 0:
                TmobileAboutActivity act = (TmobileAboutActivity)this.$this;
                AnalyticsTracker analyticsTracker = act.analytics;
                if (analyticsTracker == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                // The event is logged before legalDocumentService is checked, so an unset service
                // still records the tap and then throws.
                analyticsTracker.logEvent("AboutTermsConditionsBtn");
                LegalDocumentSource legalDocumentSource = act.legalDocumentService;
                if (legalDocumentSource != null) {
                    // The address opened for the terms page is whatever getTitle() of the legal
                    // document source returns.
                    act.openUrl(legalDocumentSource.getTitle());
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("legalDocumentService");
                    throw null;
                }
            case 1:
                TmobileAboutActivity act2 = (TmobileAboutActivity)this.$this;
                AnalyticsTracker analyticsTracker2 = act2.analytics;
                if (analyticsTracker2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker2.logEvent("AboutPrivacyPolicyBtn");
                String privacyPolicyUrl = act2.localization.get("tmobile_privacy_policy");
                // A null or empty localized value ends the click quietly after the event has been
                // logged: nothing opens and no error is raised.
                if (!(privacyPolicyUrl == null || privacyPolicyUrl.length() == 0)) {
                    act2.openUrl(privacyPolicyUrl);
                    return;
                }
                return;
            case 2:
                TmobileAboutActivity act3 = (TmobileAboutActivity)this.$this;
                AnalyticsTracker analyticsTracker3 = act3.analytics;
                if (analyticsTracker3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker3.logEvent("AboutPrivacyCenterBtn");
                String privacyCenterUrl = act3.localization.get("tmobile_privacy_center");
                if (!(privacyCenterUrl == null || privacyCenterUrl.length() == 0)) {
                    act3.openUrl(privacyCenterUrl);
                    return;
                }
                return;
            case 3:
                TmobileAboutActivity act4 = (TmobileAboutActivity)this.$this;
                AnalyticsTracker analyticsTracker4 = act4.analytics;
                if (analyticsTracker4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker4.logEvent("AboutPersonalInfoBtn");
                // The same rule as the privacy policy branch applies: an empty value for this key
                // opens nothing.
                String privacyPolicyOptOutUrl = act4.localization.get("tmobile_do_not_sell_personal_info");
                if (!(privacyPolicyOptOutUrl == null || privacyPolicyOptOutUrl.length() == 0)) {
                    act4.openUrl(privacyPolicyOptOutUrl);
                }
                return;
            case 4:
                TmobileAboutActivity act5 = (TmobileAboutActivity)this.$this;
                AnalyticsTracker analyticsTracker5 = act5.analytics;
                if (analyticsTracker5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker5.logEvent("AboutLibrariesBtn");
                String str = ApiClient.getBaseUrl();
                // TextUtils.isEmpty is true for both null and "", so either kind of unset base URL
                // skips the open.
                if (!TextUtils.isEmpty(str)) {
                    // stringPlus joins the two strings with no separator, so base B and path P
                    // give exactly B followed by P; any slash between them must already be in one
                    // of the two.
                    act5.openUrl(kotlin.jvm.internal.Intrinsics.stringPlus(str, act5.getString(R.string.LIBRARIES_PATH)));
                    return;
                }
                return;
            case 5:
                TmobileAboutActivity act6 = (TmobileAboutActivity)this.$this;
                // This is the only branch that logs no event and has no empty check, so the
                // resource string is opened as it is.
                act6.openUrl(act6.getResources().getString(R.string.PATENT_AND_COPYRIGHT_NOTICE));
                return;
            default:
                throw null;
        }
    }
}
