// Stand-in for the Intercom SDK's UserAttributes (not on Maven Central): custom attributes of the signed-in user.
package io.intercom.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class UserAttributes {
    private final Map<String, Object> customAttributes;

    private UserAttributes(Map<String, Object> customAttributes) {
        this.customAttributes = Collections.unmodifiableMap(customAttributes);
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }

    public static final class Builder {
        private final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withCustomAttributes(Map<String, ?> attributes) {
            if (attributes != null) {
                customAttributes.putAll(attributes);
            }
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(new HashMap<>(customAttributes));
        }
    }
}
