/*
 * Keeps the context and three auth dependencies given at construction, and builds a new
 * LoginViewModel from them on each call to a. modelClass is never consulted, so the cast to T
 * holds only when LoginViewModel is what was asked for.
 */
package app.auth.login;

import android.content.Context;

public class AuthViewModelFactory implements s2.s.c0 {

    public AuthContext sessionStore;
    public AuthCallbacks dataSource;
    public AuthMarker settings;
    public Context context;
    public AuthViewModelFactory(Context context, AuthContext sessionStore, AuthCallbacks dataSource, AuthMarker settings) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.dataSource = dataSource;
        this.settings = settings;
    }

    @Override
    public <T extends s2.s.a0> T a(Class<T> modelClass) {
        return (T) new LoginViewModel( this.context, this.sessionStore, this.dataSource, this.settings);
    }
}
