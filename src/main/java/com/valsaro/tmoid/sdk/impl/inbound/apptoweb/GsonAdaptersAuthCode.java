package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valsaro.tmoid.sdk.UserInput;

import java.io.IOException;

import org.immutables.value.Generated;

@Generated(from="com.valsaro.tmoid.sdk.impl.inbound.apptoweb", generator="Gsons")
public final class GsonAdaptersAuthCode implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AuthCodeTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AuthCodeTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAuthCode(AuthCode)";
  }

  @Generated(from="AuthCode", generator="Gsons")
  private static class AuthCodeTypeAdapter extends TypeAdapter<AuthCode> {
    private final TypeAdapter<UserInput> userInputTypeAdapter;
    public final UserInput userInputTypeSample = null;

    AuthCodeTypeAdapter(Gson gson) {
      this.userInputTypeAdapter = gson.getAdapter(UserInput.class);
    }

    static boolean adapts(TypeToken<?> type) {
      return AuthCode.class == type.getRawType() || ImmutableAuthCode.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, AuthCode value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeAuthCode(out, value);
      }
    }

    @Override
    public AuthCode read(JsonReader in) throws IOException {
      return readAuthCode(in);
    }

    private void writeAuthCode(JsonWriter out, AuthCode value) throws IOException {
      out.beginObject();
      out.name("code");
      out.value(value.code());
      out.name("ssoSessionId");
      out.value(value.ssoSessionId());
      out.name("ssoSessionTtl");
      out.value(value.ssoSessionTtl());
      out.name("uuid");
      out.value(value.uuid());
      out.name("session_number");
      out.value(value.session_number());
      out.name("userInput");
      userInputTypeAdapter.write(out, value.userInput());
      out.name("statusCode");
      out.value(value.statusCode());
      out.name("redirectUri");
      out.value(value.redirectUri());
      out.name("refreshToken");
      out.value(value.refreshToken());
      out.endObject();
    }

    private AuthCode readAuthCode(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAuthCode.Builder builder = ImmutableAuthCode.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'c':
        if ("code".equals(attributeName)) {
          readInCode(in, builder);
          return;
        }
        break;
      case 's':
        if ("ssoSessionId".equals(attributeName)) {
          readInSsoSessionId(in, builder);
          return;
        }
        if ("ssoSessionTtl".equals(attributeName)) {
          readInSsoSessionTtl(in, builder);
          return;
        }
        if ("session_number".equals(attributeName)) {
          readInSession_number(in, builder);
          return;
        }
        if ("statusCode".equals(attributeName)) {
          readInStatusCode(in, builder);
          return;
        }
        break;
      case 'u':
        if ("uuid".equals(attributeName)) {
          readInUuid(in, builder);
          return;
        }
        if ("userInput".equals(attributeName)) {
          readInUserInput(in, builder);
          return;
        }
        break;
      case 'r':
        if ("redirectUri".equals(attributeName)) {
          readInRedirectUri(in, builder);
          return;
        }
        if ("refreshToken".equals(attributeName)) {
          readInRefreshToken(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }

    private void readInCode(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.code(in.nextString());
    }

    private void readInSsoSessionId(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.ssoSessionId(in.nextString());
    }

    private void readInSsoSessionTtl(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.ssoSessionTtl(in.nextString());
    }

    private void readInUuid(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.uuid(in.nextString());
    }

    private void readInSession_number(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.session_number(in.nextString());
    }

    private void readInUserInput(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.userInput(userInputTypeAdapter.read(in));
    }

    private void readInStatusCode(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.statusCode(in.nextString());
    }

    private void readInRedirectUri(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.redirectUri(in.nextString());
    }

    private void readInRefreshToken(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.refreshToken(in.nextString());
    }
  }
}
