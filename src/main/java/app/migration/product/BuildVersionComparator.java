/*
 * Orders product migrations by ascending build version so that ProductMigrationManager can sort
 * its static list; the one shared instance holds no state.
 */
package app.migration.product;

import java.util.Comparator;
import java.util.List;

public final class BuildVersionComparator implements Comparator<ProductMigration> {

    public static final BuildVersionComparator instance = new BuildVersionComparator();

    @Override
    public int compare(ProductMigration migration1, ProductMigration migration2) {
        List<ProductMigration> migrations = ProductMigrationManager.migrations;
        return migration1.getVersion().compareTo(migration2.getVersion());
    }
}
