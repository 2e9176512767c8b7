/*
 * Click handler for an off-time row in a list adapter, which finds its item through the row
 * holder's current adapter position. Code 0 reports the switch's checked state to the adapter's
 * listener, together with the off-time id and whether the off-time has extensions. Code 1 forwards
 * the click elsewhere: to the switch when the item's existsIn collection is null or empty, and to
 * the whole cell otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import app.parentalcontrol.offtime.OffTimeAdapter;
import app.ui.binding.OffTimeCellBinding;

import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class OffTimeToggleListener implements View.OnClickListener {

    public final int branch;
    public final Object presenter;
    public final Object holder;
    public final Object binding;


    public OffTimeToggleListener(int branch, Object offTimeAdapter, Object offTimeViewHolder, Object binding) {
        this.branch = branch;
        this.presenter = offTimeAdapter;
        this.holder = offTimeViewHolder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            int position = ((OffTimeAdapter.OffTimeViewHolder)this.holder).getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a current
            // position. The click is ignored then instead of reading the wrong item.
            if (position != -1) {
                ExistingOffTime offTimeListItem = ((OffTimeAdapter)this.presenter).getCurrentList().get(position);
                Collection existsIn = offTimeListItem.getExistsIn();
                // performClick toggles the switch and fires its own listener. callOnClick runs
                // only the cell's click listener, without playing a sound or sending accessibility
                // events.
                if (existsIn == null || existsIn.isEmpty()) {
                    ((OffTimeCellBinding)this.binding).offtimeSwitch.performClick();
                } else {
                    ((OffTimeCellBinding)this.binding).offtimeCell.callOnClick();
                }
            }
            return;
        }
        int position = ((OffTimeAdapter.OffTimeViewHolder)this.holder).getAdapterPosition();
        if (position == -1) return;
        ProfileOffTime profileOffTime = ((OffTimeAdapter)this.presenter).getCurrentList().get(position).getProfileOffTime();
        OffTimeAdapter.OffTimeListener offTimeListener = ((OffTimeAdapter)this.presenter).getListener();
        if (offTimeListener == null) return;
        String offTimeId = profileOffTime.getId();
        Intrinsics.checkNotNull(offTimeId, "offTime.id");
        CompoundButton offtimeSwitch = ((OffTimeCellBinding)this.binding).offtimeSwitch;
        Intrinsics.checkNotNull(offtimeSwitch, "cellOffTimeBinding.offtimeSwitch");
        boolean offTimeIsSwitched = offtimeSwitch.isChecked();
        Collection collection = profileOffTime.getExtensions();

        // A null extension list and an empty one both count as having no extensions.
        boolean hasExtensions = !(collection == null || collection.isEmpty());
        offTimeListener.onOffTimeSwitched(offTimeId, offTimeIsSwitched, hasExtensions);
    }
}
