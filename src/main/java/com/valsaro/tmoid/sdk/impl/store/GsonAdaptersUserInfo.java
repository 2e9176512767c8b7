package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter of {@link UserInfo}, in the form of the other GsonAdapters of this package:
 * it writes each attribute by name and reads them back through {@link ImmutableUserInfo.Builder}.
 */
@SuppressWarnings({"unchecked"})
public final class GsonAdaptersUserInfo implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (UserInfo.class == type.getRawType() || ImmutableUserInfo.class == type.getRawType()) {
      return (TypeAdapter<T>) new UserInfoTypeAdapter();
    }
    return null;
  }

  private static class UserInfoTypeAdapter extends TypeAdapter<UserInfo> {

    @Override
    public void write(JsonWriter out, UserInfo instance) throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("firstName");
      out.value(instance.firstName());
      out.name("isBioEnabled");
      out.value(instance.isBioEnabled());
      out.name("isBioRegistered");
      out.value(instance.isBioRegistered());
      out.name("keepMeLoggedIn");
      out.value(instance.keepMeLoggedIn());
      out.name("userId");
      out.value(instance.userId());
      out.name("clientId");
      out.value(instance.clientId());
      out.name("isPrimaryUser");
      out.value(instance.isPrimaryUser());
      out.name("transId");
      out.value(instance.transId());
      out.name("needsBioChangedEmail");
      out.value(instance.needsBioChangedEmail());
      out.name("bioUpdateEmail");
      out.value(instance.bioUpdateEmail());
      out.name("msisdn");
      out.value(instance.msisdn());
      out.name("email");
      out.value(instance.email());
      out.name("displayType");
      out.value(instance.displayType());
      out.name("logoutFlag");
      out.value(instance.logoutFlag());
      out.endObject();
    }

    @Override
    public UserInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableUserInfo.Builder builder = ImmutableUserInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
        case "firstName":
          builder.firstName(in.nextString());
          break;
        case "isBioEnabled":
          builder.isBioEnabled(in.nextBoolean());
          break;
        case "isBioRegistered":
          builder.isBioRegistered(in.nextBoolean());
          break;
        case "keepMeLoggedIn":
          builder.keepMeLoggedIn(in.nextBoolean());
          break;
        case "userId":
          builder.userId(in.nextString());
          break;
        case "clientId":
          builder.clientId(in.nextString());
          break;
        case "isPrimaryUser":
          builder.isPrimaryUser(in.nextBoolean());
          break;
        case "transId":
          builder.transId(in.nextString());
          break;
        case "needsBioChangedEmail":
          builder.needsBioChangedEmail(in.nextBoolean());
          break;
        case "bioUpdateEmail":
          builder.bioUpdateEmail(in.nextBoolean());
          break;
        case "msisdn":
          builder.msisdn(in.nextString());
          break;
        case "email":
          builder.email(in.nextString());
          break;
        case "displayType":
          builder.displayType(in.nextString());
          break;
        case "logoutFlag":
          builder.logoutFlag(in.nextBoolean());
          break;
        default:
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
