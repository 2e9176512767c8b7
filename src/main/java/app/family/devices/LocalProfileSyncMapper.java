/*
 * Given a string, returns a Completable that completes at once when it equals the settings' avatar
 * URL (Objects.equals, so two nulls match). Otherwise it reads settings.fallbackProvider on
 * subscription and hands the result to ProfileValueMapper, which refreshes it as an
 * AvatarGroupSource.
 */
package app.family.devices;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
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
        Completable completable;
        if (!Objects.equals(settings.getAvatarUrl(), value)) {
            // The method reference binds the fallbackProvider field now but calls get only when
            // the Single is subscribed.
            Callable callable = settings.fallbackProvider::get;
            completable = new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).flatMapCompletable(ProfileValueMapper.INSTANCE);
        } else {
            completable = io.reactivex.Completable.complete();
        }
        return completable;
    }
}
