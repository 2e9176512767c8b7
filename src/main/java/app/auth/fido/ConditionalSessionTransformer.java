/*
 * Optionally adds an e-mail send after each AuthRequestBase. When disabled, the stream is returned
 * unchanged. When enabled, each item is flat-mapped to EmailServiceImpl.sendEmail with the
 * options, provider, uuid, user info and context given at construction.
 */
package app.auth.fido;

import android.content.Context;

import app.session.biometric.AuthRequestBase;
import app.session.biometric.BiometricAuthEvent;
import app.session.email.EmailService;
import app.session.email.EmailServiceImpl;
import app.auth.model2.UserInfo;

public class ConditionalSessionTransformer implements io.reactivex.ObservableTransformer<AuthRequestBase, AuthRequestBase> {

    public final BasAuthClient parent;
    public final boolean enabled;
    public final BiometricAuthEvent options;
    public final String provider;
    public final String uuid;
    public final UserInfo userInfo;

    public ConditionalSessionTransformer(BasAuthClient parent,
                                  boolean enabled,
                                  BiometricAuthEvent options,
                                  String provider, String uuid,
                                  UserInfo userInfo) {
        this.parent = parent;
        this.enabled = enabled;
        this.options = options;
        this.provider = provider;
        this.uuid = uuid;
        this.userInfo = userInfo;
    }

    @Override
    public io.reactivex.ObservableSource<AuthRequestBase> apply(io.reactivex.Observable<AuthRequestBase> source) {
        // The flag is read once, when the transformer is applied, not per item.
        if (!enabled) { return source; }
      // With delayErrors false and Integer.MAX_VALUE concurrency, e-mails for all items run at
      // once with no limit. Outputs may therefore arrive in a different order from the inputs, and
      // a source error ends the stream at once.
      return source.flatMap(new io.reactivex.functions.Function(){
            @Override
            public Object apply(Object response) {
                // The item is re-emitted once for each Boolean the e-mail call emits, so an e-mail
                // call that completes without emitting drops the item.
                AuthRequestBase basAuthClient = (AuthRequestBase)response;
                EmailService emailService =EmailServiceImpl.getInstance();
                // getInstance must return an EmailServiceImpl; any other EmailService
                // implementation makes this cast throw ClassCastException.
                EmailServiceImpl emailServiceImpl = (EmailServiceImpl)emailService;
                BiometricAuthEvent biometricAuthEvent= ConditionalSessionTransformer.this.options;
                String provider= ConditionalSessionTransformer.this.provider;
                String uuid= ConditionalSessionTransformer.this.uuid;
                UserInfo userInfo= ConditionalSessionTransformer.this.userInfo;
                Context context = ConditionalSessionTransformer.this.parent.context;
                // Errors of the e-mail call become false; the incoming result is passed on either way.
                return emailServiceImpl.sendEmail(biometricAuthEvent, provider, uuid, userInfo, context)
                        .onErrorReturn(new ErrorToFalseMapper2(this))
                        .map(new AuthResultMapper(this, basAuthClient));
            }
        }, false, Integer.MAX_VALUE);
    }
}
