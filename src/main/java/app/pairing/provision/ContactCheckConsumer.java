/*
 * Opens the add-contact activity when the emitted Boolean is true and the contact-details activity
 * otherwise. It passes along the Bundle that ContactAddClickListener built.
 */
package app.pairing.provision;

import android.os.Bundle;

import app.resources.StringResources;

public final class ContactCheckConsumer implements io.reactivex.functions.Consumer { public final ProvisionContactFragment owner; public final Bundle extras; public ContactCheckConsumer(ProvisionContactFragment owner, Bundle extras) { this.owner = owner; this.extras = extras; } @Override public void accept(final Object haveNumber) { owner.launchActivityById((Boolean) haveNumber ? StringResources.AddContactActivity : StringResources.ContactDetailsActivity, extras); } }
