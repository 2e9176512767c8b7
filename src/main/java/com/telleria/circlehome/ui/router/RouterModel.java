package com.telleria.circlehome.ui.router;

import com.telleria.circlehome.net.NGSOAPClient;
import com.telleria.circlehome.ui.UiHelper;
import com.tornevan.core.util.Validation;

import java.util.ArrayList;
import java.util.List;

/**
 * A router model that the app supports (RouterUtils.parseRouters): its name, its family, and the
 * ranges of app versions that work with it, each with the lowest SOAP version the router's
 * firmware must report.
 */
public class RouterModel {

    /** SOAP port of the routers of the supported families. */
    static final int SOAP_PORT = 5000;

    private final String modelName;
    private final String familyName;
    private AppCompatInfo appCompatInfo = new AppCompatInfo();

    public RouterModel(String modelName, String familyName) {
        this.modelName = modelName;
        this.familyName = familyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public AppCompatInfo getAppCompatInfo() {
        return appCompatInfo;
    }

    /** Replaces the model's compatibility ranges (an update from the server). */
    public void setAppSupport(AppCompatInfo appCompatInfo) {
        this.appCompatInfo = appCompatInfo == null ? new AppCompatInfo() : appCompatInfo;
    }

    /** Adds a range of app versions (end empty: no upper bound) that work with this model. */
    public void addAppCompatRange(String startVersion, String endVersion, String minSoapVersion) {
        appCompatInfo.ranges.add(new AppCompatRange(startVersion, endVersion, minSoapVersion));
    }

    /**
     * The range that covers appVersion and whose lowest SOAP version the router's soapVersion
     * meets, or null when this app version does not work with the router.
     */
    public AppCompatRange getAppSupport(String appVersion, String soapVersion) {
        for (AppCompatRange range : appCompatInfo.ranges) {
            if (range.covers(appVersion) && range.soapSupported(soapVersion)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Whether a newer app version than appVersion works with the router (its range starts above
     * appVersion and the router's soapVersion meets it): updating the app would help.
     */
    public boolean getNewAppSupport(String appVersion, String soapVersion) {
        for (AppCompatRange range : appCompatInfo.ranges) {
            if (UiHelper.isVersionGreater(range.startVersion, appVersion, false)
                    && range.soapSupported(soapVersion)) {
                return true;
            }
        }
        return false;
    }

    /** Points the SOAP client at the port this model's routers answer on. */
    public void setSOAPPort() {
        NGSOAPClient.setPort(SOAP_PORT);
    }

    @Override
    public String toString() {
        return "RouterModel{" + modelName + ", family=" + familyName + ", ranges=" + appCompatInfo.ranges + "}";
    }

    /** The app-version ranges of one model. */
    public static class AppCompatInfo {
        final List<AppCompatRange> ranges = new ArrayList<>();

        /** Valid when at least one range has a start version. */
        public boolean isValid() {
            for (AppCompatRange range : ranges) {
                if (Validation.isNotNullOrEmpty(range.startVersion)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** App versions startVersion..endVersion (inclusive; end empty: open), with the lowest SOAP version. */
    public static class AppCompatRange {
        final String startVersion;
        final String endVersion;
        final String minSoapVersion;

        AppCompatRange(String startVersion, String endVersion, String minSoapVersion) {
            this.startVersion = startVersion;
            this.endVersion = endVersion;
            this.minSoapVersion = minSoapVersion;
        }

        boolean covers(String appVersion) {
            if (!UiHelper.isVersionGreater(appVersion, startVersion, true)) {
                return false;
            }
            return !Validation.isNotNullOrEmpty(endVersion)
                    || UiHelper.isVersionGreater(endVersion, appVersion, true);
        }

        boolean soapSupported(String soapVersion) {
            return !Validation.isNotNullOrEmpty(minSoapVersion)
                    || UiHelper.isVersionGreater(soapVersion, minSoapVersion, true);
        }

        @Override
        public String toString() {
            return "[" + startVersion + ".." + endVersion + ", soap>=" + minSoapVersion + "]";
        }
    }
}
