/*
 * Holds the ordered product data migrations and, for a range of build versions, selects which ones
 * apply to each target class. The static list is sorted by version once at class load, so every
 * per-class list built from it is also in ascending version order. The last build already migrated
 * is kept as Gson-encoded JSON in SharedPreferences. getLastMigratedVersion reads it back and
 * returns null when the value is missing or cannot be parsed.
 */
package app.migration.product;

import android.content.SharedPreferences;

import app.family.repository.impl.CrudRepository;
import app.di.provider.VpnWhitelistManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.BuildVersion;
import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of product data migrations, sorted by their build version.
 */

public class ProductMigrationManager {
    /**
     * Arrays.asList gives a fixed-size list that still supports sorting in place. New migrations
     * are added by listing them here, not by calling add at runtime, which would throw.
     */
    public static final List<ProductMigration> migrations = Arrays.asList(
            new PricePlanMigration(),
            new PricePlanDeviceTypeMigration());

    private static final String PREFS_LAST_BUILD_VERSION_PRODUCT_MIGRATED =
            "PREFS_LAST_BUILD_VERSION_PRODUCT_MIGRATED";

    // Comparator used for sorting migrations
    public static final Comparator<ProductMigration> migrationOrder = BuildVersionComparator.instance;

    static {
        // Static initializers run in textual order, so both migrations and migrationOrder are
        // already set when this sort runs.
        Collections.sort(migrations, migrationOrder);
    }

    public CustomAdapterFactory adapterFactory;
    public SharedPreferences preferences;
    public Gson gson;
    public List<CrudRepository> accountSources;
    public VpnWhitelistManager settings;

    public ProductMigrationManager(CustomAdapterFactory adapterFactory, SharedPreferences preferences,
                                   Gson gson, CrudRepository<Object, Account> accountSource,
                                   VpnWhitelistManager settings) {
        this.adapterFactory = adapterFactory;
        this.preferences = preferences;
        this.gson = gson;
        // The single repository is wrapped in an immutable one-element list.
        this.accountSources = Collections.singletonList(accountSource);
        this.settings = settings;
    }

    public final Map<Class, List<ProductMigration>> groupMigrationsByClass(
            BuildVersion fromBuildVersion,
            BuildVersion toBuildVersion) {
        // split single migration list to a map with:
        //  - key    - the class a migration targets
        //  - values - migrations related with that class
        // only migrations newer than fromBuildVersion and not newer than toBuildVersion are taken
        Map<Class, List<ProductMigration>> preparedMigrations = new HashMap<>();
        List<ProductMigration> migrationsList;
        for (ProductMigration productMigration : migrations) {
            // A null fromBuildVersion selects every migration up to toBuildVersion, which must not
            // be null. Otherwise the lower bound is exclusive and the upper bound inclusive. For
            // example, from 6.1.0 to 6.2.0 picks only the 6.2.0 migration, and from null to 6.1.0
            // picks only the 6.1.0 one.
            if ((fromBuildVersion == null ||
                    fromBuildVersion.compareTo(productMigration.getVersion()) < 0) &&
                    toBuildVersion.compareTo(productMigration.getVersion()) >= 0) {
                Class clazz = productMigration.getTargetClass();
                // Migrations are appended in sorted list order, so each class's list stays in
                // ascending version order.
                migrationsList = preparedMigrations.get(clazz);
                if (migrationsList != null) {
                    migrationsList.add(productMigration);
                } else {
                    migrationsList = new ArrayList<>();
                    migrationsList.add(productMigration);
                }
                // The put runs in both branches; for an existing key it just stores the same list
                // again.
                preparedMigrations.put(productMigration.getTargetClass(), migrationsList);
            }
        }
        return preparedMigrations;
    }

    /**
     * Synchronized on the manager instance, so concurrent callers read the preference one at a
     * time.
     */
    public synchronized BuildVersion getLastMigratedVersion() {
        BuildVersion buildVersion = null;
        String buildVersionJson = preferences.getString(PREFS_LAST_BUILD_VERSION_PRODUCT_MIGRATED,
                null);
        // A missing key means no product migration has been recorded yet, and null is returned.
        if (buildVersionJson != null) {
            try {
                buildVersion = gson.fromJson(buildVersionJson, BuildVersion.class);
            } catch (JsonParseException e) {
                // A malformed stored value is logged and treated the same as a missing one, so the
                // method returns null.
                timber.log.Timber.e(e);
            }
        }
        return buildVersion;
    }
}
