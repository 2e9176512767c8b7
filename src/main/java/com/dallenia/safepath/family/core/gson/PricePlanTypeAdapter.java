/*
 * Deserializes a PricePlan in two steps. The raw element first goes to applyHooks, inherited from
 * BaseTypeAdapter along with the injected ProductMigrationManager; the delegate TypeAdapter then
 * builds the object from the same tree.
 */
package com.dallenia.safepath.family.core.gson;

import app.migration.product.ProductMigrationManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.dallenia.safepath.family.core.data.model.PricePlan;

import java.lang.reflect.Type;

public class PricePlanTypeAdapter extends BaseTypeAdapter<PricePlan> {

    public PricePlanTypeAdapter(ProductMigrationManager migrationManager, TypeAdapter<PricePlan> delegate) {
        super(migrationManager, delegate);
    }

    @Override
    public PricePlan deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parsePricePlan(jsonElement);
    }

    public PricePlan parsePricePlan(JsonElement jsonElement) {
        applyHooks(jsonElement);
        // The delegate reads the element after applyHooks has run, so any change the hooks make to
        // the tree is what gets parsed.
        return delegate.fromJsonTree(jsonElement);
    }
}
