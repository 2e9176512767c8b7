/*
 * Lists the backend environments, each with a display name and the asset file that
 * Configuration.loadFromResource reads for it. fromString matches on display names, not on
 * constant names.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

public enum ConfigurationEnvironments {
    PRODUCTION("Production", "sdk_configuration.properties"),
    PRE_PROD("Pre-Production", "sdk_configuration_ppd.properties"),
    STAGING("Staging", "sdk_configuration_qa.properties"),
    STAGING2("Staging2", "sdk_configuration_qa2.properties"),
    MOCK_SERVER("Mock Server", "sdk_configuration_mock.properties"),
    /**
     * OTHER is used for custom environments, whose values come from loadCustomEnvironment instead
     * of an asset file.
     */
    OTHER("Custom Environment", "");

    private final String name;
    private final String fileName;

    private ConfigurationEnvironments(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Compares ignoring case against display names: "staging2" gives STAGING2, but "PRE_PROD"
     * matches nothing and gives PRODUCTION. null also gives PRODUCTION, because
     * equalsIgnoreCase(null) is false.
     */
    public static ConfigurationEnvironments fromString(String environment) {
        for (ConfigurationEnvironments configurationEnvironments : ConfigurationEnvironments.values()) {
            if (configurationEnvironments.getName().equalsIgnoreCase(environment)) {
                return configurationEnvironments;
            }
        }
        return PRODUCTION;
    }
}
