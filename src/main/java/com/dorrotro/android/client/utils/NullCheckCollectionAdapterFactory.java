/*
 * Gson factory that applies only to Collection types and rejects JSON null where a collection is
 * expected. For a collection type it builds a separate Gson with strict deserializers for
 * booleans, integers, shorts, longs, strings and JsonArray, and takes that Gson's adapter for the
 * type. It wraps that adapter in Adapter, which throws JsonParseException when the next token is
 * null and otherwise hands reading to the inner adapter. Writing goes straight to the inner
 * adapter.
 */
package com.dorrotro.android.client.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

public final class NullCheckCollectionAdapterFactory implements TypeAdapterFactory {
  
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = (Class<? super T>) type.getRawType();
    // Returning null tells Gson this factory declines the type, so Gson tries other factories for
    // non-collection types.
    if (!Collection.class.isAssignableFrom(rawType)) 
      return null;
    // The inner adapter comes from this new builder, not from the gson argument. Its elements use
    // only these registrations plus Gson's defaults, and this factory is not on the builder, so
    // nested collections are not null-checked.
    GsonBuilder gsonBuilder = new GsonBuilder();

    gsonBuilder.registerTypeAdapter(boolean.class, new StrictTypeAdapter.JsonBooleanDeserializer());
    gsonBuilder.registerTypeAdapter(Boolean.class, new StrictTypeAdapter.JsonBooleanDeserializer());
    gsonBuilder.registerTypeAdapter(int.class, new StrictTypeAdapter.JsonIntegerDeserializer());
    gsonBuilder.registerTypeAdapter(Integer.class, new StrictTypeAdapter.JsonIntegerDeserializer());
    gsonBuilder.registerTypeAdapter(short.class, new StrictTypeAdapter.JsonShortDeserializer());
    gsonBuilder.registerTypeAdapter(Short.class, new StrictTypeAdapter.JsonShortDeserializer());
    gsonBuilder.registerTypeAdapter(long.class, new StrictTypeAdapter.JsonLongDeserializer());
    gsonBuilder.registerTypeAdapter(Long.class, new StrictTypeAdapter.JsonLongDeserializer());
    gsonBuilder.registerTypeAdapter(String.class, new StrictTypeAdapter.JsonStringDeserializer());
    gsonBuilder.registerTypeAdapter(JsonArray.class, new StrictTypeAdapter.JsonArrayDeserializer());

    final TypeAdapter delegate = gsonBuilder.create().getAdapter(type);
    return (TypeAdapter<T>) new Adapter(delegate);
  }

  	  public static final class Adapter<E> extends TypeAdapter<Collection<E>> {
  		  public final TypeAdapter<Collection<E>> delegate;

	      public Adapter(TypeAdapter typeAdapter) {
	    	  this.delegate = typeAdapter;
		 }

		 @Override
		 public Collection<E> read(JsonReader in) throws IOException {
	      // peek does not consume the token. "[1,2]" still reaches the inner adapter whole, while
	      // a bare "null" throws before anything is read.
	      if (in.peek() == JsonToken.NULL) {
	        throw new JsonParseException("null is not accepted for json collections");
	      }
	      return delegate.read(in);
	    }
	
	    @Override
	    public void write(JsonWriter out, Collection<E> value) throws IOException {
	      // No null check is made here; writing a null collection is left to the inner adapter.
	      delegate.write(out, value);
	    }
	 }
}
