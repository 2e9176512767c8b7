package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

import com.dallenia.safepath.family.core.component.SliderCardView;

/**
 * The profile details screen (activity_profile_details): the map container, the bottom sheet of
 * slider cards with its pill, and the timeline, rewards, internet and locate-now buttons.
 */
public final class ActivityProfileDetailsBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final Toolbar toolbar;

    public final FrameLayout mapContainer;

    public final NestedScrollView bottomSheet;

    public final ImageView pillImageView;

    public final Button timelineButton;

    public final Button rewardsButton;

    public final Button internetButton;

    public final Button locateNowButton;

    /** Today's screen time. */
    public final SliderCardView sliderCard;

    /** Drive score and ranking. */
    public final SliderCardView scoreCard;

    public final SliderCardView usageCard;

    public final SliderCardView filterCard;

    public final SliderCardView bedtimeCard;

    public final SliderCardView timeLimitsCard;

    public final SliderCardView offTimeCard;

    public final SliderCardView rewardsCard;

    public final SliderCardView devicesCard;

    /** The recent events of the profile's devices. */
    public final SliderCardView fifthSlider;

    private ActivityProfileDetailsBinding(View root) {
        this.root = (CoordinatorLayout) root;
        this.toolbar = find(root, R.id.toolbar);
        this.mapContainer = find(root, R.id.profile_details_map_container);
        this.bottomSheet = find(root, R.id.profile_details_bottom_sheet);
        this.pillImageView = find(root, R.id.pill_image_view);
        this.timelineButton = find(root, R.id.profile_details_timeline_button);
        this.rewardsButton = find(root, R.id.profile_details_rewards_button);
        this.internetButton = find(root, R.id.profile_details_internet_button);
        this.locateNowButton = find(root, R.id.profile_details_locate_now_button);
        this.sliderCard = find(root, R.id.slider_card);
        this.scoreCard = find(root, R.id.score_card);
        this.usageCard = find(root, R.id.usage_card);
        this.filterCard = find(root, R.id.filter_card);
        this.bedtimeCard = find(root, R.id.bedtime_card);
        this.timeLimitsCard = find(root, R.id.time_limits_card);
        this.offTimeCard = find(root, R.id.off_time_card);
        this.rewardsCard = find(root, R.id.rewards_card);
        this.devicesCard = find(root, R.id.devices_card);
        this.fifthSlider = find(root, R.id.history_card);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static ActivityProfileDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_profile_details, null, false));
    }

    public static ActivityProfileDetailsBinding bind(View root) {
        return new ActivityProfileDetailsBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
