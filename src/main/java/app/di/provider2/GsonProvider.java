/*
 * Assembles the app's Gson: a fresh builder is given a deserializer or type adapter for each
 * notification, event, location, date, phone number, locale, time, duration and model type, then
 * the injected CustomAdapterFactory and a GsonStrategy, and is built. Settings are not read here;
 * they reach only the phone number adapter, wrapped in a Lazy, so building this Gson does not
 * itself call the settings provider. Each get call makes a new builder and a new Gson.
 */
package app.di.provider2;

import android.content.Context;
import android.location.Location;

import app.family.devices.AppSettings;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.data.model.Avatars;
import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.SubDevice;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.model.notification.TripEvent;
import com.dallenia.safepath.family.core.gson.AvatarsTypeAdapter;
import com.dallenia.safepath.family.core.gson.CredentialTypeAdapter;
import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;
import com.dallenia.safepath.family.core.gson.DateTypeAdapter;
import com.dallenia.safepath.family.core.gson.DeviceConfigurationTypeAdapter;
import com.dallenia.safepath.family.core.gson.DurationTypeAdapter;
import com.dallenia.safepath.family.core.gson.FamilyEventDeserializer;
import com.dallenia.safepath.family.core.gson.LocalDateTypeAdapter;
import com.dallenia.safepath.family.core.gson.LocalTimeTypeAdapter;
import com.dallenia.safepath.family.core.gson.LocaleTypeAdapter;
import com.dallenia.safepath.family.core.gson.LocationTypeAdapter;
import com.dallenia.safepath.family.core.gson.NotificationDeserializer;
import com.dallenia.safepath.family.core.gson.PhoneNumberAdapter;
import com.dallenia.safepath.family.core.gson.SubDeviceTypeAdapter;
import com.dallenia.safepath.family.core.gson.TripEventTypeAdapter;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

import javax.inject.Provider;

import java.util.Date;
import java.util.Locale;

public final class GsonProvider implements Provider<Gson> {
  /**
   * Supplies the factory added to the builder after all the single-type adapters.
   */
  public final Provider<CustomAdapterFactory> adapterFactoryProvider;
  /**
   * Read only through the Lazy made in get, never directly.
   */
  public final Provider<AppSettings> configProvider;
  public final Provider<Context> contextProvider;

  public GsonProvider(
      Provider<CustomAdapterFactory> adapterFactoryProvider,
      Provider<AppSettings> configProvider,
      Provider<Context> contextProvider) {
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Gson get() {
    CustomAdapterFactory factory = adapterFactoryProvider.get();
    // DoubleCheck.lazy wraps the provider so its get runs at most once, on the first Lazy.get, and
    // that result is reused afterwards.
    dagger.Lazy lazySettings = dagger.internal.DoubleCheck.lazy(configProvider);
    Context context = contextProvider.get();
    // A new builder is made on each call, so each Gson gets its own adapter instances.
    b.l.f.e builder = new b.l.f.e();
    // These two deserializers are keyed by their Type constants, not by a class literal.
    builder.c(NotificationDeserializer.notificationType, new NotificationDeserializer());
    builder.c(FamilyEventDeserializer.familyEventType, new FamilyEventDeserializer());
    builder.c(Location.class, new LocationTypeAdapter());
    builder.c(Date.class, new DateTypeAdapter());
    builder.c(Avatars.class, new AvatarsTypeAdapter());
    builder.c(SubDevice.class, new SubDeviceTypeAdapter());
    // The phone number adapter is the only one given outside state: the lazy settings and the
    // Context.
    builder.c(Phonenumber.PhoneNumber.class, new PhoneNumberAdapter(lazySettings, context));
    builder.c(Locale.class, new LocaleTypeAdapter());
    builder.c(LocalTime.class, new LocalTimeTypeAdapter());
    builder.c(DeviceConfiguration.class, new DeviceConfigurationTypeAdapter());
    builder.c(LocalDate.class, new LocalDateTypeAdapter());
    builder.c(TripEvent.class, new TripEventTypeAdapter());
    builder.c(Credential.class, new CredentialTypeAdapter());
    builder.c(Duration.class, new DurationTypeAdapter());
    // The factory is appended to the builder's e collection directly, not paired with a type like
    // the adapters above.
    builder.e.add(factory);
    builder.d(new GsonStrategy());
    return builder.a();
  }
}
