/*
 * Converts the avatar catalogue between JSON and the Avatars model by hand rather than by
 * reflection. On reading, one top-level revision date is stamped onto every Avatar built from a
 * URI string, both in group images and in group avatar lists. Writing reverses the mapping,
 * emitting URIs as strings and the revision through the context's Date handling. The two
 * directions are not symmetric: groups without an avatars array are dropped on read but written
 * out as they are.
 */
package com.dallenia.safepath.family.core.gson;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.AvatarGroup;
import com.dallenia.safepath.family.core.data.model.AvatarGroupImage;
import com.dallenia.safepath.family.core.data.model.Avatars;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AvatarsTypeAdapter implements JsonSerializer<Avatars>, JsonDeserializer<Avatars> {
   @Override
   public Avatars deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeAvatars(json, context);
   }

   @Override
   public JsonElement serialize(Avatars avatars, Type type, JsonSerializationContext context) {
      return serializeAvatars(avatars, context);
   }

   public Avatars deserializeAvatars(JsonElement json, JsonDeserializationContext context) {
      Avatars avatars = new Avatars();
      JsonObject jObj = json.getAsJsonObject();
      // The revision is parsed once and shared by every Avatar created below, so all avatars carry
      // the same date.
      Date revision = (Date)context.deserialize(jObj.get("revision"), Date.class);
      JsonArray groupsArray = jObj.getAsJsonArray("groups");
      // The capacity is only a hint, since fewer groups end up in the list when some lack avatars.
      ArrayList<AvatarGroup> groups = new ArrayList<>(groupsArray.size());

      for (JsonElement groupEl : groupsArray) {
         JsonObject groupObj = groupEl.getAsJsonObject();
         AvatarGroup group = new AvatarGroup();
         if (groupObj.has("id")) {
            group.setId(groupObj.get("id").getAsString());
         }

         String strUri;
         if (groupObj.has("image")) {
            // When image is present it must be a JSON object; either the selected or the
            // unselected URI may be absent, which leaves that side unset.
            JsonObject imageJo = groupObj.get("image").getAsJsonObject();
            AvatarGroupImage image = new AvatarGroupImage();
            if (imageJo.has("selected")) {
               strUri = imageJo.get("selected").getAsString();
               image.setSelected(new Avatar(Uri.parse(strUri), revision));
            }

            if (imageJo.has("unselected")) {
               strUri = imageJo.get("unselected").getAsString();
               image.setUnselected(new Avatar(Uri.parse(strUri), revision));
            }

            group.setImage(image);
         }

         if (groupObj.has("avatars")) {
            JsonArray avatarsJa = groupObj.getAsJsonArray("avatars");
            // The array is read through the context as String[], and each entry is then parsed
            // into a Uri, so two URI strings yield two Avatars in the same order, both carrying
            // the revision.
            String[] uriArray = (String[])context.deserialize(avatarsJa, String[].class);
            ArrayList<Avatar> groupAvatars = new ArrayList<>(avatarsJa.size());

            for (String s : uriArray) {
               groupAvatars.add(new Avatar(Uri.parse(s), revision));
            }

            group.setAvatars(groupAvatars);
            // Only groups that list avatars are kept
            groups.add(group);
         }
      }

      avatars.setRevision(revision);
      avatars.setGroups(groups);
      return avatars;
   }

   public JsonElement serializeAvatars(Avatars avatars, JsonSerializationContext context) {
      JsonObject json = new JsonObject();
      Date revision = avatars.getRevision();
      json.add("revision", context.serialize(revision));
      List<AvatarGroup> groups = avatars.getGroups();
      JsonArray groupsArray = new JsonArray(groups.size());

      for (AvatarGroup group : groups) {
         JsonObject groupObj = new JsonObject();
         if (group.getImage() != null) {
            JsonObject imageObj = new JsonObject();
            // A side is written only when both the Avatar and its URI exist, so an image with
            // neither side becomes an empty object.
            if (group.getImage().getSelected() != null && group.getImage().getSelected().getPhotoUri() != null) {
               imageObj.addProperty("selected", group.getImage().getSelected().getPhotoUri().toString());
            }

            if (group.getImage().getUnselected() != null && group.getImage().getUnselected().getPhotoUri() != null) {
               imageObj.addProperty("unselected", group.getImage().getUnselected().getPhotoUri().toString());
            }

            groupObj.add("image", imageObj);
         }

         // An empty or null id is left out rather than written as an empty string.
         if (!TextUtils.isEmpty(group.getId())) {
            groupObj.addProperty("id", group.getId());
         }

         // Per-avatar revisions are not written; reading restores them from the single top-level
         // revision.
         if (group.getAvatars() != null) {
            List<Avatar> groupAvatars = group.getAvatars();
            JsonArray avatarsArray = new JsonArray(groupAvatars.size());

            for (Avatar avatar : groupAvatars) {
               avatarsArray.add(avatar.getPhotoUri().toString());
            }

            groupObj.add("avatars", avatarsArray);
         }

         groupsArray.add(groupObj);
      }

      json.add("groups", groupsArray);
      return json;
   }
}
