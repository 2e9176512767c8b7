/*
 * Row holder that caches the views of a profile-switch layout and wires the row, its action button
 * and its switch to listeners that all report back through one callback. Each listener reads the
 * holder's adapter position at event time, so the reported index follows the row after it moves.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProfileSwitchBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final Button actionButton;
    public final ImageView badgeView;
    public final ImageView iconView;
    public final TextView titleView;
    public final SwitchCompat toggleSwitch;
    public TextView detailView;

    /**
     * Empty marker type; the listeners cast it to CategoryAdapter, so only that class works here.
     */
    public interface ItemActionCallback {
    }

    public ItemViewHolder(ItemActionCallback itemActionCallback, ProfileSwitchBinding profileSwitchBinding) {
        super(profileSwitchBinding.rootView);
        View view = profileSwitchBinding.rootView;
        this.iconView = profileSwitchBinding.avatar;
        this.badgeView = profileSwitchBinding.iconImage;
        // Names are crossed: titleView is bound to subtitleText and detailView to titleText.
        this.titleView = profileSwitchBinding.subtitleText;
        this.actionButton = profileSwitchBinding.actionButton;
        this.toggleSwitch = profileSwitchBinding.toggle;
        this.detailView = profileSwitchBinding.titleText;
        view.setOnClickListener(new SelectClickListener(this, itemActionCallback));
        this.actionButton.setOnClickListener(new ButtonClickListener(this, itemActionCallback));
        this.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, itemActionCallback));
    }
}
