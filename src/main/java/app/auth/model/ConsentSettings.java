package app.auth.model;

/**
 * What the sign-in screen shows and allows, set by the app before a token request.
 */
public class ConsentSettings {

    public boolean sound;
    public boolean vibration;
    public boolean light;
    public boolean badge;
    public boolean alert;
    public boolean preview;
    public boolean sticky;
    public ConsentDetails details;
    /** Whether the phone field takes the default user id hint; it does unless the app says otherwise. */
    public boolean defaultUserIdHint = true;

    public ConsentSettings() {
    }
}
