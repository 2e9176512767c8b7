package com.telleria.circlehome.hw.logic;

import com.tornevan.common.net.PingClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the router's setup hotspot: the name of the hotspot the phone joined, and the other
 * hardware that answered the setup ping.
 */
public class HotspotLogic {

    private static final Map<String, String> HW_CLIENT_MAP;

    static {
        Map<String, String> map = new HashMap<>();
        // "legacy" is reported when the router answers with a first-generation firmware version.
        map.put("legacy", "Circle Home");
        map.put("circle", "Circle Home");
        map.put("go", "Circle Go");
        HW_CLIENT_MAP = Collections.unmodifiableMap(map);
    }

    private HotspotLogic() {
    }

    /** The hotspot's name without the quotes that WifiInfo puts around an SSID; null stays null. */
    public static String getTrimmedSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        return ssid.replaceAll("\"", "").trim();
    }

    /**
     * The id of the first other hardware that answered the client's ping, or null when only the
     * expected hardware (or nothing) answered.
     */
    public static String findDifferentHw(PingClient client) {
        if (client == null) {
            return null;
        }
        List<String> ids = client.getDifferentHwIds();
        return ids.isEmpty() ? null : ids.get(0);
    }

    /** Display names of the hardware ids that findDifferentHw and the version check report. */
    public static Map<String, String> getHwClientMap() {
        return HW_CLIENT_MAP;
    }
}
