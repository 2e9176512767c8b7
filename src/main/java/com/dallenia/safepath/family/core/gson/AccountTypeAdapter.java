/*
 * Turns an account JSON tree into an Account in two steps: the registered product migrations first
 * rewrite the tree in place, then the delegate adapter reads the migrated tree.
 */
package com.dallenia.safepath.family.core.gson;

import app.migration.product.ProductMigrationManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.dallenia.safepath.family.core.data.model.Account;

import java.lang.reflect.Type;

public class AccountTypeAdapter extends BaseTypeAdapter<Account> {
   public AccountTypeAdapter(ProductMigrationManager migrationEnvironment, TypeAdapter<Account> delegate) {
      super(migrationEnvironment, delegate);
   }

   @Override
   public Account deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeAccount(json);
   }

   public Account deserializeAccount(JsonElement json) {
      // The hooks must run before the delegate reads the tree, because they change the tree in
      // place.
      applyHooks(json);
      return (Account)super.delegate.fromJsonTree(json);
   }
}
