/*
 * Sends SOAP requests as HTTP POSTs to one fixed service URL, whose port is held in shared static
 * state. RequestFactory turns a RequestType and string arguments into a SoapRequest holding a
 * service, a method and an XML-escaped body. SoapRequest wraps that body in a method element and a
 * SOAP envelope. sendRequest runs sendRequestAsync on HttpCommand's executor; sendRequestAsync
 * posts the envelope and hands either a SoapResponse or an exception message to ResponseCallback.
 * getServiceHost reads the static port only when a request starts, so setPort also changes
 * requests that are queued but not yet running.
 */
package com.telleria.circlehome.net;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.net.HttpCommand;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Code to handle soap communication
 */
@SuppressLint("StaticFieldLeak")
public class NGSOAPClient {

    private static final String logTag = NGSOAPClient.class.getName();
    /**
     * Shared by every request. getServiceHost reads it each time it builds the URL, so a value set
     * through setPort applies to the next request that starts.
     */
    private static int port = 5000;

    /**
     * Returns at once. The network work and the callback both run on a thread of HttpCommand's
     * executor, not on the caller's thread, so a callback that updates UI must switch threads
     * itself.
     */
    public static void sendRequest(final SoapRequest mCommand, final ResponseCallback responseCallback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void[] arg0) {
                sendRequestAsync(mCommand, responseCallback);
                return null;
            }
        }.executeOnExecutor(HttpCommand.getExecutor());
    }

    /**
     * Blocks the calling thread despite its name. It opens the connection, writes the envelope,
     * reads the whole reply and only then calls onSuccess or onFailure, once and on this thread.
     * Any exception leads to onFailure with the exception's message, which can be null. That
     * includes the IOException that getInputStream throws for an error status.
     */
    public static void sendRequestAsync(final SoapRequest mCommand, final ResponseCallback responseCallback) {
        String serviceHost = getServiceHost();
        Logger2.d(logTag, "sendRequest serviceHost: " + serviceHost);
        Logger2.d(logTag, "sendRequest service: " + mCommand.service);
        Logger2.d(logTag, "sendRequest method: " + mCommand.method);

        // stat stays -1 and response stays null unless the try block finishes; both are reported
        // only when no exception was caught.
        Exception failureException = null;
        int stat = -1;
        String response = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(serviceHost);
            connection = (HttpURLConnection)url.openConnection();
            
            /*  Set the timeouts for the connection */
            connection.setConnectTimeout(mCommand.connectTimeoutMs);
            connection.setReadTimeout(mCommand.readTimeoutMs);
            
            connection.setDoInput(true);
            // Output must be enabled before getOutputStream is called below, because
            // HttpURLConnection rejects this setting once it is connected.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            
            /*  Set request headers */
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            // getAction builds this header in the form service:1#method. For example, service
            // DeviceConfig and method ConfigurationStarted give a value ending in
            // :service:DeviceConfig:1#ConfigurationStarted.
            connection.setRequestProperty("SOAPAction", mCommand.getAction());
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Pragma", "no-cache");

            /*  Get output stream */
            Logger2.d(logTag, "sendRequest opening output stream");
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
    
            /*  Write data */
            Logger2.d(logTag, "sendRequest writing soap request data");
            // The bytes are encoded as UTF-8 so they match the charset declared in Content-Type
            // and in the envelope's XML prolog.
            dos.write(mCommand.getData().getBytes("UTF-8"));
            Logger2.d(logTag, "sendRequest done writing soap request data");
            dos.flush();
            dos.close();
            Logger2.d(logTag, "sendRequest closed output stream");
    
            Logger2.d(logTag, "sendRequest reading response");
            // Waits here for the server's status line. The code is reported as SoapResponse.status
            // only when the body below is also read without an exception.
            stat = connection.getResponseCode();
            Logger2.d(logTag, "sendRequest status=" + stat);

            // read response
            InputStream is = connection.getInputStream();
            InputStream bis = new BufferedInputStream(is);
            // This reader decodes with the platform default charset, not with a charset taken from
            // the response headers.
            InputStreamReader isr = new InputStreamReader(bis);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            int next;
            int current = 0;
            int length = connection.getContentLength();
            // The buffer takes Content-Length when the server sends one and 1024 chars otherwise;
            // a 300-byte body, for example, gives a 300-char buffer. The loop keeps reading until
            // read returns -1, so the buffer size changes only how many passes are made, not the
            // text collected.
            char[] buf = new char[length > 0 ? length : 1024];
            while ((next = reader.read(buf, 0, buf.length)) > 0) {
                current += next;
                sb.append(buf, 0, next);
            }
            // current counts the chars actually read. If a body was declared but nothing arrived,
            // a warning is logged and the empty string still goes to onSuccess.
            if (length > 0 && current == 0) {
                Logger2.w(logTag, "sendRequestError reading response");
            }

            //convert response from buffer to string
            response = sb.toString();
            Logger2.d(logTag, "response string: " + response);
            
            connection.disconnect();
            bis.close();
            reader.close();

        } catch (MalformedURLException mue) {
            failureException = mue;
            Logger2.d(logTag, "MalformedUrlException mCommandStr=" + mCommand, mue);
            Logger2.w(logTag, "MalformedUrlException");
        } catch (IOException ioe) {
            failureException = ioe;
            Logger2.d(logTag, "IOException mCommandStr=" + mCommand, ioe);
            Logger2.w(logTag, "IOException");
        } catch (Exception ex) {
            failureException = ex;
            Logger2.d(logTag, "Exception mCommandStr=" + mCommand, ex);
            Logger2.w(logTag, "Exception");
        } finally {
            // Runs on every path, so the connection is released even when writing or reading
            // throws.
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (failureException != null) {
            responseCallback.onFailure(failureException.getMessage());
        } else {
            SoapResponse mResponse = new SoapResponse();
            mResponse.status = stat;
            mResponse.body = response;
            responseCallback.onSuccess(mResponse);
        }
    }

    public static void setPort(int port) {
        Logger2.d(logTag, "setPort " + port);
        NGSOAPClient.port = port;
    }

    /**
     * Builds the plain-HTTP endpoint from the fixed host, the current port and the path
     * /soap/server_sa/. With the default port the URL ends in :5000/soap/server_sa/.
     */
    public static String getServiceHost() {
        return "http://www.routerlogin.net:" + port + "/soap/server_sa/";
    }

    /**
     * A mutable request whose public fields are normally filled by RequestFactory. Set service,
     * method and body before calling getAction or getData, because String.format writes a null
     * field as the text null.
     */
    public static class SoapRequest {

        final String logTag = NGSOAPClient.logTag + ".NGSOAPRequest";
        public String service = null;
        public String method = null;
        public String body = null;
        /**
         * Both timeouts default to 20 seconds and go unchanged to HttpURLConnection, where 0 means
         * waiting without limit.
         */
        public int readTimeoutMs = 20000;
        public int connectTimeoutMs = 20000;

        public String getAction() {
            String action = String.format(Locale.ENGLISH,"urn:NETGEAR-ROUTER:service:%s:1#%s", service, method);
            Logger2.d(logTag, "getAction()=" + action);            
            return action;
        }

        public String getBody() {
            // body is inserted as it is, so it must already be escaped; RequestFactory does this
            // for caller arguments. For example, method Authenticate with body
            // <NewUsername>a</NewUsername> gives
            // <Authenticate><NewUsername>a</NewUsername></Authenticate>.
            String bodyStr = String.format(Locale.ENGLISH,"<%s>%s</%s>", method, body, method);
            Logger2.d(logTag, "getBody()=" + bodyStr);                        
            return bodyStr;
        }

        public String getData() {
            // The XML prolog is joined on before formatting, so the envelope's only %s, inside
            // v:Body, receives getBody's output. The header carries a constant session element.
            String environmentString = "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Header><SessionID>A7D88AE69687E58D9A00</SessionID></v:Header><v:Body>%s</v:Body></v:Envelope>";
            String dataStr = String.format(Locale.ENGLISH,"<?xml version=\"1.0\" encoding=\"utf-8\" ?>" + environmentString, getBody());
            Logger2.d(logTag, "getData()=" + dataStr);                        
            return dataStr;
        }

        @Override
        public String toString() {
            // Rebuilds the whole envelope through getData on each call, and getData logs it again.
            return String.format(Locale.ENGLISH,"data=%s", getData());
        }
    }

    public static class SoapResponse {
        public int status;
        public String body;
    }

    public static class RequestFactory {

        /**
         * Maps each RequestType to a fixed service and method. args are read by position and only
         * for the types that use them: AUTHORIZE takes args[0] as username and args[1] as
         * password, while ENABLECIRCLE, ENABLEOPENDNS, CHECKNEWFIRMWARE and UPDATENEWFIRMWARE take
         * args[0]. Too few args throws ArrayIndexOutOfBoundsException. A null argument becomes the
         * text null. A null type returns a request with service, method and body all null.
         */
        public static SoapRequest create(RequestType type, String... args) {
            SoapRequest request = new SoapRequest();
            if (type == RequestType.AUTHORIZE) {
                request.service = "ParentalControl";
                request.method = "Authenticate";
                request.body = String.format(Locale.ENGLISH,"<NewUsername>%s</NewUsername><NewPassword>%s</NewPassword>", escapeXml(args[0]), escapeXml(args[1]));
            } else if (type == RequestType.ENABLECIRCLE) {
                request.service = "ParentalControl";
                request.method = "EnableCircleParentalControl";
                request.body = String.format(Locale.ENGLISH,"<NewEnable>%s</NewEnable>", escapeXml(args[0]));
            } else if (type == RequestType.ENABLEOPENDNS) {
                request.service = "ParentalControl";
                request.method = "EnableParentalControl";
                request.body = String.format(Locale.ENGLISH,"<NewEnable>%s</NewEnable>", escapeXml(args[0]));
            } else if (type == RequestType.QUERYOPENDNSSTATUS) {
                request.service = "ParentalControl";
                request.method = "GetEnableStatus";
                request.body = "";
            } else if (type == RequestType.CHECKNEWFIRMWARE) {
                request.service = "DeviceConfig";
                request.method = "CheckAppNewFirmware";
                request.body = String.format(Locale.ENGLISH, "<CheckDurationSecond>%s</CheckDurationSecond>", escapeXml(args[0]));
            } else if (type == RequestType.CONFIGSTART) {
                request.service = "DeviceConfig";
                request.method = "ConfigurationStarted";
                // Sends the same constant that the envelope header uses, not a caller argument.
                request.body = String.format(Locale.ENGLISH,"<NewSessionID>%s</NewSessionID>", "A7D88AE69687E58D9A00");
            } else if (type == RequestType.CONFIGFINISHED) {
                request.service = "DeviceConfig";
                request.method = "ConfigurationFinished";
                request.body = "<NewStatus>ChangesApplied</NewStatus>";
            } else if (type == RequestType.UPDATENEWFIRMWARE) {
                request.service = "DeviceConfig";
                request.method = "UpdateNewFirmware";
                request.body = String.format(Locale.ENGLISH,"<YesOrNo>%s</YesOrNo>", escapeXml(args[0]));
            } else if (type == RequestType.CHECKANDDOWNLOADFWALL) {
                request.service = "DeviceConfig";
                request.method = "CheckAndDownloadNewFirmwareAll";
                request.body = "";
            } else if (type == RequestType.UPDATENEWFIRMWARE2) {
                request.service = "DeviceConfig";
                request.method = "UpdateNewFirmware2";
                request.body = "";
            }
            return request;
        }

        /**
         * Replaces the five XML special characters with entity references; for example, a<b&"c"
         * becomes a&lt;b&amp;&quot;c&quot;. Null returns null, which the callers' String.format
         * then writes as the text null.
         */
        private static String escapeXml(String value) {
            if (value == null) return null;
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '&': sb.append("&amp;"); break;
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&apos;"); break;
                    default: sb.append(c);
                }
            }
            return sb.toString();
        }
    }

    public enum RequestType {
        AUTHORIZE, ENABLECIRCLE, ENABLEOPENDNS, QUERYOPENDNSSTATUS,
        CHECKNEWFIRMWARE, CONFIGSTART, CONFIGFINISHED, UPDATENEWFIRMWARE,
        CHECKANDDOWNLOADFWALL, UPDATENEWFIRMWARE2
    }

    /**
     * Each request calls only one of these, and it runs on the thread that ran sendRequestAsync.
     */
    public interface ResponseCallback {
        void onSuccess(SoapResponse response);
        void onFailure(String response);
    }

}
