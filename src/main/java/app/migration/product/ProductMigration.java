/*
 * Base for one in-place JSON migration, tied to the build version that introduces it and to the
 * model class whose stored data it rewrites.
 */
package app.migration.product;

import com.google.gson.JsonElement;
import com.dallenia.safepath.family.core.data.model.BuildVersion;

public abstract class ProductMigration {

    public final String simpleName;

    protected ProductMigration() {
        this.simpleName = getClass().getSimpleName();
    }

    public abstract void migrate(JsonElement json);

    public abstract BuildVersion getVersion();

    public abstract Class getTargetClass();

}
