/*
 * Redraws the main screen's navigation drawer and bottom controls for each Profile the activity
 * receives. The navigation is inflated again when the type differs from activity.profileType. The
 * code then branches on the type's ordinal: 0 uses adminNavBinding, 1, 3 and 5 use
 * childNavBinding, and every other ordinal uses viewerNavBinding. Afterwards it rebinds the
 * dashboard pager if needed and updates the floating button and pause internet controls. Several
 * checks block on MainPresenterState queries on the delivering thread, while the monthly status
 * lookups are subscribed on the io scheduler and observed on the ui scheduler.
 */
package app.main.listeners;

import android.view.View;

import app.core.DeviceAdminHandler;
import app.family.devicetracking.AvatarHelper;
import app.resources.ColorResources;
import app.resources.DimenRes;
import app.ui.lists.DashboardPagerAdapter;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import io.reactivex.functions.Consumer;

import java.time.LocalDate;

import s2.j.e.a;

public final class ProfileUpdateConsumer implements Consumer {
    public final MainActivity activity;

    public ProfileUpdateConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity activity = this.activity;
        Profile profile = (Profile) obj;
        ProfileType type = profile.getType();
        if (activity.profileType != type) {
            activity.inflateNavigationForProfile(profile);
        }
        // Branching on ordinal ties the layouts to the declaration order of ProfileType, so
        // reordering its constants changes which layout each type gets.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            activity.adminNavBinding.navigationOptimizeBattery.setVisibility(activity.featureFlags.isOptimizationEnabled() ? View.VISIBLE : View.GONE);
            // Monthly status for today drives the drive ranking entry through
            // ProgressVisibilityConsumer. Failures go to MainLoadErrorConsumer.
            activity.disposables.add(activity.profileRepository.getMonthlyStatus(LocalDate.now())
                    .subscribeOn(activity.schedulerProvider.io())
                    .observeOn(activity.schedulerProvider.ui())
                    .subscribe(new ProgressVisibilityConsumer(activity), new MainLoadErrorConsumer(activity)));
            MainPresenterState state = activity.profileRepository;
            boolean routerSupported = ((Boolean) state.pauseRepository.isDeviceTypeSupported(DeviceType.Router).blockingGet()).booleanValue();
            // The set up home base entry shows only when routers are a supported device type and
            // no router is registered yet. Both checks wait for their answers.
            activity.adminNavBinding.navigationSetUpHomeBase.setVisibility(routerSupported && !state.deviceRepository.hasRouter() ? View.VISIBLE : View.GONE);
            // A visible profile gets the header with its name and avatar. Otherwise the header
            // without a profile is shown and the name and avatar views are left as they were.
            if (profile.isVisible()) {
                activity.adminNavBinding.navigationHeaderWithoutProfile.rootView.setVisibility(View.GONE);
                activity.adminNavBinding.navigationHeaderWithProfile.rootView.setVisibility(View.VISIBLE);
                activity.adminNavBinding.navigationHeaderWithProfile.name.setText(profile.getName());
                AvatarHelper.loadProfileImage(activity, activity.eventBusHelper, null, activity.adminNavBinding.navigationHeaderWithProfile.avatar, profile,
                        ColorResources.avatar_primary, ColorResources.avatar_secondary,
                        activity.getResources().getDimension(DimenRes.avatar_circle_normal_radius),
                        activity.getResources().getDimension(DimenRes.text_title));
            } else {
                activity.adminNavBinding.navigationHeaderWithoutProfile.rootView.setVisibility(View.VISIBLE);
                activity.adminNavBinding.navigationHeaderWithProfile.rootView.setVisibility(View.GONE);
            }
            // Read once and used for both the bottom bar and the cards, so they act on the same
            // answer.
            boolean deviceBlocked = activity.profileRepository.isCurrentDeviceBlocked();
            activity.setBottomBarVisible(activity.isAdultProfileVisible(profile, deviceBlocked));
            // When the check is false, the setup card shows, the subscription card follows
            // isBillingActive, and the controls card and parental-only pause button and label are
            // hidden. When it is true, these swap.
            if (!deviceBlocked) {
                activity.adminNavBinding.setupCard.setVisibility(View.VISIBLE);
                activity.adminNavBinding.subscriptionCard.setVisibility(((Boolean) activity.profileRepository.pauseRepository.isBillingActive().blockingGet()).booleanValue() ? View.VISIBLE : View.GONE);
                activity.adminNavBinding.controlsCard.setVisibility(View.GONE);
                activity.binding.fabHubMenuParentalOnlyPause.setVisibility(View.GONE);
                activity.binding.textParentalOnlyPause.setVisibility(View.GONE);
            } else {
                activity.adminNavBinding.setupCard.setVisibility(View.GONE);
                activity.adminNavBinding.subscriptionCard.setVisibility(View.GONE);
                activity.adminNavBinding.controlsCard.setVisibility(View.VISIBLE);
                activity.binding.fabHubMenuParentalOnlyPause.setVisibility(View.VISIBLE);
                activity.binding.textParentalOnlyPause.setVisibility(View.VISIBLE);
            }
        } else if (ordinal == 1 || ordinal == 3 || ordinal == 5) {
            activity.childNavBinding.addressText.setVisibility(activity.featureFlags.isOptimizationEnabled() ? View.VISIBLE : View.GONE);
            boolean showSetupWarning;
            // The warning (install VPN) stays hidden when the VPN is installed and device admin is
            // active. Otherwise it shows only for an existing device of a supported type. A null
            // device gives no warning.
            if (activity.vpnManager.isVpnInstalled() && DeviceAdminHandler.isAdminActive2(activity)) {
                showSetupWarning = false;
            } else {
                Device device = activity.profileRepository.getDevice();
                showSetupWarning = device != null && ((Boolean) activity.profileRepository.pauseRepository.isDeviceTypeSupported(device.getType()).blockingGet()).booleanValue();
            }
            activity.childNavBinding.phoneText.setVisibility(showSetupWarning ? View.VISIBLE : View.GONE);
            activity.childNavBinding.contactItem.nameText.setText(profile.getName());
            // Home-type profiles get the home avatar colors and all others the standard primary
            // and secondary colors.
            AvatarHelper.loadProfileImage(activity, activity.eventBusHelper, null, activity.childNavBinding.contactItem.avatarImage, profile,
                    profile.getType().isHome() ? ColorResources.home_avatar_primary : ColorResources.avatar_primary,
                    profile.getType().isHome() ? ColorResources.home_avatar_secondary : ColorResources.avatar_secondary,
                    activity.getResources().getDimension(DimenRes.avatar_circle_normal_radius),
                    activity.getResources().getDimension(DimenRes.text_title));
            // Both non-admin branches hide the parental-only pause button and label, so only the
            // admin branch can show them.
            activity.binding.fabHubMenuParentalOnlyPause.setVisibility(View.GONE);
            activity.binding.textParentalOnlyPause.setVisibility(View.GONE);
        } else {
            activity.viewerNavBinding.headerItem.imageNameTextView.setText(profile.getName());
            CircularImageView avatar = activity.viewerNavBinding.headerItem.avatarImage;
            int borderColor = ColorResources.avatar_primary;
            Object lock = a.a;
            // borderColor tints the avatar border here and is passed again to loadProfileImage
            // below.
            avatar.setBorderColor(activity.getColor(borderColor));
            // The viewer's monthly status goes to MainProgressVisibilityConsumer, with
            // HideProgressErrorConsumer on failure. Like the admin subscription, it is kept in
            // activity.disposables.
            activity.disposables.add(activity.profileRepository.getMonthlyStatus(LocalDate.now())
                    .subscribeOn(activity.schedulerProvider.io())
                    .observeOn(activity.schedulerProvider.ui())
                    .subscribe(new MainProgressVisibilityConsumer(activity), new HideProgressErrorConsumer(activity)));
            AvatarHelper.loadProfileImage(activity, activity.eventBusHelper, null, activity.viewerNavBinding.headerItem.avatarImage, profile,
                    ColorResources.avatar_secondary, borderColor,
                    activity.getResources().getDimension(DimenRes.avatar_circle_normal_radius),
                    activity.getResources().getDimension(DimenRes.text_title));
            activity.viewerNavBinding.birthdayText.setVisibility(activity.featureFlags.isOptimizationEnabled() ? View.VISIBLE : View.GONE);
            // Uses the same isAdultProfileVisible test that sets the admin bottom bar, with a new
            // isCurrentDeviceBlocked query.
            if (activity.isAdultProfileVisible(profile, activity.profileRepository.isCurrentDeviceBlocked())) {
                activity.viewerNavBinding.attentionIndicator.setVisibility(View.VISIBLE);
            } else {
                activity.viewerNavBinding.attentionIndicator.setVisibility(View.GONE);
            }
            activity.binding.fabHubMenuParentalOnlyPause.setVisibility(View.GONE);
            activity.binding.textParentalOnlyPause.setVisibility(View.GONE);
        }
        // Rebind the dashboard only when the profile type changes between the child dashboard and
        // the family hub with the map.
        DashboardPagerAdapter adapter = activity.pagerAdapter;
        boolean enabled = adapter.shouldShowChildDashboard(type);
        if (adapter.showChildDashboard != enabled) {
            adapter.showChildDashboard = enabled;
            adapter.notifyDataSetChanged();
        }
        // The pause state is read once, waiting for it, and passed to both the floating button and
        // the pause internet updates so they agree.
        boolean paused = activity.profileRepository.isPaused();
        activity.updateFabForProfile(profile, paused);
        activity.updatePauseInternetUi(paused);
    }
}
