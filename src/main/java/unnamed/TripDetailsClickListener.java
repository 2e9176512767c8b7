/*
 * Handles two clicks on TripDetailsActivity chosen by the action code. Code 1 opens
 * DriveScoreActivity for the profile id carried by the activity's own intent. Code 0 falls past
 * the switch and builds an occupant-role dialog by hand. It inflates dialog_occupant_role, looks
 * up each required view, wraps them in a RadioOptionsBinding2, preselects the trip's current role
 * and wires the options and buttons. The chosen role lives in a Ref.ObjectRef handed to the
 * dialog's listeners, so they all share one holder, and any other code throws
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.RadioOptionsBinding2;
import app.contacts.provision.DismissClickListener;
import app.contacts.provision.OccupantChangeClickListener;

import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;
import com.dallenia.safepath.family.core.activity.drive.DriveScoreActivity;
import com.dallenia.safepath.family.core.data.model.OccupantType;
import com.dallenia.safepath.family.core.data.model.notification.Trip;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class TripDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public TripDetailsClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 1: {
                Intent intent = new Intent((TripDetailsActivity) this.activity, DriveScoreActivity.class);
                // The id is copied from the incoming intent with -1 as the default, so a missing
                // extra reaches DriveScoreActivity as -1 rather than being absent.
                intent.putExtra("EXTRA_PROFILE_ID",
                        ((TripDetailsActivity) this.activity).getIntent().getLongExtra("EXTRA_PROFILE_ID", -1L));
                ((TripDetailsActivity) this.activity).startActivity(intent);
                return;
            }
            case 0:
        }
        TripDetailsActivity tripDetailsActivity = (TripDetailsActivity) this.activity;
        int defaultOrdinal = TripDetailsActivity.DEFAULT_ORDINAL;
        Objects.requireNonNull(tripDetailsActivity);
        // The dialog is created before the views are checked, so it is never shown when the layout
        // lacks a view.
        b.l.a.c.s.d dialog = new b.l.a.c.s.d(tripDetailsActivity, 0);
        // The layout is inflated with a null parent and attachToRoot false, so the root comes back
        // detached and is attached only when set as the dialog's content view.
        View root = tripDetailsActivity.getLayoutInflater().inflate(LayoutIds.dialog_occupant_role, null, false);
        // Looks up every view of the dialog layout; viewId holds the id of the first one missing
        int viewId = ViewIds.cancel_button;
        // For example, if cancel_button, change_button and text_view_title are found but
        // view_driver is not, viewId is left at view_driver and the final message names that
        // resource. The casts are not checked against the layout, so a view of the wrong type
        // throws ClassCastException instead of the missing-view error.
        Button cancelButton = (Button) root.findViewById(viewId);
        if (cancelButton != null) {
            viewId = ViewIds.change_button;
            Button changeButton = (Button) root.findViewById(viewId);
            if (changeButton != null) {
                viewId = ViewIds.text_view_title;
                TextView titleTextView = (TextView) root.findViewById(viewId);
                if (titleTextView != null) {
                    viewId = ViewIds.view_driver;
                    ConstraintLayout driverLayout = (ConstraintLayout) root.findViewById(viewId);
                    if (driverLayout != null) {
                        viewId = ViewIds.view_driver_image;
                        ImageView driverImageView = (ImageView) root.findViewById(viewId);
                        if (driverImageView != null) {
                            viewId = ViewIds.view_driver_selected;
                            RadioButton driverRadioButton = (RadioButton) root.findViewById(viewId);
                            if (driverRadioButton != null) {
                                viewId = ViewIds.view_driver_text;
                                TextView driverTextView = (TextView) root.findViewById(viewId);
                                if (driverTextView != null) {
                                    viewId = ViewIds.view_passenger;
                                    ConstraintLayout passengerLayout = (ConstraintLayout) root.findViewById(viewId);
                                    if (passengerLayout != null) {
                                        viewId = ViewIds.view_passenger_image;
                                        ImageView passengerImageView = (ImageView) root.findViewById(viewId);
                                        if (passengerImageView != null) {
                                            viewId = ViewIds.view_passenger_selected;
                                            RadioButton passengerRadioButton = (RadioButton) root.findViewById(viewId);
                                            if (passengerRadioButton != null) {
                                                viewId = ViewIds.view_passenger_text;
                                                TextView passengerTextView = (TextView) root.findViewById(viewId);
                                                if (passengerTextView != null) {
                                                    // The code below treats firstOption as the driver
                                                    // choice and secondOption as the passenger choice.
                                                    RadioOptionsBinding2 dialogOccupantRoleBinding = new RadioOptionsBinding2(
                                                            (ConstraintLayout) root, cancelButton, changeButton, titleTextView,
                                                            driverLayout, driverImageView, driverRadioButton, driverTextView,
                                                            passengerLayout, passengerImageView, passengerRadioButton,
                                                            passengerTextView);
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(dialogOccupantRoleBinding, "DialogOccupantRoleBinding.inflate(layoutInflater)");
                                                    dialog.setContentView(dialogOccupantRoleBinding.rootLayout);
                                                    // The ObjectRef lets the listeners created below
                                                    // share one selection after this method returns; it
                                                    // starts at Driver.
                                                    Ref.ObjectRef<OccupantType> selectedType = new Ref.ObjectRef<>();
                                                    OccupantType driver = selectedType.element = OccupantType.Driver;
                                                    RadioButton viewDriverSelected = dialogOccupantRoleBinding.firstOption;
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(viewDriverSelected, "dialogBinding.viewDriverSelected");
                                                    viewDriverSelected.setChecked(true);
                                                    RadioButton viewPassengerSelected = dialogOccupantRoleBinding.secondOption;
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(viewPassengerSelected, "dialogBinding.viewPassengerSelected");
                                                    viewPassengerSelected.setChecked(false);
                                                    // An unset trip throws here, after the dialog's
                                                    // content is set but before it is shown.
                                                    Trip trip = tripDetailsActivity.trip;
                                                    if (trip == null) {
                                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                                                        throw null;
                                                    }
                                                    // Any trip type other than Driver flips the
                                                    // preselection to passenger. A Driver trip starts
                                                    // with firstOption checked and a Passenger trip with
                                                    // secondOption, so in both cases the selection
                                                    // equals the trip's type.
                                                    if (trip.getOccupantType() != driver) {
                                                        RadioButton driverSelected = dialogOccupantRoleBinding.firstOption;
                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(driverSelected, "dialogBinding.viewDriverSelected");
                                                        driverSelected.setChecked(false);
                                                        RadioButton passengerSelected = dialogOccupantRoleBinding.secondOption;
                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(passengerSelected, "dialogBinding.viewPassengerSelected");
                                                        passengerSelected.setChecked(true);
                                                        selectedType.element = OccupantType.Passenger;
                                                    }
                                                    // The binding holds the cancel button as confirmButton and the change button as cancelButton.
                                                    Button dialogChangeButton = dialogOccupantRoleBinding.cancelButton;
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(dialogChangeButton, "dialogBinding.changeButton");
                                                    // trip is read again and must still be set. The
                                                    // change button starts enabled only when the
                                                    // preselected role differs from the trip's, so for
                                                    // Driver and Passenger trips it starts disabled.
                                                    Trip currentTrip = tripDetailsActivity.trip;
                                                    if (currentTrip == null) {
                                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                                                        throw null;
                                                    }
                                                    dialogChangeButton.setEnabled(currentTrip.getOccupantType() != selectedType.element);
                                                    // Both option listeners get the activity, the
                                                    // binding and the shared selection, and are told
                                                    // apart by code 0 for firstOption and 1 for
                                                    // secondOption.
                                                    dialogOccupantRoleBinding.firstOption.setOnClickListener(new OccupantTypeClickListener(0, tripDetailsActivity, dialogOccupantRoleBinding, selectedType));
                                                    dialogOccupantRoleBinding.secondOption.setOnClickListener(new OccupantTypeClickListener(1, tripDetailsActivity, dialogOccupantRoleBinding, selectedType));
                                                    // All listeners are set before show. The change
                                                    // listener gets the same selectedType holder the
                                                    // option listeners were given, not a copy of the
                                                    // preselected value.
                                                    dialogOccupantRoleBinding.confirmButton.setOnClickListener(new DismissClickListener(dialog));
                                                    dialogOccupantRoleBinding.cancelButton.setOnClickListener(new OccupantChangeClickListener(tripDetailsActivity, dialog, selectedType));
                                                    dialog.show();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; getResourceName turns the id left in viewId
        // into its resource name for the NullPointerException message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
