/*
 * Hands each result string, together with the client, to updateFidoMessageForFinish; its body
 * matches LogoutConsumer's.
 */
package app.auth.fido;

public class ResultConsumer implements io.reactivex.functions.Consumer {
    public final BasAuthClient client;

    public ResultConsumer(BasAuthClient client) {
        this.client = client;
    }

    @Override
    public void accept(Object o) {
        final String result = (String) o;
        BasAuthClient.updateFidoMessageForFinish(client, result);
    }
}
