/*
 * Reads and writes the abstract Credential as one of its two concrete classes, choosing by a
 * "type" discriminator whose values are those classes' simple names. Both directions hand the work
 * back to the context with the concrete class, so that class's own fields are bound. An
 * unrecognised type yields null in either direction.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;

import java.lang.reflect.Type;

public class CredentialTypeAdapter implements JsonDeserializer<Credential>, JsonSerializer<Credential> {
   /**
    * The discriminator values come from the classes' simple names, so renaming either class
    * changes the strings expected in stored JSON.
    */
   public static final String USERNAME_PASSWORD_TYPE = UsernamePasswordCredential.class.getSimpleName();
   public static final String OTP_TYPE = OtpCredential.class.getSimpleName();

   @Override
   public Credential deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeCredential(json, context);
   }

   @Override
   public JsonElement serialize(Credential credential, Type type, JsonSerializationContext context) {
      return serializeCredential(credential, context);
   }

   public Credential deserializeCredential(JsonElement json, JsonDeserializationContext context) {
      JsonObject jobj = json.getAsJsonObject();
      // The type field is required on input; the whole JSON object, discriminator included, is
      // then passed to the concrete deserializer.
      String type = jobj.get("type").getAsString();
      Credential obtained = null;
      if (USERNAME_PASSWORD_TYPE.equals(type)) {
         obtained = (Credential)context.deserialize(jobj, UsernamePasswordCredential.class);
      } else if (OTP_TYPE.equals(type)) {
         obtained = (Credential)context.deserialize(jobj, OtpCredential.class);
      }

      return (Credential)obtained;
   }

   public JsonElement serializeCredential(Credential credential, JsonSerializationContext context) {
      // The choice uses the credential's own getType() value, not its runtime class.
      String type = credential.getType();
      JsonElement serialized = null;
      if (USERNAME_PASSWORD_TYPE.equals(type)) {
         serialized = context.serialize(credential, UsernamePasswordCredential.class);
      } else if (OTP_TYPE.equals(type)) {
         serialized = context.serialize(credential, OtpCredential.class);
      }

      return (JsonElement)serialized;
   }
}
