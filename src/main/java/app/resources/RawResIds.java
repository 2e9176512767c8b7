/*
 * Names three raw resource IDs, whose values are not consecutive.
 */
package app.resources;

public final class RawResIds {
    public static final int charles_ca = 2131820545;
    public static final int hb_fw_3_12_1_4 = 2131820546;
    public static final int ring_orion = 2131820549;
}
