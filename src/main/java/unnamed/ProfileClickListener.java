/*
 * Handles clicks on ProfileSettingsFragment views by action code. Code 3 reloads the profile for
 * the fragment's profileId through the view model, sending the result to ProfileLoadedConsumer and
 * failures to a LambdaConsumer over ErrorLogFunction. Code 2 opens a dialog with three avatar
 * choices, and code 1 hands off to startChangePhoneNumber. Code 0 falls past the switch and opens
 * ChangeProfileNameDialog filled with the name now shown. Branches that need the activity do
 * nothing when the fragment has none, and unknown codes throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.AvatarUpdateDialogBinding;
import app.ui.binding.FragmentProfileSettingsBinding;
import app.permission.prompts.ChangeProfileNameDialog;
import app.family.profile.settings.ErrorLogFunction;
import app.family.profile.settings.LambdaConsumer;
import app.family.profile.settings.ProfileLoadedConsumer;
import app.family.profile.settings.ProfileSettingsFragment;
import app.family.core.shared.base.screen.profile.ProfileSettingsViewModel;

import io.reactivex.disposables.CompositeDisposable;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    public ProfileClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 3: {
                ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) this.fragment;
                // profileId is read at click time, so a change to the field before a tap changes
                // which profile is loaded.
                long profileId = settingsFragment.profileId;
                CompositeDisposable disposables = settingsFragment.disposables;
                ProfileSettingsViewModel viewModel = settingsFragment.viewModel;
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The Single comes straight from the view model; this chain adds no subscribeOn or
                // observeOn, so threading is whatever that Single brings.
                io.reactivex.Single profileSingle = viewModel.getProfileSingle(profileId);
                ProfileLoadedConsumer consumer = new ProfileLoadedConsumer<>(settingsFragment);
                ErrorLogFunction errorLogFunction = ErrorLogFunction.INSTANCE;
                LambdaConsumer errorConsumer = new LambdaConsumer(errorLogFunction);
                // ConsumerSingleObserver is both observer and Disposable: it is subscribed first
                // and then added to the fragment's disposables, so disposing them also disposes a
                // load still in flight.
                io.reactivex.internal.observers.ConsumerSingleObserver disposable = new io.reactivex.internal.observers.ConsumerSingleObserver<>(consumer, errorConsumer);
                profileSingle.subscribe(disposable);
                disposables.add(disposable);
                return;
            }
            case 2: {
                Fragment settingsFragment = (ProfileSettingsFragment) this.fragment;
                androidx.fragment.app.FragmentActivity activity = settingsFragment.getActivity();
                if (activity != null) {
                    b.l.a.c.s.d dialog = new b.l.a.c.s.d(activity, 0);
                    AvatarUpdateDialogBinding dialogBinding = AvatarUpdateDialogBinding.inflate(settingsFragment.getLayoutInflater());
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding, "DialogProfileImageUpdate\u2026g.inflate(layoutInflater)");
                    dialog.setContentView(dialogBinding.rootLayout);
                    // The listener on chooseAvatarText gets code 0, chooseLibraryText 1 and
                    // takePhotoText 2, each with the same dialog and fragment.
                    dialogBinding.chooseAvatarText.setOnClickListener(new AvatarOptionClickListener(0, dialog, settingsFragment));
                    dialogBinding.chooseLibraryText.setOnClickListener(new AvatarOptionClickListener(1, dialog, settingsFragment));
                    dialogBinding.takePhotoText.setOnClickListener(new AvatarOptionClickListener(2, dialog, settingsFragment));
                    dialog.show();
                }
                return;
            }
            case 1: {
                ProfileSettingsFragment.startChangePhoneNumber((ProfileSettingsFragment) this.fragment);
                return;
            }
            case 0:
        }
        ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) this.fragment;
        androidx.fragment.app.FragmentActivity activity = settingsFragment.getActivity();
        // A null activity or fragment manager skips the dialog without error, while an unset
        // binding throws before the Bundle is built.
        if (activity != null) {
            androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentProfileSettingsBinding binding = settingsFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView nameTextView = binding.nameTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNull(nameTextView, "binding.nameTextView");
                // The dialog is seeded with the text the name view shows now, not a stored value;
                // String is Serializable, which lets it go in through putSerializable.
                String name = nameTextView.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_PROFILE_NAME", name);
                ChangeProfileNameDialog nameDialog = new ChangeProfileNameDialog();
                nameDialog.setArguments(bundle);
                nameDialog.setTargetFragment(settingsFragment, 14);
                nameDialog.show(supportFragmentManager, "EditNameDialogFragment");
            }
        }
    }
}
