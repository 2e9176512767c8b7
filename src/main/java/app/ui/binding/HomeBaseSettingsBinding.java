package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;

/**
 * Home router rows of the account settings screen (inside layout activity_account_settings).
 */
public final class HomeBaseSettingsBinding implements ViewBinding {
    @NonNull
    public final View layoutHomeBase;
    @NonNull
    public final TextView firmwareVersionTextView;
    @NonNull
    public final ConstraintLayout pairedWifiLayout;
    @NonNull
    public final TextView pairedWifiNameTextView;
    @NonNull
    public final ConstraintLayout pairWifiLayout;
    @NonNull
    public final ConstraintLayout updateWifiLayout;
    @NonNull
    public final ConstraintLayout rebootLayout;
    @NonNull
    public final ConstraintLayout removeLayout;

    public HomeBaseSettingsBinding(@NonNull View layoutHomeBase, @NonNull TextView firmwareVersionTextView,
            @NonNull ConstraintLayout pairedWifiLayout, @NonNull TextView pairedWifiNameTextView,
            @NonNull ConstraintLayout pairWifiLayout, @NonNull ConstraintLayout updateWifiLayout,
            @NonNull ConstraintLayout rebootLayout, @NonNull ConstraintLayout removeLayout) {
        this.layoutHomeBase = layoutHomeBase;
        this.firmwareVersionTextView = firmwareVersionTextView;
        this.pairedWifiLayout = pairedWifiLayout;
        this.pairedWifiNameTextView = pairedWifiNameTextView;
        this.pairWifiLayout = pairWifiLayout;
        this.updateWifiLayout = updateWifiLayout;
        this.rebootLayout = rebootLayout;
        this.removeLayout = removeLayout;
    }

    @NonNull
    public static HomeBaseSettingsBinding bind(@NonNull View root) {
        View layoutHomeBase = root.findViewById(R.id.layout_home_base);
        return new HomeBaseSettingsBinding(layoutHomeBase,
                (TextView) root.findViewById(R.id.firmware_version_text_view),
                (ConstraintLayout) root.findViewById(R.id.paired_wifi_layout),
                (TextView) root.findViewById(R.id.paired_wifi_name_text_view),
                (ConstraintLayout) root.findViewById(R.id.pair_wifi_layout),
                (ConstraintLayout) root.findViewById(R.id.update_wifi_layout),
                (ConstraintLayout) root.findViewById(R.id.reboot_home_base_layout),
                (ConstraintLayout) root.findViewById(R.id.remove_home_base_layout));
    }

    @Override
    @NonNull
    public View getRoot() {
        return layoutHomeBase;
    }
}
