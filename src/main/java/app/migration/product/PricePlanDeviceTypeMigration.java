/*
 * Upgrades stored device-type JSON for build 6.2.0 by adding an ...Enabled boolean next to each of
 * three ...Allowed flags that is present. The JsonObject is changed in place. A flag that is
 * absent adds nothing, so the matching ...Enabled key stays missing.
 */
package app.migration.product;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dallenia.safepath.family.core.data.model.BuildVersion;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public class PricePlanDeviceTypeMigration extends ProductMigration {

    @Override
    public BuildVersion getVersion() {
        // 6.2.0 sorts after PricePlanMigration's 6.1.0, whose device entries carry the same three
        // ...Allowed keys read here.
        return BuildVersion.from(6,2,0);
    }

    @Override
    public Class getTargetClass() {
        return PricePlanDeviceType.class;
    }

    @Override
    public void migrate(JsonElement data) {
        // copy the old "...Allowed" flags into the new "...Enabled" properties,
        // the old properties are kept
        JsonObject jsonObject = data.getAsJsonObject();

        if (jsonObject.has("locationServicesAllowed")) {
            jsonObject.addProperty("locationServicesEnabled",
                    Boolean.valueOf(jsonObject.get("locationServicesAllowed").getAsBoolean()));
        }

        // The source key here is the plural parentalControlsAllowed, which is the spelling
        // PricePlanMigration writes into device entries.
        if (jsonObject.has("parentalControlsAllowed")) {
            jsonObject.addProperty("parentalControlsEnabled",
                    Boolean.valueOf(jsonObject.get("parentalControlsAllowed").getAsBoolean()));
        }

        if (jsonObject.has("phoneSecurityAllowed")) {
            jsonObject.addProperty("phoneSecurityEnabled",
                    Boolean.valueOf(jsonObject.get("phoneSecurityAllowed").getAsBoolean()));
        }
    }
}
