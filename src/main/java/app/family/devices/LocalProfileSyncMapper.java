package app.family.devices;

import java.util.Objects;
import java.util.concurrent.Callable;

import u2.d.b_2;
import io.reactivex.functions.Function;

public final class LocalProfileSyncMapper implements Function {
    public final ClientSettings settings;

    public LocalProfileSyncMapper(ClientSettings clientSettings) {
        this.settings = clientSettings;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        ClientSettings settings = this.settings;
        String value = (String) obj;
        b_2 completable;
        // Sync runs only when the value differs from the stored one. Objects.equals treats two
        // nulls as equal, so null to null does nothing.
        if (!Objects.equals(settings.getAvatarUrl(), value)) {
            Callable callable = settings.fallbackProvider::get;
            completable = new u2.d.f0.e.f.o<>(callable).m(ProfileValueMapper.INSTANCE);
        } else {
            completable = u2.d.f0.e.a.e.a;
        }
        return completable;
    }
}
