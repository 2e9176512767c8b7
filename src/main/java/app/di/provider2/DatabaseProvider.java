/*
 * Builds the SafePathAndroidDatabase: a builder made from the Application, the database class and
 * a fixed name string receives the companion's migrations, then its result is cast to the database
 * type.
 */
package app.di.provider2;

import android.app.Application;

import com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabase;

import javax.inject.Provider;

public final class DatabaseProvider implements Provider<SafePathAndroidDatabase> {
  public final Provider<Application> applicationProvider;

  public DatabaseProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafePathAndroidDatabase get() {
    s2.x.h.a builder = r2.a.a.a.a.n(applicationProvider.get(), SafePathAndroidDatabase.class, "sp-android-db");
    // Size five matches the slots filled below; adding a migration means raising it and filling
    // the next slot.
    androidx.room.migration.Migration[] migrations = new androidx.room.migration.Migration[5];
    SafePathAndroidDatabase.Companion companion = SafePathAndroidDatabase.Companion;
    migrations[0] = companion.getMIGRATION_1_2();
    migrations[1] = companion.getMIGRATION_2_3();
    migrations[2] = companion.getMigration_3_4();
    migrations[3] = companion.getMigration_4_5();
    migrations[4] = companion.getMigration_5_6();
    builder.a(migrations);
    return (SafePathAndroidDatabase) builder.b();
  }
}
