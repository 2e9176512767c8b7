/*
 * The constructor ignores both arguments, and the class holds no state.
 */
package signup.webview;

import app.sdk.signup.agent.WebAgent;

public class WebViewBridge {

    public WebViewBridge(WebAgent userAgentDidFinishLoading, Callback callback) {
    }

    public interface Callback {
    }
}
