/*
 * Collects app-wide constants: two feature enums that share the empty FeatureSpec marker, parallel
 * arrays of duration labels and minute values, and a read-only minute-to-label map built from them
 * when the class initializes. The map depends on timeLimitLabels and minuteValues being declared
 * above the static block and on their entries lining up index by index.
 */
package com.telleria.circlehome;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Constants extends com.tornevan.common.Constants {

    /**
     * Empty marker type that lets one parameter or collection type accept both VPNFEATURE and
     * FEATURE values.
     */
    public interface FeatureSpec {
    }

    /**
     * Features carrying a fixed integer ID. The IDs run 0 to 2 in declaration order, so they match
     * ordinal(), but getFeatureId reads the stored field, not the ordinal.
     */
    public enum VPNFEATURE implements FeatureSpec {
        FEATURE_ID_FAST_REDIRECTS(0),
        FEATURE_ID_HTTPS_REDIRECTS(1),
        FEATURE_ID_LOCAL_FILTER_NOTIFICATIONS(2);
        private final int mFeatureId;

        VPNFEATURE(int featureId) {
            this.mFeatureId = featureId;
        }

        public int getFeatureId() {
            return this.mFeatureId;
        }

        /**
         * Joins constant name and ID, e.g. FEATURE_ID_HTTPS_REDIRECTS prints as
         * FEATURE_ID_HTTPS_REDIRECTS_1. name() is unaffected, so valueOf still needs the bare
         * name.
         */
        public String toString() {
            return name() + "_" + getFeatureId();
        }
    }

    public Constants() {
    }

    /**
     * Features identified by a display string. toString returns that string rather than the
     * constant name, e.g. LOGIN_GP prints as login_googlePlay and HW as Hardware, so valueOf
     * cannot parse toString output.
     */
    public enum FEATURE implements FeatureSpec {
        WIFISIGNALSTRENGTH("Wi-Fi Signal Strength"),
        QRALTERNATIVE("QR Alternative"),
        BASIC("Basic"),
        PAUSE("Pause"),
        REWARDS("Rewards"),
        LOCATION("Location"),
        DEVICES("Devices"),
        USAGE("Usage"),
        FILTER("Filter"),
        HOMEFILTER("HomeFilter"),
        BEDTIME("BedTime"),
        TIMELIMITS("TimeLimits"),
        OFFTIME("OffTime"),
        HISTORY("History"),
        DASHBOARD("Dashboard"),
        LOGIN_TMO("login_tmo"),
        LOGIN_DT("login_dt"),
        LOGIN_GP("login_googlePlay"),
        HW("Hardware"),
        SETTINGS("Settings"),
        FIREBASE("Firebase"),
        PUSHY("Pushy"),
        GUESTMODE("GuestMode"),
        DELETION_PREVENTION("Deletion_Prevention"),
        CERTINSTALL("CertInstall");
        private final String mName;

        FEATURE(String name) {
            this.mName = name;
        }

        @Override
        public String toString() {
            return this.mName;
        }
    }

    /**
     * Duration labels in 15-minute steps. Index i labels minuteValues[i], which the static block
     * relies on, e.g. index 5 is 1 hr 15 mins for 75 minutes.
     */
    public static String[] timeLimitLabels = {
        "No Limit",
        "15 minutes",
        "30 minutes",
        "45 minutes",
        "1 hour",
        "1 hr 15 mins",
        "1 hr 30 mins",
        "1 hr 45 mins",
        "2 hours",
        "2 hrs 15 mins",
        "2 hrs 30 mins",
        "2 hrs 45 mins",
        "3 hours",
        "3 hrs 15 mins",
        "3 hrs 30 mins",
        "3 hrs 45 mins",
        "4 hours",
        "4 hrs 15 mins",
        "4 hrs 30 mins",
        "4 hrs 45 mins",
        "5 hours",
        "5 hrs 15 mins",
        "5 hrs 30 mins",
        "5 hrs 45 mins",
        "6 hours",
        "6 hrs 15 mins",
        "6 hrs 30 mins",
        "6 hrs 45 mins",
        "7 hours",
        "7 hrs 15 mins",
        "7 hrs 30 mins",
        "7 hrs 45 mins",
        "8 hours",
        "8 hrs 15 mins",
        "8 hrs 30 mins",
        "8 hrs 45 mins",
        "9 hours",
        "9 hrs 15 mins",
        "9 hrs 30 mins",
        "9 hrs 45 mins",
        "10 hours",
        "10 hrs 15 mins",
        "10 hrs 30 mins",
        "10 hrs 45 mins",
        "11 hours",
        "11 hrs 15 mins",
        "11 hrs 30 mins",
        "11 hrs 45 mins",
        "12 hours"
    };

    /**
     * Same steps and length as timeLimitLabels, differing only at index 0, where zero minutes
     * reads as no reward instead of no limit.
     */
    public static String[] rewardLabels = {
        "(No Reward)",
        "15 minutes",
        "30 minutes",
        "45 minutes",
        "1 hour",
        "1 hr 15 mins",
        "1 hr 30 mins",
        "1 hr 45 mins",
        "2 hours",
        "2 hrs 15 mins",
        "2 hrs 30 mins",
        "2 hrs 45 mins",
        "3 hours",
        "3 hrs 15 mins",
        "3 hrs 30 mins",
        "3 hrs 45 mins",
        "4 hours",
        "4 hrs 15 mins",
        "4 hrs 30 mins",
        "4 hrs 45 mins",
        "5 hours",
        "5 hrs 15 mins",
        "5 hrs 30 mins",
        "5 hrs 45 mins",
        "6 hours",
        "6 hrs 15 mins",
        "6 hrs 30 mins",
        "6 hrs 45 mins",
        "7 hours",
        "7 hrs 15 mins",
        "7 hrs 30 mins",
        "7 hrs 45 mins",
        "8 hours",
        "8 hrs 15 mins",
        "8 hrs 30 mins",
        "8 hrs 45 mins",
        "9 hours",
        "9 hrs 15 mins",
        "9 hrs 30 mins",
        "9 hrs 45 mins",
        "10 hours",
        "10 hrs 15 mins",
        "10 hrs 30 mins",
        "10 hrs 45 mins",
        "11 hours",
        "11 hrs 15 mins",
        "11 hrs 30 mins",
        "11 hrs 45 mins",
        "12 hours"
    };

    /**
     * Minutes for each label index, equal to 15 * i, from 0 up to 720 across 49 entries.
     */
    public static final int[] minuteValues = {
             0,
            15,
            30,
            45,
            60,
            75,
            90,
            105,
            120,
            135,
            150,
            165,
            180,
            195,
            210,
            225,
            240,
            255,
            270,
            285,
            300,
            315,
            330,
            345,
            360,
            375,
            390,
            405,
            420,
            435,
            450,
            465,
            480,
            495,
            510,
            525,
            540,
            555,
            570,
            585,
            600,
            615,
            630,
            645,
            660,
            675,
            690,
            705,
            720
    };

    /**
     * Lookup from a minute count to its time-limit label. Counts not in minuteValues, such as 20,
     * return null.
     */
    public static final Map<Integer,String> minuteLabels;

    static {
        // Map each minute value to its time-limit label
        Map<Integer,String> minuteLabelsMap = new HashMap<>();
        // Walks by index, so timeLimitLabels must be at least as long as minuteValues or class
        // initialization fails. For example, i = 8 maps 120 to 2 hours.
        for (int i=0; i<minuteValues.length; i++){
            int minutes = minuteValues[i];
            String label = timeLimitLabels[i];
            minuteLabelsMap.put(minutes, label);
        }
        // Built once here, so later reassignment of the non-final timeLimitLabels array does not
        // change the map.
        minuteLabels = Collections.unmodifiableMap(minuteLabelsMap);
    }

    /**
     * Equals the last minuteValues entry, 720 minutes or 12 hours, but is a separate non-final
     * field, not derived from the array.
     */
    public static int maxMinutes = 720;
    public static final String[] minuteOptions = {"00","15","30","45"};

    public enum TIMEZONE_FORMAT {
        OPENWRT,
        OLSON
    }
}
