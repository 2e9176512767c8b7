/*
 * A javax.inject Provider that builds a SafePathAndroidDatabaseManager from a database supplied by
 * another Provider. Each get() call asks for a database and builds a new manager, so nothing is
 * cached here.
 */
package com.dallenia.safepath.family.core.data.database;

import javax.inject.Provider;

public final class SafePathAndroidDatabaseManager_Factory implements Provider {
  private final Provider<SafePathAndroidDatabase> databaseProvider;

  public SafePathAndroidDatabaseManager_Factory(
      Provider<SafePathAndroidDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SafePathAndroidDatabaseManager get() {
    return newInstance(databaseProvider.get());
  }

  public static SafePathAndroidDatabaseManager_Factory create(
      Provider<SafePathAndroidDatabase> databaseProvider) {
    return new SafePathAndroidDatabaseManager_Factory(databaseProvider);
  }

  /**
   * Builds a manager directly from a database, without going through a Provider.
   */
  public static SafePathAndroidDatabaseManager newInstance(SafePathAndroidDatabase database) {
    return new SafePathAndroidDatabaseManager(database);
  }
}
