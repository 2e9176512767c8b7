/*
 * Click handler for the two radio options of a driver/passenger choice. Code 0 checks the first
 * option, unchecks the second and records Driver; code 1 does the reverse and records Passenger.
 * The choice is written into the Kotlin ObjectRef passed in at construction, so every holder of
 * that reference sees the new element. The binding's action button is enabled only when the choice
 * differs from the trip's current occupant type.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import app.ui.binding.RadioOptionsBinding2;

import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;
import com.dallenia.safepath.family.core.data.model.OccupantType;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

public final class OccupantTypeClickListener implements View.OnClickListener {

    public final int branch;
    public final Object activity;
    /**
     * Both radio options and the action button are read from this binding on every click.
     */
    public final Object binding;
    public final Object selection;


    public OccupantTypeClickListener(int branch, Object activity, Object binding, Object selection) {
        this.branch = branch;
        this.activity = activity;
        this.binding = binding;
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled;
        int branch = this.branch;
        boolean disabled = false;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            RadioButton radioButton = ((RadioOptionsBinding2)this.binding).firstOption;
            Intrinsics.checkNotNull(radioButton, "dialogBinding.viewDriverSelected");
            radioButton.setChecked(false);
            RadioButton passengerButton = ((RadioOptionsBinding2)this.binding).secondOption;
            Intrinsics.checkNotNull(passengerButton, "dialogBinding.viewPassengerSelected");
            passengerButton.setChecked(true);
            ((Ref.ObjectRef<OccupantType>)this.selection).element = OccupantType.Passenger;
            Button button = ((RadioOptionsBinding2)this.binding).cancelButton;
            Intrinsics.checkNotNull(button, "dialogBinding.changeButton");
            enabled = disabled;
            // For example, if the trip already records Passenger, clicking Passenger leaves the
            // button disabled, while clicking Driver (code 0) enables it.
            if (((TripDetailsActivity)this.activity).trip.getOccupantType() != ((Ref.ObjectRef<OccupantType>)this.selection).element) {
                enabled = true;
            }

            button.setEnabled(enabled);
        } else {
            RadioButton radioButton = ((RadioOptionsBinding2)this.binding).firstOption;
            Intrinsics.checkNotNull(radioButton, "dialogBinding.viewDriverSelected");
            radioButton.setChecked(true);
            RadioButton passengerButton = ((RadioOptionsBinding2)this.binding).secondOption;
            Intrinsics.checkNotNull(passengerButton, "dialogBinding.viewPassengerSelected");
            passengerButton.setChecked(false);
            ((Ref.ObjectRef<OccupantType>)this.selection).element = OccupantType.Driver;
            Button button = ((RadioOptionsBinding2)this.binding).cancelButton;
            Intrinsics.checkNotNull(button, "dialogBinding.changeButton");
            enabled = disabled;
            if (((TripDetailsActivity)this.activity).trip.getOccupantType() != ((Ref.ObjectRef<OccupantType>)this.selection).element) {
                enabled = true;
            }

            button.setEnabled(enabled);
        }
    }
}
