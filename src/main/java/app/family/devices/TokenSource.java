package app.family.devices;

import u2.d.b_2;

/**
 * Persists and reads back an authentication session token.
 */
public interface TokenSource {
    b_2 store(String token);

    u2.d.w<String> load();
}
