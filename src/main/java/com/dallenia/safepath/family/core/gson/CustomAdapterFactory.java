/*
 * Gson factory that wraps the reflective adapter for four model types (BuildVersion, Account,
 * Device, PricePlan) in a migration-aware adapter from this package. For each of them, the default
 * adapter is fetched by skipping this factory, then handed to the matching BaseTypeAdapter
 * subclass together with the shared migration manager. That adapter is given the hook list
 * registered for its class and exposed to Gson through a TreeTypeAdapter. Any other type gets
 * null, so Gson keeps searching its other factories.
 */
package com.dallenia.safepath.family.core.gson;

import app.migration.product.ProductMigration;
import app.migration.product.ProductMigrationManager;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.BuildVersion;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PricePlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAdapterFactory implements TypeAdapterFactory {
   /**
    * Each adapter captures this value when it is created, so it must be set before Gson first asks
    * for one of the four types.
    */
   public ProductMigrationManager environment;
   public Map<Class, List<ProductMigration>> hooksByType = new HashMap();

   @Override
   public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
      TypeAdapter defaultAdapter = gson.getDelegateAdapter(this, type);
      List<ProductMigration> typeHooks = (List)this.hooksByType.get(type.getRawType());
      BaseTypeAdapter adapter = null;
      if (type.getRawType() == BuildVersion.class) {
         adapter = new BuildVersionCompatibilityTypeAdapter(this.environment, defaultAdapter);
      }

      if (type.getRawType() == Account.class) {
         adapter = new AccountTypeAdapter(this.environment, defaultAdapter);
      }

      if (type.getRawType() == Device.class) {
         adapter = new DeviceTypeAdapter(this.environment, defaultAdapter);
      }

      if (type.getRawType() == PricePlan.class) {
         adapter = new PricePlanTypeAdapter(this.environment, defaultAdapter);
      }

      if (adapter != null) {
         if (typeHooks != null) {
            adapter.hooks = typeHooks;
         }
         return new TreeTypeAdapter<>(adapter, adapter, gson, type, this);
      }
      return null;
   }
}
