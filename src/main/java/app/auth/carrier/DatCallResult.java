/*
 * Result of the stored-token check in fetchDat: reuse, new fetch or registration.
 */
package app.auth.carrier;

public enum DatCallResult {
    EXIST,
    DAT_CALL,
    DAT_REGISTER;

    DatCallResult() {
    }
}
