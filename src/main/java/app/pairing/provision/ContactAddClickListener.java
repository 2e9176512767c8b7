/*
 * On a click, puts the owner's provisioning data into a Bundle, with the phone-number flag fixed
 * to false. It then checks contact permissions through the contact presenter and lets
 * ContactCheckConsumer choose the next screen, sending errors to ErrorLogConsumer. The
 * subscription is added to the owner's disposables.
 */
package app.pairing.provision;

import android.os.Bundle;
import android.view.View;

public final class ContactAddClickListener implements View.OnClickListener { public final ProvisionContactFragment owner; public ContactAddClickListener(ProvisionContactFragment owner) { this.owner = owner; } @Override public void onClick(View view) { Bundle bundle = new Bundle(); bundle.putBoolean("EXTRA_ONBOARDING_FLOW", owner.onboardingFlow); bundle.putString("EXTRA_DEVICE_PROVISION_NAME", owner.deviceName); bundle.putParcelable("EXTRA_DEVICE_PROVISION_OBJECT", owner.provisionProperties); bundle.putSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE", owner.deviceType); bundle.putSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER", owner.manufacturer); bundle.putBoolean("EXTRA_DEVICE_HAS_PHONE_NUMBER", false); owner.disposables.add(owner.contactPresenter.verifyContactPermissions(owner.imagePicker.get()).subscribe(new ContactCheckConsumer(owner, bundle), ErrorLogConsumer.INSTANCE)); } }
