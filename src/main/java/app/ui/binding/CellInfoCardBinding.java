package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Views of a child's info card on the dashboard (layout cell_info_card), built by DashboardAdapter.
 */
public final class CellInfoCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CircularImageView avatarImageView;
    @NonNull
    public final FloatingActionButton dashboardCheckinButton;
    @NonNull
    public final TextView dashboardCheckinText;
    @NonNull
    public final ImageView dashboardFamilyAlertButton;
    @NonNull
    public final TextView dashboardFamilyAlertText;
    @NonNull
    public final TextView deviceNameTextView;
    @NonNull
    public final ImageView devicesDashboardImageView;
    @NonNull
    public final TextView devicesDashboardTextView;
    @NonNull
    public final TextView devicesDashboardValueTextView;
    @NonNull
    public final ImageView filterDashboardImageView;
    @NonNull
    public final TextView filterDashboardTextView;
    @NonNull
    public final TextView filterDashboardValueTextView;
    @NonNull
    public final ConstraintLayout infoCardActionView;
    @NonNull
    public final ConstraintLayout infoCardView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ImageView statusDashboardImageView;
    @NonNull
    public final TextView statusDashboardTextView;
    @NonNull
    public final TextView statusDashboardValueTextView;

    public CellInfoCardBinding(@NonNull LinearLayout root, @NonNull CircularImageView avatarImageView,
            @NonNull LinearLayout cardLayout, @NonNull FloatingActionButton dashboardCheckinButton,
            @NonNull TextView dashboardCheckinText, @NonNull ImageView dashboardFamilyAlertButton,
            @NonNull TextView dashboardFamilyAlertText, @NonNull TextView deviceNameTextView,
            @NonNull ImageView devicesDashboardImageView, @NonNull TextView devicesDashboardTextView,
            @NonNull TextView devicesDashboardValueTextView, @NonNull ImageView filterDashboardImageView,
            @NonNull TextView filterDashboardTextView, @NonNull TextView filterDashboardValueTextView,
            @NonNull ConstraintLayout infoCardActionView, @NonNull ConstraintLayout infoCardView,
            @NonNull TextView nameTextView, @NonNull ImageView statusDashboardImageView,
            @NonNull TextView statusDashboardTextView, @NonNull TextView statusDashboardValueTextView) {
        this.root = root;
        this.avatarImageView = avatarImageView;
        this.dashboardCheckinButton = dashboardCheckinButton;
        this.dashboardCheckinText = dashboardCheckinText;
        this.dashboardFamilyAlertButton = dashboardFamilyAlertButton;
        this.dashboardFamilyAlertText = dashboardFamilyAlertText;
        this.deviceNameTextView = deviceNameTextView;
        this.devicesDashboardImageView = devicesDashboardImageView;
        this.devicesDashboardTextView = devicesDashboardTextView;
        this.devicesDashboardValueTextView = devicesDashboardValueTextView;
        this.filterDashboardImageView = filterDashboardImageView;
        this.filterDashboardTextView = filterDashboardTextView;
        this.filterDashboardValueTextView = filterDashboardValueTextView;
        this.infoCardActionView = infoCardActionView;
        this.infoCardView = infoCardView;
        this.nameTextView = nameTextView;
        this.statusDashboardImageView = statusDashboardImageView;
        this.statusDashboardTextView = statusDashboardTextView;
        this.statusDashboardValueTextView = statusDashboardValueTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
