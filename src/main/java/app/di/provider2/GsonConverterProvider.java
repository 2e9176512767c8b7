package app.di.provider2;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.gson.DeviceListDeserializer;
import com.dallenia.safepath.family.core.gson.RequestErrorDeserializer;
import com.dallenia.safepath.family.core.gson.SafeZoneListDeserializer;

import app.network.api.error.ApiErrorCode;

import javax.inject.Provider;

import java.util.Objects;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProvider implements Provider<GsonConverterFactory> {
  public final Provider<Gson> gsonProvider;

  public GsonConverterProvider(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  /**
   * Adds three deserializers on top of the injected Gson. A null Gson throws before the builder is
   * made.
   */
  @Override
  public GsonConverterFactory get() {
    Gson gson = gsonProvider.get();
    Objects.requireNonNull(gson);
    b.l.f.e builder = new b.l.f.e(gson);
    // The deserializers read the account's device and safe zone arrays into its maps by id; the
    // map types come from token subclasses because a class literal cannot carry type arguments.
    builder.c(new com.google.gson.reflect.TypeToken<java.util.Map<String, com.dallenia.safepath.family.core.data.model.Device>>() {
    }.getType(), new DeviceListDeserializer());
    builder.c(new com.google.gson.reflect.TypeToken<java.util.Map<String, com.dallenia.safepath.family.core.data.model.SafeZone>>() {
    }.getType(), new SafeZoneListDeserializer());
    builder.c(ApiErrorCode.class, new RequestErrorDeserializer());
    Gson converterGson = builder.a();
    return GsonConverterFactory.create(converterGson);
  }
}
