package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk.impl.outbound.rem", generator = "Gsons")
public final class GsonAdaptersRemTransaction implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (RemTransactionTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new RemTransactionTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRemTransaction(RemTransaction)";
  }

  @Generated(from = "RemTransaction", generator = "Gsons")
  private static class RemTransactionTypeAdapter extends TypeAdapter<RemTransaction> {
    private final TypeAdapter<ArrayList<RemAction>> actionsTypeAdapter;
    @SuppressWarnings("unused")
    public final ArrayList<RemAction> actionsTypeSample = null;

    @SuppressWarnings("unchecked")
    RemTransactionTypeAdapter(Gson gson) {
      this.actionsTypeAdapter = (TypeAdapter<ArrayList<RemAction>>) gson.getAdapter(
          TypeToken.getParameterized(ArrayList.class, RemAction.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return RemTransaction.class == type.getRawType()
          || ImmutableRemTransaction.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, RemTransaction instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeRemTransaction(out, instance);
      }
    }

    @Override
    public RemTransaction read(JsonReader in) throws IOException {
      return readRemTransaction(in);
    }

    private void writeRemTransaction(JsonWriter out, RemTransaction instance) throws IOException {
      out.beginObject();
      out.name("sdkId");
      out.value(instance.sdkId());
      out.name("userId");
      out.value(instance.userId());
      out.name("clientId");
      out.value(instance.clientId());
      out.name("transactionId");
      out.value(instance.transactionId());
      out.name("initiatingAction");
      out.value(instance.initiatingAction());
      out.name("startTime");
      out.value(instance.startTime());
      out.name("endTime");
      out.value(instance.endTime());
      out.name("ssoTtlRemaining");
      out.value(instance.ssoTtlRemaining());
      out.name("networkType");
      out.value(instance.networkType());
      out.name("userJwt");
      out.value(instance.userJwt());
      out.name("userScope");
      out.value(instance.userScope());
      out.name("userEntitlement");
      out.value(instance.userEntitlement());
      out.name("status");
      out.value(instance.status());
      out.name("errorCode");
      out.value(instance.errorCode());
      out.name("errorDescription");
      out.value(instance.errorDescription());
      out.name("actions");
      actionsTypeAdapter.write(out, instance.actions());
      out.endObject();
    }

    private RemTransaction readRemTransaction(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      ImmutableRemTransaction.Builder builder = ImmutableRemTransaction.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 's': {
          if ("sdkId".equals(attributeName)) {
            readInSdkId(in, builder);
            return;
          }
          if ("startTime".equals(attributeName)) {
            readInStartTime(in, builder);
            return;
          }
          if ("ssoTtlRemaining".equals(attributeName)) {
            readInSsoTtlRemaining(in, builder);
            return;
          }
          if ("status".equals(attributeName)) {
            readInStatus(in, builder);
            return;
          }
          break;
        }
        case 'u': {
          if ("userId".equals(attributeName)) {
            readInUserId(in, builder);
            return;
          }
          if ("userJwt".equals(attributeName)) {
            readInUserJwt(in, builder);
            return;
          }
          if ("userScope".equals(attributeName)) {
            readInUserScope(in, builder);
            return;
          }
          if ("userEntitlement".equals(attributeName)) {
            readInUserEntitlement(in, builder);
            return;
          }
          break;
        }
        case 'c': {
          if ("clientId".equals(attributeName)) {
            readInClientId(in, builder);
            return;
          }
          break;
        }
        case 't': {
          if ("transactionId".equals(attributeName)) {
            readInTransactionId(in, builder);
            return;
          }
          break;
        }
        case 'i': {
          if ("initiatingAction".equals(attributeName)) {
            readInInitiatingAction(in, builder);
            return;
          }
          break;
        }
        case 'e': {
          if ("endTime".equals(attributeName)) {
            readInEndTime(in, builder);
            return;
          }
          if ("errorCode".equals(attributeName)) {
            readInErrorCode(in, builder);
            return;
          }
          if ("errorDescription".equals(attributeName)) {
            readInErrorDescription(in, builder);
            return;
          }
          break;
        }
        case 'n': {
          if ("networkType".equals(attributeName)) {
            readInNetworkType(in, builder);
            return;
          }
          break;
        }
        case 'a': {
          if ("actions".equals(attributeName)) {
            readInActions(in, builder);
            return;
          }
          break;
        }
        default: {
        }
      }
      in.skipValue();
    }

    private void readInSdkId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String sdkIdValue = in.nextString();
      builder.sdkId(sdkIdValue);
    }

    private void readInUserId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userIdValue = in.nextString();
      builder.userId(userIdValue);
    }

    private void readInClientId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String clientIdValue = in.nextString();
      builder.clientId(clientIdValue);
    }

    private void readInTransactionId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String transactionIdValue = in.nextString();
      builder.transactionId(transactionIdValue);
    }

    private void readInInitiatingAction(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String initiatingActionValue = in.nextString();
      builder.initiatingAction(initiatingActionValue);
    }

    private void readInStartTime(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      long startTimeValue = in.nextLong();
      builder.startTime(startTimeValue);
    }

    private void readInEndTime(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      long endTimeValue = in.nextLong();
      builder.endTime(endTimeValue);
    }

    private void readInSsoTtlRemaining(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String ssoTtlRemainingValue = in.nextString();
      builder.ssoTtlRemaining(ssoTtlRemainingValue);
    }

    private void readInNetworkType(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String networkTypeValue = in.nextString();
      builder.networkType(networkTypeValue);
    }

    private void readInUserJwt(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userJwtValue = in.nextString();
      builder.userJwt(userJwtValue);
    }

    private void readInUserScope(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userScopeValue = in.nextString();
      builder.userScope(userScopeValue);
    }

    private void readInUserEntitlement(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userEntitlementValue = in.nextString();
      builder.userEntitlement(userEntitlementValue);
    }

    private void readInStatus(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String statusValue = in.nextString();
      builder.status(statusValue);
    }

    private void readInErrorCode(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String errorCodeValue = in.nextString();
      builder.errorCode(errorCodeValue);
    }

    private void readInErrorDescription(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String errorDescriptionValue = in.nextString();
      builder.errorDescription(errorDescriptionValue);
    }

    private void readInActions(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      ArrayList<RemAction> actionsValue = actionsTypeAdapter.read(in);
      builder.actions(actionsValue);
    }
  }
}
