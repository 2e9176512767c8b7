package app.nal.ui;

import android.util.Log;

/**
 * Observer that logs the arrival of the DAT token.
 */
public final class DatTokenLogger implements s2.s.s {


    /**
     * Singleton of the DAT token Logger.
     */
    public final static DatTokenLogger INSTANCE = new DatTokenLogger();


    @Override
    public void a(Object o) {
        // A non-String emission throws ClassCastException at this cast.
        String token = (String) o;
        // Only the arrival is logged, not the token value
        Log.i("lDatToken", "DAT token received");
    }
}
