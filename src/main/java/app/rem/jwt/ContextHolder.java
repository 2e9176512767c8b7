package app.rem.jwt;

import android.content.Context;

/**
 * Holds the application context of the context it is made from: REM reads its system services
 * (connectivity) through it, so a short-lived activity context is not kept.
 */
public final class ContextHolder {

    public final Context context;

    private ContextHolder(Context context) {
        this.context = context;
    }

    public static ContextHolder from(Context context) {
        return new ContextHolder(context.getApplicationContext());
    }
}
