package app.auth.jwt;

/**
 * The process-wide lock under which SecureStorage creates, stores and reads its encryption key, so
 * that no two storages set up keys at once.
 */
public final class DeleteProfileListConsumer {

    public static Object lock;

    private DeleteProfileListConsumer() {
    }

    public static synchronized void init() {
        if (lock == null) {
            lock = new Object();
        }
    }
}
