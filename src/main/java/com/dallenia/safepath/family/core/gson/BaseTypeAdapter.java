/*
 * Base for Gson adapters that migrate a JSON tree before binding it. A factory fills hooks with
 * the migrations for one type. Subclasses call applyHooks on the incoming tree, then let delegate,
 * the adapter Gson would otherwise use, turn the result into T. Serialization goes straight
 * through delegate with no migration.
 */
package com.dallenia.safepath.family.core.gson;

import app.migration.product.ProductMigration;
import app.migration.product.ProductMigrationManager;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;

import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTypeAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
   public ProductMigrationManager environment;
   public TypeAdapter<T> delegate;
   /**
    * Starts empty and is replaced by the factory with the list for this type; the order of the
    * list is the order in which migrations run.
    */
   public List<ProductMigration> hooks;

   public BaseTypeAdapter(ProductMigrationManager migrationEnvironment, TypeAdapter<T> delegate) {
      this.environment = migrationEnvironment;
      this.delegate = delegate;
      this.hooks = new ArrayList();
   }

   @Override
   public JsonElement serialize(T t, Type type, JsonSerializationContext context) {
      this.hooks.clear();
      T objectCopy = t;
      JsonElement element = this.delegate.toJsonTree(objectCopy);
      return element;
   }

   public void applyHooks(JsonElement json) {
      for (ProductMigration hook : this.hooks) {
         ProductMigrationManager manager = this.environment;
         // Migrations older than the last migrated version are skipped
         if (!(manager.getLastMigratedVersion() != null && hook.getVersion().compareTo(manager.getLastMigratedVersion()) < 0)) {
            Timber.tag(hook.simpleName).d("PRE: %s,", json);
            hook.migrate(json);
            Timber.tag(hook.simpleName).d("POST: %s,", json);
         }
      }

   }
}
