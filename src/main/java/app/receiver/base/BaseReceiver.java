package app.receiver.base;

import android.content.BroadcastReceiver;

import app.di.component.ReceiverComponent;
import app.resources.BaseApplication;

/**
 * Base of the app's broadcast receivers: gives each one its component, built for it from the
 * application's component, to inject its fields with.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    protected ReceiverComponent component() {
        return BaseApplication.instance.appComponent.getReceiverComponentBuilder().withReceiver(this).build();
    }
}
