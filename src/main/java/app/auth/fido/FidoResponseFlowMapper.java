/*
 * Maps each response body to a new Observable backed by FidoResponseSubscriber. The body is
 * therefore parsed only when that Observable is subscribed, and again on each further
 * subscription.
 */
package app.auth.fido;

import app.auth.model2.UserInfo;

public class FidoResponseFlowMapper implements io.reactivex.functions.Function {

    public final BasAuthClient parent;
    public final UserInfo userInfo;
    public final boolean isAuthCode;

    public FidoResponseFlowMapper(BasAuthClient parent, UserInfo userInfo, boolean isAuthCode) {
        this.parent = parent;
        this.userInfo = userInfo;
        this.isAuthCode = isAuthCode;
    }

    @Override
    public Object apply(Object input) {
        String body = (String)input;
        return new io.reactivex.internal.operators.observable.ObservableCreate<>(new FidoResponseSubscriber(this, body));
    }
}
