/*
 * Reshapes stored price-plan JSON for build 6.1.0 by moving four plan-level feature flags into a
 * per-device-type array. Each flag is read and then removed from the top level, and defaults to
 * false when absent. The flags are then written onto the first SmartPhone entry of an existing
 * deviceLimits array, or onto a newly created single SmartPhone entry. In both branches the
 * resulting array is stored under the key types.
 */
package app.migration.product;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dallenia.safepath.family.core.data.model.BuildVersion;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlan;

public class PricePlanMigration extends ProductMigration {

    @Override
    public BuildVersion getVersion() {
        return BuildVersion.from(6,1,0);
    }

    @Override
    public Class getTargetClass() {
        return PricePlan.class;
    }

    @Override
    public void migrate(JsonElement data) {
        JsonObject jsonObject = data.getAsJsonObject();

        // The false default means a plan with no locateNowAllowed key still gets an explicit false
        // on its device entry. The old key reappears there as locationServicesAllowed.
        boolean locationServicesAllowed = false;
        if (jsonObject.has("locateNowAllowed")) {
            locationServicesAllowed = jsonObject.get("locateNowAllowed").getAsBoolean();
            jsonObject.remove("locateNowAllowed");
        }

        boolean phoneSecurityAllowed = false;
        if (jsonObject.has("phoneSecurityAllowed")) {
            phoneSecurityAllowed = jsonObject.get("phoneSecurityAllowed").getAsBoolean();
            jsonObject.remove("phoneSecurityAllowed");
        }

        boolean parentalControlsAllowed = false;
        // The source key is the singular parentalControlAllowed, while the device entry below
        // receives the plural parentalControlsAllowed.
        if (jsonObject.has("parentalControlAllowed")) {
            parentalControlsAllowed = jsonObject.get("parentalControlAllowed").getAsBoolean();
            jsonObject.remove("parentalControlAllowed");
        }

        boolean voipAllowed = false;
        if (jsonObject.has("voipAllowed")) {
            voipAllowed = jsonObject.get("voipAllowed").getAsBoolean();
            jsonObject.remove("voipAllowed");
        }

        Gson gson = new Gson();
        JsonArray deviceTypes = null;
        // If deviceLimits is present but is not an array, control goes to the else branch, which
        // adds types and leaves that deviceLimits value in place.
        if (jsonObject.has("deviceLimits") && jsonObject.get("deviceLimits").isJsonArray()) {
            // if there is deviceLimits array we push the props to its first SmartPhone entry
            deviceTypes = jsonObject.get("deviceLimits").getAsJsonArray();
            for (JsonElement element : deviceTypes) {
                JsonObject deviceType = element.getAsJsonObject();
                DeviceType type = gson.fromJson(deviceType.get("type"), DeviceType.class);
                // Entries whose decoded type is not SmartPhone are left unchanged.
                if (type == DeviceType.SmartPhone) {
                    deviceType.addProperty("phoneSecurityAllowed", phoneSecurityAllowed);
                    deviceType.addProperty("parentalControlsAllowed", parentalControlsAllowed);
                    deviceType.addProperty("locationServicesAllowed", locationServicesAllowed);
                    deviceType.addProperty("voipAllowed", voipAllowed);
                    // Only the first SmartPhone entry gets the flags. If no entry matches, none
                    // gets them, and the array is still moved to types.
                    break;
                }
            }

            // move the deviceLimits array to "types"
            jsonObject.remove("deviceLimits");
            // The same array object, now edited in place, is reattached under the new key.
            jsonObject.add("types", deviceTypes);
        } else {
            // if there is no device limits array we have to create new and push props
            JsonObject deviceLimit = new JsonObject();
            // The type is stored as Gson's JSON element for the enum.
            deviceLimit.add("type", gson.toJsonTree(DeviceType.SmartPhone));
            deviceLimit.addProperty("phoneSecurityAllowed", phoneSecurityAllowed);
            deviceLimit.addProperty("parentalControlsAllowed", parentalControlsAllowed);
            deviceLimit.addProperty("locationServicesAllowed", locationServicesAllowed);
            deviceLimit.addProperty("voipAllowed", voipAllowed);
            // The result is a one-element array, so the plan ends up with a single SmartPhone
            // entry carrying all four flags.
            deviceTypes = new JsonArray();
            deviceTypes.add(deviceLimit);
            jsonObject.add("types", deviceTypes);
        }
    }
}
