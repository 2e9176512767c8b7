/*
 * Holds an event's parameters in a mutable Bundle, which FirebaseEventLogger passes to Firebase.
 */
package app.analytics.userprops;

import android.os.Bundle;

public class EventParams {

    public Bundle bundle = new Bundle();
}
