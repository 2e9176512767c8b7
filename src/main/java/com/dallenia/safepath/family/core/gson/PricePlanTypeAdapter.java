package com.dallenia.safepath.family.core.gson;

import app.migration.product.ProductMigrationManager;

import b.l.f.g;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.dallenia.safepath.family.core.data.model.PricePlan;

import java.lang.reflect.Type;

public class PricePlanTypeAdapter extends BaseTypeAdapter {

    public PricePlanTypeAdapter(ProductMigrationManager migrationManager, TypeAdapter delegate) {
        super(migrationManager, delegate);
    }

    @Override
    public Object a(JsonElement jsonElement, Type type, g jsonDeserializationContext) {
        return parsePricePlan(jsonElement);
    }

    /**
     * The hooks run on the raw tree before the delegate reads it. Swapping these two lines would
     * let the delegate see the tree before the hooks.
     */
    public PricePlan parsePricePlan(JsonElement jsonElement) {
        applyHooks(jsonElement);
        return (PricePlan) delegate.fromJsonTree(jsonElement);
    }
}
