package app.family.devices;

import com.dallenia.safepath.family.core.data.model.ClientConfiguration;

import java.util.NoSuchElementException;

import org.reactivestreams.Publisher;

/**
 * Error handler of a configuration read: whatever failed, the read ends as "nothing stored"
 * (NoSuchElementException), which the settings answer with their defaults.
 */
public final class ConfigurationLoadMapper implements io.reactivex.functions.Function<Throwable, Publisher<ClientConfiguration>> {
    public static final ConfigurationLoadMapper INSTANCE = new ConfigurationLoadMapper();

    private ConfigurationLoadMapper() {
    }

    @Override
    public Publisher<ClientConfiguration> apply(Throwable error) {
        return io.reactivex.Flowable.error(new NoSuchElementException(error.getMessage()));
    }
}
