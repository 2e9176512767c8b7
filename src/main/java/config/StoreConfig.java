package config;

/**
 * Where the event store keeps the analytics events: the event collector's database.
 */
public final class StoreConfig {

    public static String storeName = "EventCollectionDb";

    private StoreConfig() {
    }
}
