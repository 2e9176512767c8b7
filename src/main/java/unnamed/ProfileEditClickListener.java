/*
 * Handles four buttons of the profile settings fragment held in $this$tag. Id 0 opens a name
 * editing dialog seeded with the name currently shown, and id 1 delegates to
 * startChangePhoneNumber. Id 2 builds and shows an avatar dialog whose three options get
 * ChooseAvatarClickListener instances. Id 3 reloads the profile through the view model with an
 * RxJava Single. The branches that need the host activity do nothing when the fragment has none,
 * while unset binding or viewModel fields throw UninitializedPropertyAccessException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.family.profile.settings.ErrorLogFunction;
import app.family.profile.settings.LambdaConsumer;
import app.family.profile.settings.ProfileLoadedConsumer;
import app.family.profile.settings.ProfileSettingsFragment;

import app.family.profile.ProfileInteractor;
import app.permission.prompts.ChangeProfileNameDialog;
import app.ui.binding.AvatarUpdateDialogBinding;
import app.ui.binding.FragmentProfileSettingsBinding;

import io.reactivex.disposables.CompositeDisposable;

// Click listener shared by the profile settings buttons; the id picks the button.
public final class ProfileEditClickListener implements View.OnClickListener {
    /**
     * Only 0 to 3 are handled; other values throw NullPointerException.
     */
    public final int $id;
    /**
     * Owning ProfileSettingsFragment, held as Object and cast in each branch.
     */
    public final Object $this$tag;

    public ProfileEditClickListener(int id, Object _this$tag) {
        this.$id = id;
        this.$this$tag = _this$tag;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        switch (id) {
            case 0:
                ProfileSettingsFragment settings_f = (ProfileSettingsFragment)this.$this$tag;
                androidx.fragment.app.FragmentActivity fragmentActivity = settings_f.getActivity();
                // getActivity returns null while the fragment is not attached; the click is then
                // ignored.
                if (fragmentActivity != null) {
                    androidx.fragment.app.FragmentManager manager = fragmentActivity.getSupportFragmentManager();
                    if (manager != null) {
                        FragmentProfileSettingsBinding binding = settings_f.binding;
                        if (binding != null) {
                            TextView txt = binding.nameTextView;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(txt, "binding.nameTextView");
                            // Taken from the text view, not from a stored profile value, so the
                            // dialog starts from exactly what the screen shows.
                            String name = txt.getText().toString();
                            Bundle args = new Bundle();
                            args.putSerializable("EXTRA_PROFILE_NAME", name);
                            ChangeProfileNameDialog fragment = new ChangeProfileNameDialog();
                            fragment.setArguments(args);
                            // The fragment becomes the dialog's target with request code 14, which
                            // is how this request is told apart when the result comes back to the
                            // fragment.
                            fragment.setTargetFragment(settings_f, 14);
                            // The tag EditNameDialogFragment names the dialog in the activity's
                            // fragment manager.
                            fragment.show(manager, "EditNameDialogFragment");
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                ((ProfileSettingsFragment)this.$this$tag).startChangePhoneNumber();
                return;
            case 2:
                ProfileSettingsFragment settings_f3 = (ProfileSettingsFragment)this.$this$tag;
                androidx.fragment.app.FragmentActivity activity = settings_f3.getActivity();
                if (activity != null) {
                    b.l.a.c.s.d dialog = new b.l.a.c.s.d(activity, 0);
                    AvatarUpdateDialogBinding binding = AvatarUpdateDialogBinding.inflate(settings_f3.getLayoutInflater());
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding, "DialogProfileImageUpdate\u2026g.inflate(layoutInflater)");
                    dialog.setContentView(binding.rootLayout);
                    TextView choose_avatar = binding.chooseAvatarText;
                    // Ids 0, 1 and 2 map to choose avatar, choose from library and take photo;
                    // each listener gets both the dialog and the fragment.
                    choose_avatar.setOnClickListener(new ChooseAvatarClickListener(0, dialog, settings_f3));
                    TextView choose_library = binding.chooseLibraryText;
                    choose_library.setOnClickListener(new ChooseAvatarClickListener(1, dialog, settings_f3));
                    TextView take_photo = binding.takePhotoText;
                    take_photo.setOnClickListener(new ChooseAvatarClickListener(2, dialog, settings_f3));
                    // Shown only after all three listeners are attached.
                    dialog.show();
                    return;
                }
                return;
            case 3:
                ProfileSettingsFragment settings_f2 = (ProfileSettingsFragment)this.$this$tag;
                long profile_id = settings_f2.getProfileId();
                CompositeDisposable disposables = settings_f2.getDisposables();
                ProfileInteractor interactor = settings_f2.viewModel;
                if (interactor != null) {
                    io.reactivex.Single single = interactor.getProfileSingle(profile_id);
                    ProfileLoadedConsumer consumer = new ProfileLoadedConsumer<>(settings_f2);
                    LambdaConsumer consumer2 = new LambdaConsumer((kotlin.jvm.functions.Function1) ErrorLogFunction.INSTANCE);
                    // Success goes to ProfileLoadedConsumer and errors go to ErrorLogFunction
                    // through LambdaConsumer.
                    io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(consumer, consumer2);
                    single.subscribe(observer);
                    // The observer is also a Disposable, so adding it to the fragment's
                    // disposables lets them cancel a load still in flight.
                    disposables.add(observer);
                    return;
                }
                // An unset viewModel throws before any profile is requested.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                throw null;
        }
    }
}
