/*
 * Contract for loading localized content for a given locale as a Completable.
 */
package app.family.devices;

import java.util.Locale;

import io.reactivex.Completable;

public interface LocalizedRepository {
    Completable fetchLocalized(Locale locale);
}
