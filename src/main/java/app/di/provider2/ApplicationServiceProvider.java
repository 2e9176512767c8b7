/*
 * Supplies a Glide object built from the Application; nothing is cached here, so each get call
 * asks Glide again and casts the result to the provided type.
 */
package app.di.provider2;

import android.app.Application;

import com.bumptech.glide.Glide;

import javax.inject.Provider;

import java.util.Objects;

public final class ApplicationServiceProvider implements Provider<b.g.a.j> {
  public final Provider<Application> applicationProvider;

  public ApplicationServiceProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public b.g.a.j get() {
    // Passing the Application, not an Activity, ties Glide's requests to the whole app's lifetime.
    b.g.a.j requestManager = (b.g.a.j) Glide.with(applicationProvider.get());
    Objects.requireNonNull(requestManager, "Cannot return null from a non-@Nullable @Provides method");
    return requestManager;
  }
}
