package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Version;

/**
 * One entry of a trusted facets list: the protocol version it applies to and the facet ids
 * (https origins and android:apk-key-hash: ids) trusted for it.
 */
public class TrustedFacets {
    public Version version;
    public String[] ids;

    /** A version is required; the ids may be missing. */
    public boolean isValid() {
        return version != null;
    }
}
