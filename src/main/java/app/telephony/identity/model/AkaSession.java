package app.telephony.identity.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One EAP-AKA exchange with the SIM authentication server at url. Each execute posts the
 * identity's request as a JSON message list and reads the reply's message list into the given
 * type. The server keeps the exchange in a cookie session: a request marked firstRequest starts a
 * new one, the challenge response that follows stays in it.
 */
public class AkaSession {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String url;
    public boolean firstRequest = true;
    private final List<Cookie> cookies = new ArrayList<>();
    private final OkHttpClient client;

    public AkaSession(String url) {
        this.url = url;
        this.client = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                        synchronized (cookies) {
                            cookies.addAll(list);
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        synchronized (cookies) {
                            return new ArrayList<>(cookies);
                        }
                    }
                })
                .build();
    }

    public Object execute(NaiIdentity identity, Class<? extends JsonMessageList> type) throws IOException {
        if (firstRequest) {
            synchronized (cookies) {
                cookies.clear();
            }
        }
        String body = "[" + identity.eapSession.toJson() + "]";
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("SIM authentication failed: HTTP " + response.code());
            }
            JSONArray messages = new JSONArray(response.body().string());
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < messages.length(); i++) {
                list.add(messages.getJSONObject(i).toString());
            }
            JsonMessageList result = type.getDeclaredConstructor().newInstance();
            result.setMessages(list);
            return result;
        } catch (JSONException e) {
            throw new IOException("SIM authentication reply is not a message list", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
