/*
 * Base for device profile editors. Subclasses implement saveChanges and call saveProfile, which
 * sends a JSON patch of the device, plus a PNG-encoded avatar when the avatar changed, through an
 * Rx chain held in disposables. The chain shows progress on subscribe, and then
 * ProfileSuccessAction or ProfileErrorConsumer hides it. deviceUdid comes from the fragment
 * arguments and picks the device that subclasses read through trackerManager.
 */
package app.devicesettings.actions;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.userprops.AnalyticsTracker;
import app.base.BaseFragment;
import app.family.devicetracking.AvatarHelper;
import app.family.devices.AppSettings;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.concurrent.Callable;

import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;

public abstract class BaseEditProfileFragment extends BaseFragment {
    public AppSettings deviceService;

    public TrackerManager trackerManager;

    public AnalyticsTracker analytics;

    public b.g.a.j glideManager;

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public String deviceUdid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            deviceUdid = getArguments().getString("EXTRA_DEVICE_UDID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dispose only here. onDestroyView clears instead, so a recreated view can still add
        // subscriptions, while a disposed container would cancel anything added to it at once.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposables.clear();
    }

    public void saveProfile(Device updatedDevice, Device deviceToPatch, Avatar newAvatar, io.reactivex.functions.Action onSuccess) {
        if (getActivity() == null) {
            return;
        }

        TrackerManager manager = trackerManager;
        b.g.a.j requestManager = glideManager;
        // Built before the branch because both paths send the same patch.
        s2.j.l.c<Boolean, String> jsonPatch = DeviceUtils.createJsonPatch(updatedDevice, deviceToPatch);
        io.reactivex.Completable applyProfile;
        // The avatar is unchanged, so only the device data needs patching
        if (!TextUtils.isEmpty(deviceToPatch.getImageUrl())
                && Uri.parse(deviceToPatch.getImageUrl()).equals(newAvatar.getPhotoUri())) {
            io.reactivex.Maybe patch = manager.deviceRepository.patchDevice(deviceToPatch.getUdid(), jsonPatch);
            applyProfile = new MaybeIgnoreElementCompletable<>(patch);
        } else {
            // Encoding runs lazily when the chain is subscribed, so it happens on the subscribeOn
            // scheduler and not on the calling thread.
            Callable encodeAvatar = () -> AvatarHelper.encodeAvatarAsPng(requestManager, newAvatar);
            applyProfile = new io.reactivex.internal.operators.single.SingleFromCallable<>(encodeAvatar)
                    .flatMapCompletable(new ApplyProfileFunction(manager, deviceToPatch, jsonPatch, updatedDevice));
        }

        // Work runs on defaultDispatcher and results arrive on ioDispatcher. onSuccess runs before
        // ProfileSuccessAction because doOnComplete sits upstream of subscribe.
        disposables.add(applyProfile
                .subscribeOn(manager.scheduler.defaultDispatcher())
                .observeOn(manager.scheduler.ioDispatcher())
                .doOnSubscribe(new ShowLoadingConsumer(this))
                .doOnComplete(onSuccess)
                .subscribe(new ProfileSuccessAction(this), new ProfileErrorConsumer(this))
        );
    }

    public abstract void saveChanges();
}
