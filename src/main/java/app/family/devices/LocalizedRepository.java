package app.family.devices;

import java.util.Locale;

import u2.d.b_2;

/**
 * Fetches content for the given locale.
 */
public interface LocalizedRepository {
    b_2 fetchLocalized(Locale locale);
}
