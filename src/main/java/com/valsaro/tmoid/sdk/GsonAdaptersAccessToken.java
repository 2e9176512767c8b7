package com.valsaro.tmoid.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.UserInfoDetails;

import java.io.IOException;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk", generator = "Gsons")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GsonAdaptersAccessToken implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AccessTokenTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AccessTokenTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAccessToken(AccessToken)";
  }

  @Generated(from = "AccessToken", generator = "Gsons")
  private static class AccessTokenTypeAdapter extends TypeAdapter<AccessToken> {
    private final TypeAdapter<java.util.HashMap<String, String>> idTokensTypeAdapter;
    private final TypeAdapter<UserInfoDetails> userInfoDetailsTypeAdapter;
    private final TypeAdapter<UserInput> userInputTypeAdapter;
    AccessTokenTypeAdapter(Gson gson) {
      this.idTokensTypeAdapter = (TypeAdapter<java.util.HashMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(java.util.HashMap.class, String.class, String.class));
      this.userInfoDetailsTypeAdapter = gson.getAdapter(UserInfoDetails.class);
      this.userInputTypeAdapter = gson.getAdapter(UserInput.class);
    }
    public final java.util.HashMap<String, String> idTokensTypeSample = null;
    public final UserInfoDetails userInfoDetailsTypeSample = null;
    public final UserInput userInputTypeSample = null;
    static boolean adapts(TypeToken<?> type) {
      return AccessToken.class == type.getRawType()
          || ImmutableAccessToken.class == type.getRawType();
    }
    @Override
    public void write(JsonWriter out, AccessToken value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeAccessToken(out, value);
      }
    }
    @Override
    public AccessToken read(JsonReader in) throws IOException {
      return readAccessToken(in);
    }

    private void writeAccessToken(JsonWriter out, AccessToken instance) throws IOException {
      out.beginObject();
      out.name("token");
      out.value(instance.token());
      out.name("tokenType");
      out.value(instance.tokenType());
      out.name("tokenTtl");
      out.value(instance.tokenTtl());
      out.name("ssoSessionId");
      out.value(instance.ssoSessionId());
      out.name("ssoSessionTtl");
      out.value(instance.ssoSessionTtl());
      out.name("scope");
      out.value(instance.scope());
      out.name("uuid");
      out.value(instance.uuid());
      out.name("tmobileId");
      out.value(instance.tmobileId());
      out.name("session_number");
      out.value(instance.session_number());
      out.name("refresh_token");
      out.value(instance.refresh_token());
      out.name("idTokens");
      idTokensTypeAdapter.write(out, instance.idTokens());
      out.name("userInfoDetails");
      userInfoDetailsTypeAdapter.write(out, instance.userInfoDetails());
      out.name("userInput");
      userInputTypeAdapter.write(out, instance.userInput());
      out.name("firstName");
      out.value(instance.firstName());
      out.endObject();
    }

    private AccessToken readAccessToken(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAccessToken.Builder builder = ImmutableAccessToken.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 't':
        if ("token".equals(attributeName)) {
          readInToken(in, builder);
          return;
        }
        else if ("tokenType".equals(attributeName)) {
          readInTokenType(in, builder);
          return;
        }
        else if ("tokenTtl".equals(attributeName)) {
          readInTokenTtl(in, builder);
          return;
        }
        else if ("tmobileId".equals(attributeName)) {
          readInTmobileId(in, builder);
          return;
        }
        break;
      case 's':
        if ("ssoSessionId".equals(attributeName)) {
          readInSsoSessionId(in, builder);
          return;
        }
        else if ("ssoSessionTtl".equals(attributeName)) {
          readInSsoSessionTtl(in, builder);
          return;
        }
        else if ("scope".equals(attributeName)) {
          readInScope(in, builder);
          return;
        }
        else if ("session_number".equals(attributeName)) {
          readInSession_number(in, builder);
          return;
        }
        break;
      case 'u':
        if ("uuid".equals(attributeName)) {
          readInUuid(in, builder);
          return;
        }
        else if ("userInfoDetails".equals(attributeName)) {
          readInUserInfoDetails(in, builder);
          return;
        }
        else if ("userInput".equals(attributeName)) {
          readInUserInput(in, builder);
          return;
        }
        break;
      case 'r':
        if ("refresh_token".equals(attributeName)) {
          readInRefresh_token(in, builder);
          return;
        }
        break;
      case 'i':
        if ("idTokens".equals(attributeName)) {
          readInIdTokens(in, builder);
          return;
        }
        break;
      case 'f':
        if ("firstName".equals(attributeName)) {
          readInFirstName(in, builder);
          return;
        }
        break;
      default:
      }
      in.skipValue();
    }

    private void readInToken(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.token(in.nextString());
    }

    private void readInTokenType(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.tokenType(in.nextString());
    }

    private void readInTokenTtl(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.tokenTtl(in.nextInt());
    }

    private void readInSsoSessionId(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.ssoSessionId(in.nextString());
    }

    private void readInSsoSessionTtl(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.ssoSessionTtl(in.nextString());
    }

    private void readInScope(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.scope(in.nextString());
    }

    private void readInUuid(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.uuid(in.nextString());
    }

    private void readInTmobileId(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.tmobileId(in.nextString());
    }

    private void readInSession_number(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.session_number(in.nextString());
    }

    private void readInRefresh_token(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.refresh_token(in.nextString());
    }

    private void readInIdTokens(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.idTokens(idTokensTypeAdapter.read(in));
    }

    private void readInUserInfoDetails(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.userInfoDetails(userInfoDetailsTypeAdapter.read(in));
    }

    private void readInUserInput(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.userInput(userInputTypeAdapter.read(in));
    }

    private void readInFirstName(JsonReader in, ImmutableAccessToken.Builder builder) throws IOException {
      builder.firstName(in.nextString());
    }
  }
}
