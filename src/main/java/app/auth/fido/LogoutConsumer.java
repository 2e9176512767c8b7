/*
 * Passes each result string, with the client, to updateFidoMessageForFinish and keeps nothing
 * itself.
 */
package app.auth.fido;

public class LogoutConsumer implements io.reactivex.functions.Consumer {
    public final BasAuthClient client;

    public LogoutConsumer(BasAuthClient client) {
        this.client = client;
    }

    @Override
    public void accept(Object o) {
        String result = (String) o;
        BasAuthClient.updateFidoMessageForFinish(client, result);
    }
}
