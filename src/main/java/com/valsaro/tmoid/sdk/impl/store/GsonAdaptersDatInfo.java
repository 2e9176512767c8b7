package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;

import java.io.IOException;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk.impl.store", generator = "Gsons")
@SuppressWarnings({"unchecked", "unused"})
public final class GsonAdaptersDatInfo implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (DatInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new DatInfoTypeAdapter(gson);
    }
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersDatInfo(DatInfo)";
  }

  @Generated(from = "DatInfo", generator = "Gsons")
  private static class DatInfoTypeAdapter extends TypeAdapter<DatInfo> {
    public final DatType datTypeTypeSample = null;
    public final DatInfo.Status statusTypeSample = null;
    public final PushType pushTypeTypeSample = null;
    private final TypeAdapter<DatType> datTypeTypeAdapter;
    private final TypeAdapter<DatInfo.Status> statusTypeAdapter;
    private final TypeAdapter<PushType> pushTypeTypeAdapter;
    
    DatInfoTypeAdapter(Gson gson) {
      this.datTypeTypeAdapter = gson.getAdapter(DatType.class);
      this.statusTypeAdapter = gson.getAdapter(DatInfo.Status.class);
      this.pushTypeTypeAdapter = gson.getAdapter(PushType.class);
    }
    
    static boolean adapts(TypeToken<?> type) {
      return DatInfo.class == type.getRawType()
          || ImmutableDatInfo.class == type.getRawType();
    }
    
    @Override
    public void write(JsonWriter out, DatInfo value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeDatInfo(out, value);
      }
    }
    
    @Override
    public DatInfo read(JsonReader in) throws IOException {
      return readDatInfo(in);
    }
    
    private void writeDatInfo(JsonWriter out, DatInfo instance) throws IOException {
      out.beginObject();
      out.name("fcmId");
      out.value(instance.fcmId());
      out.name("publicKey");
      out.value(instance.publicKey());
      out.name("datToken");
      out.value(instance.datToken());
      out.name("datType");
      datTypeTypeAdapter.write(out, instance.datType());
      out.name("status");
      statusTypeAdapter.write(out, instance.status());
      out.name("pushType");
      pushTypeTypeAdapter.write(out, instance.pushType());
      out.name("akaToken");
      out.value(instance.akaToken());
      out.name("previousDeviceId");
      out.value(instance.previousDeviceId());
      out.name("currentDeviceId");
      out.value(instance.currentDeviceId());
      out.name("saveNetworkDetails");
      out.value(instance.saveNetworkDetails());
      out.name("initDatPublicKey");
      out.value(instance.initDatPublicKey());
      out.name("previousValidDat");
      out.value(instance.previousValidDat());
      out.endObject();
    }
    
    private DatInfo readDatInfo(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableDatInfo.Builder builder = ImmutableDatInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    
    private void eachAttribute(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'f':
        if ("fcmId".equals(attributeName)) {
          readInFcmId(in, builder);
          return;
        }
        break;
      case 'p':
        if ("publicKey".equals(attributeName)) {
          readInPublicKey(in, builder);
          return;
        }
        if ("pushType".equals(attributeName)) {
          readInPushType(in, builder);
          return;
        }
        if ("previousDeviceId".equals(attributeName)) {
          readInPreviousDeviceId(in, builder);
          return;
        }
        if ("previousValidDat".equals(attributeName)) {
          readInPreviousValidDat(in, builder);
          return;
        }
        break;
      case 'd':
        if ("datToken".equals(attributeName)) {
          readInDatToken(in, builder);
          return;
        }
        if ("datType".equals(attributeName)) {
          readInDatType(in, builder);
          return;
        }
        break;
      case 's':
        if ("status".equals(attributeName)) {
          readInStatus(in, builder);
          return;
        }
        if ("saveNetworkDetails".equals(attributeName)) {
          readInSaveNetworkDetails(in, builder);
          return;
        }
        break;
      case 'a':
        if ("akaToken".equals(attributeName)) {
          readInAkaToken(in, builder);
          return;
        }
        break;
      case 'c':
        if ("currentDeviceId".equals(attributeName)) {
          readInCurrentDeviceId(in, builder);
          return;
        }
        break;
      case 'i':
        if ("initDatPublicKey".equals(attributeName)) {
          readInInitDatPublicKey(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
    
    private void readInFcmId(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.fcmId(in.nextString());
    }
    
    private void readInPublicKey(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.publicKey(in.nextString());
    }
    
    private void readInDatToken(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.datToken(in.nextString());
    }
    
    private void readInDatType(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.datType(datTypeTypeAdapter.read(in));
    }
    
    private void readInStatus(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.status(statusTypeAdapter.read(in));
    }
    
    private void readInPushType(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.pushType(pushTypeTypeAdapter.read(in));
    }
    
    private void readInAkaToken(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.akaToken(in.nextString());
    }
    
    private void readInPreviousDeviceId(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.previousDeviceId(in.nextString());
    }
    
    private void readInCurrentDeviceId(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.currentDeviceId(in.nextString());
    }
    
    private void readInSaveNetworkDetails(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.saveNetworkDetails(in.nextBoolean());
    }
    
    private void readInInitDatPublicKey(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.initDatPublicKey(in.nextString());
    }
    
    private void readInPreviousValidDat(JsonReader in, ImmutableDatInfo.Builder builder) throws IOException {
      builder.previousValidDat(in.nextString());
    }
    
  }
}
