/*
 * Click listener for FamilyHubFragment views, with caseIndex choosing the action from 0 to 4. Case
 * 0 opens the family profile screen with a bundle of onboarding flags. Case 1 hands the binding's
 * internet-paused dialog to MainActivity. Cases 2 and 3 launch the offline and introduction
 * screens by resource id with no extras. Case 4 records the onboarding banner key and hides the
 * banner. The fragment field must hold a FamilyHubFragment, and any other index throws
 * NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import app.ui.binding.FragmentFamilyBinding;
import app.base.BaseFragment;
import app.family.history.di.FamilyHubFragment;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import java.util.Objects;

public final class HomeBaseClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            throw null;
                        }
                        FamilyHubFragment homeBaseFragment = (FamilyHubFragment) fragment;
                        int requestCode = FamilyHubFragment.REQUEST_CODE;
                        // A null view model throws here, before the key is recorded or the banner
                        // is touched.
                        Objects.requireNonNull(homeBaseFragment.getViewModel());
                        w2.a.d.f("ONCE_HOME_BASE_BANNER_SHOWN");

                        ViewGroup bannerLayout = FamilyHubFragment.getBinding((FamilyHubFragment) fragment).hbOnboardBannerContainer.bannerLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(bannerLayout, "binding.hbOnboardBannerContainer.bannerLayout");
                        // 8 is View.GONE, so the banner container drops out of the layout instead
                        // of only turning invisible.
                        bannerLayout.setVisibility(8);
                    } else {
                        BaseFragment baseFragment = (FamilyHubFragment) fragment;
                        int requestCode = FamilyHubFragment.REQUEST_CODE;
                        baseFragment.launchActivityById(R.string.HomeBaseIntroductionActivity, null);
                    }
                } else {
                    BaseFragment baseFragment = (FamilyHubFragment) fragment;
                    int requestCode = FamilyHubFragment.REQUEST_CODE;
                    baseFragment.launchActivityById(R.string.HomeBaseOfflineActivity, null);
                }
            } else {
                BaseFragment baseFragment = (FamilyHubFragment) fragment;
                int requestCode = FamilyHubFragment.REQUEST_CODE;
                androidx.fragment.app.FragmentActivity activity = baseFragment.getActivity();
                // Only a MainActivity host can handle the change; under any other host, or when
                // getActivity returns null because the fragment is detached, the click does
                // nothing.
                MainActivity mainActivity = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
                if (mainActivity != null) {
                    FragmentFamilyBinding binding = ((FamilyHubFragment) baseFragment).binding;
                    // If binding has not been set yet, the click throws
                    // UninitializedPropertyAccessException rather than passing null on.
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mainActivity.handleInternetChange(binding.internetPausedDialog);
                }
            }
        } else {
            BaseFragment baseFragment = (FamilyHubFragment) fragment;
            int requestCode = FamilyHubFragment.REQUEST_CODE;
            Objects.requireNonNull(baseFragment);

            Bundle bundle = new Bundle();
            // These three flags become extras of the launched screen: no explanation view,
            // onboarding flow on, opened from main.
            bundle.putBoolean("EXTRA_SHOW_EXPLANATION_VIEW", false);
            bundle.putBoolean("EXTRA_ONBOARDING_FLOW", true);
            bundle.putBoolean("EXTRA_FROM_MAIN", true);

            baseFragment.launchActivityById(R.string.FamilyProfileActivity, bundle);
        }
    }

    public HomeBaseClickListener(int i, Object o) {
        caseIndex = i;
        fragment = o;
    }
}
