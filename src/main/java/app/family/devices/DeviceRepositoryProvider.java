package app.family.devices;

import app.di.context.VoiceMessageFileHelper;

import app.family.repository.impl.MessageRepository;
import app.family.repository.impl.VoiceMessageRepository;

import v2.a.a;

/**
 * Each get call builds a new MessageService. Nothing is cached, so every service sees the provider
 * values current at build time.
 */
public final class DeviceRepositoryProvider implements a {
    public final a<MessageRepository> deviceStoreProvider;

    public final a<VoiceMessageRepository> routeProvider;

    public final a<VoiceMessageFileHelper> cacheProvider;

    public final a<AppSettings> hostProvider;

    public final a<DeviceRepository> accountProvider;

    public final a<String> tokenProvider;

    public DeviceRepositoryProvider(a<MessageRepository> deviceStoreProvider, a<VoiceMessageRepository> routeProvider, a<VoiceMessageFileHelper> cacheProvider, a<AppSettings> hostProvider, a<DeviceRepository> accountProvider, a<String> tokenProvider) {
        this.deviceStoreProvider = deviceStoreProvider;
        this.routeProvider = routeProvider;
        this.cacheProvider = cacheProvider;
        this.hostProvider = hostProvider;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the MessageService constructor. The token is read from
        // tokenProvider anew on every build.
        return new MessageService(deviceStoreProvider.get(), routeProvider.get(), cacheProvider.get(), hostProvider.get(), accountProvider.get(), tokenProvider.get());
    }
}
