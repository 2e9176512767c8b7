/*
 * Provider that builds a new MessageService on every get call. It pulls one object from each of
 * its six providers at that moment and passes them in constructor order. Go by the field types:
 * they supply a MessageRepository, a VoiceMessageRepository, a VoiceMessageFileHelper,
 * AppSettings, a DeviceRepository and a String.
 */
package app.family.devices;

import app.di.context.VoiceMessageFileHelper;

import app.family.repository.impl.MessageRepository;
import app.family.repository.impl.VoiceMessageRepository;

import javax.inject.Provider;

public final class DeviceRepositoryProvider implements Provider {
    public final Provider<MessageRepository> deviceStoreProvider;

    public final Provider<VoiceMessageRepository> routeProvider;

    public final Provider<VoiceMessageFileHelper> cacheProvider;

    public final Provider<AppSettings> hostProvider;

    public final Provider<DeviceRepository> accountProvider;

    public final Provider<String> tokenProvider;

    public DeviceRepositoryProvider(Provider<MessageRepository> deviceStoreProvider, Provider<VoiceMessageRepository> routeProvider, Provider<VoiceMessageFileHelper> cacheProvider, Provider<AppSettings> hostProvider, Provider<DeviceRepository> accountProvider, Provider<String> tokenProvider) {
        this.deviceStoreProvider = deviceStoreProvider;
        this.routeProvider = routeProvider;
        this.cacheProvider = cacheProvider;
        this.hostProvider = hostProvider;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so two get calls give two separate MessageService objects.
        return new MessageService(deviceStoreProvider.get(), routeProvider.get(), cacheProvider.get(), hostProvider.get(), accountProvider.get(), tokenProvider.get());
    }
}
