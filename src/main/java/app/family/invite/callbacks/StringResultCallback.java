/*
 * Callback that receives one string result, named deviceName, through onResult.
 */
package app.family.invite.callbacks;

public 	interface StringResultCallback {
    public void onResult(String deviceName);
}
