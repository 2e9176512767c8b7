/*
 * Bridges remote messages passed to onMessageReceived into a single RxJava observable. Subscribing
 * installs a listener in the shared volatile field; the listener emits the next message and then
 * completes. While no listener is installed, incoming messages are dropped. Disposing or
 * completing the subscription runs the cancellable, which clears the field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Cancellable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Relays received remote messages to a subscriber of its observable
 */
@Singleton
public class RemoteMessageManager {

    interface RemoteMessageListener {
        void onMessageReceived(RemoteMessage remoteMessage);
    }

    /**
     * Holds at most one listener, and each new subscription overwrites it, so only the latest
     * subscriber receives messages.
     */
    volatile RemoteMessageListener remoteMessageListener;

    Observable<RemoteMessage> observable = createRemoteMessageObservable();

    @Inject
    public RemoteMessageManager() {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Reads the volatile field once, so a concurrent clear cannot null it between the check
        // and the call.
        RemoteMessageListener listener = remoteMessageListener;
        if (listener != null) {
            listener.onMessageReceived(remoteMessage);
        }
    }

    public Observable<RemoteMessage> getObservable() {
        return observable;
    }

    Observable<RemoteMessage> createRemoteMessageObservable() {
        return Observable.create(new ObservableOnSubscribe<RemoteMessage>() {
            @Override
            public void subscribe(final ObservableEmitter<RemoteMessage> emitter) throws Exception {
                remoteMessageListener = new RemoteMessageListener() {
                    @Override
                    public void onMessageReceived(RemoteMessage remoteMessage) {
                        emitter.onNext(remoteMessage);
                        //in this flow only one remote message is processed
                        emitter.onComplete();
                    }
                };

                // RxJava runs this on dispose and after onComplete, so a single delivered message
                // already clears the listener. It clears the field whatever listener it holds at
                // that moment.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        remoteMessageListener = null;
                    }
                });
            }
        });
    }
}
