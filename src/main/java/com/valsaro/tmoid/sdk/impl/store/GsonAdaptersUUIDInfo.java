package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk.impl.store", generator = "Gsons")
@SuppressWarnings({"unchecked", "unused"})
public final class GsonAdaptersUUIDInfo implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (UUIDInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UUIDInfoTypeAdapter(gson);
    }
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersUUIDInfo(UUIDInfo)";
  }

  @Generated(from = "UUIDInfo", generator = "Gsons")
  private static class UUIDInfoTypeAdapter extends TypeAdapter<UUIDInfo> {
    UUIDInfoTypeAdapter(Gson gson) {
    }
    
    static boolean adapts(TypeToken<?> type) {
      return UUIDInfo.class == type.getRawType()
          || ImmutableUUIDInfo.class == type.getRawType();
    }
    
    @Override
    public void write(JsonWriter out, UUIDInfo value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeUUIDInfo(out, value);
      }
    }
    
    @Override
    public UUIDInfo read(JsonReader in) throws IOException {
      return readUUIDInfo(in);
    }
    
    private void writeUUIDInfo(JsonWriter out, UUIDInfo instance) throws IOException {
      out.beginObject();
      out.name("uniqueID");
      out.value(instance.uniqueID());
      out.endObject();
    }
    
    private UUIDInfo readUUIDInfo(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableUUIDInfo.Builder builder = ImmutableUUIDInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    
    private void eachAttribute(JsonReader in, ImmutableUUIDInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'u':
        if ("uniqueID".equals(attributeName)) {
          readInUniqueID(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
    
    private void readInUniqueID(JsonReader in, ImmutableUUIDInfo.Builder builder) throws IOException {
      builder.uniqueID(in.nextString());
    }
    
  }
}
