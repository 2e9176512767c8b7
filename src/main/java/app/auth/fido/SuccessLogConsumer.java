/*
 * For each successful server response from RegistrationFlowMapper, logs it at verbose level and
 * then passes it, with the parent's client, to updateFidoMessageForFinish.
 */
package app.auth.fido;

public class SuccessLogConsumer implements io.reactivex.functions.Consumer {
    public final RegistrationFlowMapper parent;

    public SuccessLogConsumer(RegistrationFlowMapper parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object o) {
        final String fidoMessageForServer = (String) o;
        timber.log.Timber.v("success: " + fidoMessageForServer, new Object[0]);
        BasAuthClient.updateFidoMessageForFinish(parent.client, fidoMessageForServer);
    }
}
