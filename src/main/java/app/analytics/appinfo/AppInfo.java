/*
 * Collects package name, version and install, update and launch dates, and turns them into a Gson
 * JsonObject. The builder constructor does all the reading, from the PackageManager and AppPrefs.
 * toJson first copies the name, version and install and update dates into the AppMetadata
 * singleton, then serializes an AppInfo built from the builder.
 */
package app.analytics.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.auth.sim.SdkUtil;
import app.storage2.AppPrefs;
import b.l.f.e;
import com.google.gson.JsonParser;

import com.google.gson.JsonObject;

import java.util.Date;

public class AppInfo {
    private AppInfo(AppInfoBuilder builder) {}

    public static class AppInfoBuilder {
        public String appName;
        public String appVersion;
        public Date firstInstall;
        public Date lastUpdate;
        public Date currentTime;
        public Date lastLaunch;

        /**
         * With a null context every date is built from 0 instead of a lookup. A
         * NameNotFoundException in the first lookup leaves firstInstall and lastUpdate null, but
         * the launch times below are still set.
         */
        public AppInfoBuilder(String appName, String appVersion, Context context) {
            this.appName = appName;
            this.appVersion = appVersion;
            try {
                this.firstInstall = SdkUtil.longToDate(context != null ?
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime :
                        new Long(0));
                this.lastUpdate = SdkUtil.longToDate(context != null ?
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime :
                        new Long(0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // AppPrefs.prefs is read directly, so it must already be assigned before a builder is
            // made with a non-null context.
            this.currentTime = SdkUtil.longToDate(context != null ? AppPrefs.getAppLaunchTime() : 0);
            this.lastLaunch = SdkUtil.longToDate(context != null ? AppPrefs.prefs.getLong("lastLaunchTime", 0L) : 0);
        }

        public JsonObject toJson() {
            // Each call overwrites the shared values, so the last builder to call toJson wins;
            // currentTime and lastLaunch are not copied.
            AppMetadata.getInstance().appName = appName;
            AppMetadata.getInstance().appVersion = appVersion;
            AppMetadata.getInstance().firstInstall = firstInstall;
            AppMetadata.getInstance().lastUpdate = lastUpdate;

            AppInfo appInfo = new AppInfo(this);
            return (JsonObject) JsonParser.parseString(new e().a().toJson(appInfo));
        }

    }

}
