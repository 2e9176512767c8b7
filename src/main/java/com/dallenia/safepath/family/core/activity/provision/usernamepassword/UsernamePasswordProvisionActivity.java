/*
 * Hosts a fragment-based flow for adding a device with username and password credentials. onCreate
 * injects the ProvisionDependencies, inflates an app-bar layout with a fragment container and
 * starts a linked-accounts refresh, holding that subscription in disposables until onDestroy. The
 * ProvisionView callbacks each build a fragment, attach its arguments and swap it into the
 * container with a horizontal slide through the shared navigator. Back handling finishes the
 * activity once the login fragment is the one showing.
 */
package com.dallenia.safepath.family.core.activity.provision.usernamepassword;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import activitybase.BaseActivity;
import app.family.provision.usernamepassword.ErrorDialogConsumer;
import app.family.provision.usernamepassword.ProvisionDependencies;
import app.family.provision.usernamepassword.ProvisionView;
import app.family.provision.usernamepassword.SubscribeAction;
import app.ui.binding.AppBarFragmentBinding;
import app.provision.credentials.DeviceListFragment;
import app.provision.credentials.UsernamePasswordAddDeviceFragment;
import app.provision.credentials.UsernamePasswordLoginFragment;
import app.provision.credentials.UsernamePasswordResultFragment;
import app.family.devicetracking.ErrorDialogBuilder;
import app.family.devicetracking.ToolbarBuilder;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.SubDevice;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class UsernamePasswordProvisionActivity extends BaseActivity implements ProvisionView {

    @Inject
    public ProvisionDependencies presenter;

    public AppBarFragmentBinding binding;
    public ErrorDialogBuilder navigator;
    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter is already set when the subscription
        // below reads its deviceService and sessionManager.
        getActivityComponent().injectUsernamePasswordProvision(this);

        super.onCreate(savedInstanceState);

        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A new container is created on each onCreate and disposed in onDestroy, so its lifetime
        // matches this activity instance.
        disposables = new CompositeDisposable();
        // Every fragment swap below, and the lookup in onBackPressed, go through the same
        // container id.
        navigator = new ErrorDialogBuilder(this, ViewIds.fragment_container);

        // The load runs on the io scheduler and is delivered on the main thread, where the view
        // callbacks' fragment swaps must happen. The subscription is held in disposables.
        // The linked accounts are loaded through ProvisionDependencies' repository (deviceService)
        // and dispatchers (sessionManager).
        disposables.add(presenter.deviceService.refreshLinkedAccounts()
            .subscribeOn(presenter.sessionManager.io())
            .observeOn(presenter.sessionManager.mainThread())
            .subscribe(new SubscribeAction(this), new ErrorDialogConsumer(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a load that is still running from delivering its result or error to this
        // destroyed activity.
        disposables.dispose();
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbar = ToolbarBuilder.with(this);
        toolbar.setStyle(StyleIds.SafePath_Toolbar_ColorA_ColorH);
        toolbar.setTitle(StringResources.invite_add_member);
        toolbar.homeAsUpEnabled = true;
        toolbar.apply();
    }

    @Override
    public void showUsername(String linkedAccountId) {
        // The receiving fragment has to read the account id under this exact key string.
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_DEVICE_PROVISION_LINKED_ACCOUNT_ID", linkedAccountId);
        Fragment fragment = new DeviceListFragment();
        fragment.setArguments(arguments);
        navigator.replace(fragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
    }

    @Override
    public void addSubDevice(SubDevice subDevice) {
        Bundle arguments = new Bundle();
        // Only the sub device's id travels in the arguments, not the SubDevice object.
        arguments.putString("EXTRA_DEVICE_PROVISION_ADD_DEVICE", subDevice.getId());
        Fragment fragment = new UsernamePasswordAddDeviceFragment();
        fragment.setArguments(arguments);
        navigator.replace(fragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
    }

    @Override
    public void showAvatar(Avatar avatar, String objectName) {
        Bundle arguments = new Bundle();
        // The avatar is stored as a Parcelable, so Avatar must implement Parcelable for this call
        // to compile.
        arguments.putParcelable("EXTRA_AVATAR", avatar);
        arguments.putString("EXTRA_DEVICE_PROVISION_OBJECT_NAME", objectName);
        Fragment fragment = new UsernamePasswordResultFragment();
        fragment.setArguments(arguments);
        navigator.replace(fragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
    }

    @Override
    public void showCompletion() {
        // The login fragment is shown without arguments.
        navigator.replace(new UsernamePasswordLoginFragment(), ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, so the lookup below sees the fragment that is showing
        // after it.
        super.onBackPressed();
        Object fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);

        // Finish once the back stack has returned to the login fragment
        if (fragment instanceof UsernamePasswordLoginFragment) {
            finish();
        }
    }
}
