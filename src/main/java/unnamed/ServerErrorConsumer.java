/*
 * RxJava error consumer for the view model. Code 0 logs any throwable, posts its message to
 * errorMessage and reports a CANCELED failure. Code 1 posts and reports only for
 * ServerActionsException, logs nothing, and ignores every other error.
 */
package unnamed;

import com.valsaro.exceptionhandlersdk.exception.service.ServerActionsException;

import app.selrovo.auth.SelroVoViewModel;

public final class ServerErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final int branch;
    public final Object model;


    public ServerErrorConsumer(int branch, Object selrovoViewModel) {
        this.branch = branch;
        this.model = selrovoViewModel;
    }

    @Override
    public final void accept(Object object) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            Throwable throwable = (Throwable)object;
            if (throwable instanceof ServerActionsException) {
                ((SelroVoViewModel)this.model).errorMessage.postValue(throwable.getMessage());
                ((SelroVoViewModel)this.model).showFailure("CANCELED");
            }
            return;
        }
        Throwable throwable = (Throwable)object;
        timber.log.Timber.i("Info ==> %s", new Object[]{throwable});
        ((SelroVoViewModel)this.model).errorMessage.postValue(throwable != null ? throwable.getMessage() : null);
        ((SelroVoViewModel)this.model).showFailure("CANCELED");
    }
}
