/*
 * Lazily created process-wide holder of app name, version and install and update dates, filled by
 * AppInfoBuilder.toJson; until then name and version keep their defaults and the dates are null.
 */
package app.analytics.appinfo;

import java.util.Date;

public class AppMetadata {

    public static volatile AppMetadata instance;

    public String appName = "SampleApp";
    public String appVersion = "0.5";
    public Date firstInstall;
    public Date lastUpdate;

    public static AppMetadata getInstance() {
        if (instance == null) {
            synchronized (AppMetadata.class) {
                if (instance == null) {
                    instance = new AppMetadata();
                }
            }
        }
        return instance;
    }


}
