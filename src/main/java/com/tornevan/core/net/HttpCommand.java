/*
 * Sends one HTTP GET or POST request through HttpURLConnection, reads the response body into a
 * bounded byte buffer and hands it to a ResponseHandler. A caller sets host, port, path and an
 * optional POST body (form, multipart or JSON, which the nested Builder can assemble), then calls
 * execute. execute starts an ExecuteTask on an Executor; the task runs executeAsync in the
 * background and then passes either the stored exception or the conditioned response to the
 * handler. An optional CircuitBreaker is checked before connecting and is told each outcome. All
 * instances share a request counter, a global SSL switch and a ten-slot ring of recent command
 * durations.
 */
package com.tornevan.core.net;

import android.os.AsyncTask;

import com.tornevan.core.util.Logger2;
import com.tornevan.core.util.Validation;

import lib.common.async.exec.CircuitBreaker;
import lib.common.async.exec.CircuitBreakerEvent;
import lib.common.async.exec.CommandExecutor;
import lib.common.async.task.SyncCommand;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply setSSLSocketFactory, which runs before each request, and the two-argument
 * createSSLContext.
 */
public abstract class HttpCommand implements Serializable{
    private static final String TAG = HttpCommand.class.getCanonicalName();
    /**
     * Derived from the canonical class name's hash, so it stays the same as long as the class name
     * does.
     */
    private static final long serialVersionUID = HttpCommand.class.getCanonicalName().hashCode();

    private String mHostAddr;
    private int mPort; 
    private String mCommandStr;
    /**
     * The task currently or most recently running this command; execute starts a new one only when
     * this is null or FINISHED.
     */
    private ExecuteTask mExecAsyncTask;
    private ResponseHandler mRespHandler;
    private String mPostStr;
    private boolean mMultiPart;
    private boolean mIsJson;
    private int mConnectTimeout; // milliseconds
    private int mReadTimeout;    // milliseconds
    private String mAuthorization;
    /**
     * Taken from requestCounter by the no-argument constructor and used only to tag log lines.
     */
    private int mRequestId;
    private static int requestCounter = 0;
    /**
     * Counts executeAgain calls; calls one to seven start a new task and the eighth reports a
     * max-retries exception instead.
     */
    private int mAttempts = 0;
    /**
     * Written by executeAsync when the request fails and read by ExecuteTask afterwards to choose
     * between handleException and dispatchResponse, and to fill the circuit breaker event.
     */
    private Exception mEx;
    private CircuitBreaker mCircuitBreaker;
    private Executor mExecutor;
    private boolean mFollowRedirects; 
    private boolean mEnableSSL;
    /**
     * Global switch shared by all instances; it is ANDed with each instance's mEnableSSL.
     */
    private static boolean gblSSLEnabled = true;
    private static Executor defaultExecutor = new CommandExecutor();
    
    /**
     * The default size is used when the server sends no content length, and the maximum caps a
     * declared length; any body beyond the buffer is not read.
     */
    public static int DEFAULT_RESPONSE_BUFFER_SIZE = 256000;
    public static int MAX_RESPONSE_BUFFER_SIZE = 512000;
    /**
     * Capacity of the response buffer chosen in executeAsync, after the default and cap are
     * applied.
     */
    private int mContentLength;
    
    
    final public static int DEFAULT_CONNECT_TIMEOUT_MS = 15000; // milliseconds
    final public static int DEFAULT_READ_TIMEOUT_MS = 15000;    // milliseconds
    /**
     * Ring of the last ten successful command durations in milliseconds, allocated on the first
     * run of any command; commandTimeIndex keeps growing and the slot is its value modulo ten.
     */
    private static int commandTimeIndex = 0;
    private static long[] commandTimes = null;

    public static final String PREFIX_HTTP = "http://";
    public static final String PREFIX_HTTPS = "https://";

    public static int PORT_HTTP = 80;
    public static int PORT_HTTPS = 443;
    
    /**
     * Status codes at or above this are read from the error stream and treated as errors.
     */
    public static final int RESPONSECODE_ERROR_START = 400;
    
    /**
     * Used to store URLs and url parameters.
     * 
     */
    public static class Builder implements Serializable{
        /**
         * Decides the separator, so the first parameter is prefixed with '?' and every later one
         * with '&'.
         */
        private int mParamCount = 0;
        private String mCommand = null;
        /**
         * Holds the query string including its leading '?', which getPostStr strips when the same
         * parameters are used as a form body.
         */
        private StringBuilder mParams = new StringBuilder();
        /**
         * One list feeds both the multipart body and the JSON object, so the same params can be
         * sent either way.
         */
        private List<MultipartParam> mMultipartParams = new ArrayList<MultipartParam>();
        
        /**
         * Add a parameter for an URL. Use when you need to build URL dynamically
         * 
         * @param key parameter name
         * @param value parameter value
         */
        public void addParam(String key, String value) {
            // Values are encoded by default; use the three-argument form for values that are
            // already encoded.
            addParam(key, value, true);
        }
        
        /**
         * Add a parameter for a Multipart POST. 
         * 
         * @param param parameter of interest for a Multipart POST
         */
        public void addPostParam(MultipartParam param) {
            mMultipartParams.add(param);
        }
        
        /**
         * Get the complete command string
         * 
         * @return the command string
         */
        public String getCommandStr(){
            // Returns "" when no command was set, even if parameters were added; otherwise, for
            // example, "/api/x" plus "?a=1&b=2".
            if(mCommand == null){
                return "";
            }
            else{
                return mCommand + mParams.toString();
            }
        }
        
        public void setCommand(String mCommand){
            this.mCommand = mCommand;
        }
        
        /**
         * Add a parameter for an URL. 
         * 
         * @param key parameter name
         * @param value parameter value
         * @param encodeValues true if value is likely to have special char %,&#,& etc
         */
        public void addParam(String key, String value, boolean encodeValues) {
    	    // Both key and value are URL-encoded as UTF-8 through encode, so spaces become %20
    	    // rather than '+'.
    	    if(encodeValues) {
    	     	key = encode(key,"UTF-8");
     	     	value = encode(value,"UTF-8");
    	    }

    	    // Example: addParam("a","1") then addParam("b","x y") leaves mParams as
    	    // "?a=1&b=x%20y".
    	    if(mParamCount == 0) {
                mParams.append(String.format("?%s=%s", key, value));    	        
    	    }
    	    else {
                mParams.append(String.format("&%s=%s", key, value));
            }
    	    
            Logger2.v(TAG, String.format("Added URL parameter {%s, %s}", key, value));
            mParamCount++;
        }
        
        /**
         * Return the representation of all parameters and their values that were
         * set with addParam(). For POST requests this defaults to
         * {@link #getPostStr(boolean)} with the multipart set false
         * 
         * @return a parameter string
         */
        public String getPostStr() {
            return getPostStr(false);
        }
        
        /**
         * Return the representation of all parameters and their values that were
         * set with addParam(), or the multipart body when requested.
         * 
         * @param bMultiPart whether multipart POST data should be retrieved
         * @return parameter string
         */
        public String getPostStr(boolean bMultiPart) {
            return getPostStr(bMultiPart, false);
        }
        
        /**
         * The multipart flag takes precedence over the JSON flag, and form parameters are used
         * only when both are false.
         */
        public String getPostStr(boolean bMultiPart, boolean bIsJson) {
            if(bMultiPart) {
                return getMultipartPostStr();
            }
            else if(bIsJson) {
                return getJsonStr();
            }
            else if (mParams == null) {
                return null;
            }
            // remove the '?' from the first character
            String result = mParams.toString().substring(1);
            // substring(1) drops the leading '?', so "?a=1&b=2" becomes the body "a=1&b=2".
            Logger2.d(HttpCommand.TAG, "returning UTF-8 post str: " + result);
            return result;
        }
        
        
        /**
         * Returns the bare command without the query, so a POST can send the parameters in its
         * body instead.
         */
        public String getPostUrl() {
            return mCommand;
        }
        
        /**
         * Builds and returns the string representation of a multipart POST request,
         * using all added MultipartParams
         * 
         * @return the multipart body
         */
        private String getMultipartPostStr() {
            // With no params the body is "", with no boundary lines at all.
            if(mMultipartParams.size() < 1) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            String key;
            // This boundary must match the one executeAsync puts in the multipart Content-Type
            // header.
            String BOUNDARY = "**********";
            // For params a=1 and b=2 the body is: opening boundary, a Content-Disposition line
            // naming "a", a blank line, "1", a middle boundary, the same for "b" and "2", then the
            // closing boundary; every line ends in CRLF.
            sb.append("--" + BOUNDARY + "\r\n");
            int count = mMultipartParams.size();
            Logger2.d(HttpCommand.TAG, "getMultipartPostStr count=" + count);
            for(int i=0; i < count; i++) {
                MultipartParam param = mMultipartParams.get(i);
                key = param.name();
                sb.append("Content-Disposition: form-data;" + " name=");
                sb.append("\"" + key +  "\"");
                sb.append("\r\n");
                sb.append("\r\n");
                sb.append(param.value());
                sb.append("\r\n");
                // Only the last part is followed by the closing boundary with its trailing "--";
                // earlier parts get a plain boundary.
                if(i == count-1) { // end of multipart
                    sb.append("--" + BOUNDARY + "--" + "\r\n");
                }
                else {
                    sb.append("--" + BOUNDARY + "\r\n");
                }
            }
            return sb.toString();
        }
        
        public String getJsonStr( ) {
            String strJson = "";
            // An empty list yields "" rather than "{}".
            if(mMultipartParams.size() < 1) {
                return strJson;
            }
            JSONObject jObj = new JSONObject();
            String key;
            int count = mMultipartParams.size();
            Logger2.d(HttpCommand.TAG, "getJsonObj param count=" + count);
            for(int i=0; i < count; i++) {
                MultipartParam param = mMultipartParams.get(i);
                key = param.name();
                // put replaces an earlier value with the same name, so a duplicate name keeps its
                // last value; a failing put is only logged and that param is left out.
                try {
                    jObj.put(key, param.value());
                } catch (JSONException e) {
                    Logger2.d(HttpCommand.TAG, "getJsonStr() JSONException: " +  e.toString());
                }
                
            }
            
            Logger2.d(HttpCommand.TAG, "returning UTF-8 Json str: " + jObj);
            return jObj.toString();        
        }
        
        /**
         * Null comes back unchanged. URLEncoder writes spaces as '+' and leaves '*' as is, and the
         * replacements turn them into percent forms: "a b*" becomes "a+b*" and then "a%20b%2A". If
         * the charset is unsupported, the raw data goes through the same replacements.
         */
        public static String encode(String data, String charset) {
        	if(data == null)
        		return data;
        	try {
				data = URLEncoder.encode(data, charset);
				Logger2.v(HttpCommand.TAG, String.format("Encoded URL parameter {%s}", data));
			} catch (UnsupportedEncodingException e) {
				Logger2.w(HttpCommand.TAG, "", e);
			}	
        	return data.replace("+", "%20").replace("*", "%2A");
        }
    }
    
    /*
     * Default constructor 
     */
    public HttpCommand() {
        // A port of -1 marks "not chosen yet", so setHostAddr will later pick 80 or 443 from the
        // SSL flags.
        mPort = -1;
        mCommandStr = null;
        mHostAddr = null;
        mExecAsyncTask = null;
        mPostStr = null;
        mMultiPart = false;
        mIsJson = false;
        mConnectTimeout = DEFAULT_CONNECT_TIMEOUT_MS;
        mReadTimeout = DEFAULT_READ_TIMEOUT_MS;
        // Post-increment, so the first command built this way gets id 0.
        mRequestId = requestCounter++;
        mAttempts = 0;
        mEx = null;
        mExecutor = null;
        mFollowRedirects = true;
        mEnableSSL = true;
        mContentLength = -1;
        setPort(-1);
        mCircuitBreaker = null;
    }
    
    /**
     * Sets only host and command and does not run the no-argument constructor, so every other
     * field keeps its Java default (0, false or null) instead of the values set there.
     */
    public HttpCommand(String mHostAddr, String mCommandStr) {
        this.mHostAddr = mHostAddr;
        this.mCommandStr = mCommandStr;
    }
    
    public void setConnectTimeout(int timeout) {
        // Zero or negative falls back to 15000 ms, so 0 cannot be used to mean no timeout.
        if(timeout > 0) {
            mConnectTimeout = timeout;
        }
        else {
            mConnectTimeout = DEFAULT_CONNECT_TIMEOUT_MS;
        }
    }
    
    public void setReadTimeout(int timeout) {
        if(timeout > 0) {
            mReadTimeout = timeout;
        }
        else {
            mReadTimeout = DEFAULT_READ_TIMEOUT_MS;
        }
    }

    public void setFollowRedirects(boolean enabled) {
        mFollowRedirects = enabled;
    }
    
    /**
     * Cancel execution of not-started or running Task.
     */
    public void cancel() {
        // Does nothing before the first execute. cancelRequest sets mCanceled, so a task that has
        // not reached executeAsync skips the request; if the task reports it is running, the
        // handler gets a "canceled" exception at once.
        if(mExecAsyncTask != null) {
            Logger2.d(TAG + " " + mRequestId, "Canceling command task");
            mExecAsyncTask.cancelRequest();
            if(mExecAsyncTask.isRunning()) {
                mRespHandler.handleException(new Exception("canceled"));
            }
        }
    }
    
    public int getAttempts() {
        return mAttempts;
    }
    
    public static Executor getExecutor() {
        return defaultExecutor;
    }
    
    public static boolean getGblSSLEnabled() {
        return gblSSLEnabled;
    }
    
    public static void enableGblSSL(boolean enabled) {
        gblSSLEnabled = enabled;
    }
    
    private boolean getSSLEnabled() {
        // SSL is used only when both this instance and the global switch allow it.
        return mEnableSSL && gblSSLEnabled;
    }
    
    public void enableSSL(boolean enable) {
        this.mEnableSSL = enable;
    }
    
    /**
     * Called on the task's thread right before every executeAsync, including retries.
     */
    public abstract void setSSLSocketFactory();
    
    /**
     * Executes the contained command. This method is equivalent to calling {@link #execute(ResponseHandler, Executor)}
     * with the given {@link ResponseHandler} and the default executor
     * 
     * @param respHandler Any response handler implementing the ResponseHandler interface
     * @return the task running the command
     * 
     */
    public SyncCommand execute(ResponseHandler respHandler) {
        return execute(respHandler,defaultExecutor);
    }
    
    /**
     * Executes the contained command with the given {@link ResponseHandler} on the given executor
     * 
     * @param respHandler Any response handler implementing the ResponseHandler interface
     * @param executor an Executor implementation
     * 
     */
    public SyncCommand execute(ResponseHandler respHandler, Executor executor) {
        // Only one run at a time: a new task starts only when none exists or the last one
        // FINISHED. Otherwise the existing task is returned and the handler and executor stay
        // unchanged.
        if(mExecAsyncTask == null || mExecAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            mExecutor = executor;
            mExecAsyncTask = new ExecuteTask();
            ((ExecuteTask)mExecAsyncTask).setCmd(this);
            mRespHandler = respHandler;
            Logger2.v(TAG, "executing new task " + mExecAsyncTask);
            // This measures only submitting the task to the executor, not the request itself.
            long t1 = System.currentTimeMillis();
            mExecAsyncTask.executeOnExecutor(mExecutor);
            long t2 = System.currentTimeMillis();
            long t = t2 - t1;
            Logger2.v(TAG, "execute time " + t);
        } else {
            Logger2.w(TAG + " " + mRequestId, "Commands are limited to single thread. Construct separate Command for parallel execution");
        }
        return mExecAsyncTask;
    }
    
    
    /**
     * Execute this command again with the previous response handler. 
     * A new AsyncTask is constructed with the same parameters
     */
    public void executeAgain() {
        Logger2.d(TAG, "executeAgain executing new task for this command");
        // The counter is raised before the check. Each retry reuses the executor and handler
        // stored by the last execute.
        mAttempts++;
        if(mAttempts > 7) {
            if(mRespHandler != null) {
                mRespHandler.handleException(new Exception("Reached max retries " + mAttempts));
            }
            return;
        }
        if(mExecAsyncTask != null) {
            // The replaced task can still finish, so its handler callbacks are switched off; it
            // still records timing and notifies the circuit breaker.
            mExecAsyncTask.cancelCallbacks();
        }
        mExecAsyncTask = new ExecuteTask();
        ((ExecuteTask)mExecAsyncTask).setCmd(this);
        mExecAsyncTask.executeOnExecutor(mExecutor);
    }

    /**
     * Hook for 301 and 302 responses, which usually reach executeAsync only when redirect
     * following is off. A non-empty result is handed to the handler as the response body. With
     * null, the handler gets no new data before dispatchResponse.
     */
    protected String handleRedirect(int responseCode, HttpURLConnection conn) {
        return null;
    }

    public String getRequestUrl(){
        return ((getSSLEnabled() ? PREFIX_HTTPS : PREFIX_HTTP) + mHostAddr +
                ":" + mPort + mCommandStr).replaceAll(" ", "%20");
    }

    /**
     * Concrete implementation of command execution. 
     * All parameter initialization and pre-processing has to be completed before this is called.
     * This function can be invoked explicitly (defeating concurrency)
     * or via the AsyncTask executing the command
     * 
     */
    public void executeAsync() {
        // circuit breaker check
        if(mCircuitBreaker != null && mCircuitBreaker.isOpen()) {
            // With the breaker open, no connection is made. The handler gets the fixed body
            // {"result":"fail","error":"circuit breaker open"} with status -1, and this return
            // happens before mEx is cleared.
            String resp = String.format(Locale.ENGLISH, 
                    "{\n\"%s\":\"%s\",\n\"%s\":\"%s\"\n}", 
                    "result", "fail", 
                    "error", "circuit breaker open");
            Logger2.w(TAG, "resp: " + resp);
            mRespHandler.conditionResponse(resp.getBytes(), -1);
            return;
        }

        HttpURLConnection urlConnection = null;
        String requestUrl = getRequestUrl();
        Logger2.d(TAG + " " + mRequestId, "execute(): requestUrl=" + requestUrl);
        // Cleared so a retry on the same instance does not inherit the previous failure.
        mEx = null;

        try {

            try {
                URL url = new URL(requestUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(mConnectTimeout);      
                urlConnection.setReadTimeout(mReadTimeout);
                urlConnection.setInstanceFollowRedirects(mFollowRedirects);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                // The header value is sent verbatim and is left out of the log.
                if(Validation.isNotNullOrEmpty(mAuthorization)) {
                    urlConnection.setRequestProperty("Authorization", mAuthorization);
                    Logger2.d(TAG, "executeAsync\n Authorization: <redacted>");
                }

                // A non-null POST body alone decides POST over GET; setting it to null switches
                // back to GET.
                if(mPostStr != null) {
                    //Remove whitespaces
                    if(mMultiPart == false && mIsJson == false) { // not for multipart or json
                        // Plain form bodies lose all whitespace, so "a=1& b=2\n" becomes
                        // "a=1&b=2". Multipart and JSON bodies are sent untouched because their
                        // line breaks and spaces matter.
                        mPostStr = mPostStr.replaceAll("\\s+", "");
                        mPostStr = mPostStr.replaceAll("\n", ""); 
                        mPostStr = mPostStr.replaceAll("\r", "");
                    }
                    Logger2.d(TAG + " " + mRequestId, "POST (" + "UTF-8" + "" +
                            " charset) query:" + mPostStr);
                    urlConnection.setRequestMethod("POST");
                    // A Content-Type is set only when exactly one of the two flags is true; form
                    // bodies and the both-flags case get none from this code.
                    if(mMultiPart == true && mIsJson == false) { 
                        urlConnection.setRequestProperty("Content-Type",
                                  "multipart/form-data; boundary=**********");
                    }
                    if(mMultiPart == false && mIsJson == true) { 
                        urlConnection.setRequestProperty("Content-Type",
                                  "application/json");
                    }
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    // The body is written as UTF-8 and both streams are closed before the response
                    // is requested.
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(mPostStr); //writes the query
                    writer.flush();
                    writer.close();
                    os.close();
                } else {
                    urlConnection.setRequestMethod("GET");
                }

                // Get response 
                boolean isError = false;
                // getResponseCode completes the exchange; any code from 400 up selects the error
                // stream below.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode >= RESPONSECODE_ERROR_START) {
                    isError = true;
                }
                
                String ctype = urlConnection.getContentType();
                Logger2.d(TAG, String.format(Locale.ENGLISH, "responseCode=%d, isError=%b, contentType=%s", responseCode, isError, ctype));
                
                InputStream is;
                if(isError) {
                    is = urlConnection.getErrorStream();
                } else {
                    is = urlConnection.getInputStream();
                }
                byte[] buf = null;
                byte[] vbuf = null;
                int hasRead = 0;
                int charsRead = 0;
                InputStream in = new BufferedInputStream(is);
                // Buffer sizing: a length of -1 (unknown) gives 256000 bytes, 700000 is capped to
                // 512000, and 1000 gives exactly 1000. A declared 0 gives an empty buffer, which
                // the base handler then reports as an empty response.
                mContentLength = urlConnection.getContentLength();
                if(mContentLength < 0){
                    Logger2.d(HttpCommand.TAG, "Unknown response length, getContentLength=" + mContentLength);
                    mContentLength = DEFAULT_RESPONSE_BUFFER_SIZE;
                }
                else if(mContentLength > MAX_RESPONSE_BUFFER_SIZE){
                    Logger2.d(HttpCommand.TAG, "response length too long, getContentLength=" + mContentLength);
                    mContentLength = MAX_RESPONSE_BUFFER_SIZE;
                }
                else{
                    Logger2.d(HttpCommand.TAG, "getContentLength=" + mContentLength);
                }
                buf = new byte[mContentLength];
                
                // Reads until the buffer is full or the stream returns -1; a zero-byte read just
                // loops again.
                while((hasRead < mContentLength) || (mContentLength < 0)) {
                    int readLen = mContentLength - hasRead;
                    Logger2.v(TAG, "readLen=" + readLen);
                    charsRead = in.read(buf, hasRead, readLen);
                    Logger2.v(TAG, "charsRead=" + charsRead);
                    if(charsRead > 0) { //read something, add to total read
                        hasRead += charsRead;
                        Logger2.v(TAG, "hasRead=" + hasRead);
                    }
                    else if(charsRead == 0) {
                        Logger2.v(TAG + " " + mRequestId, "No data read from response hasRead=" + hasRead);
                    }
                    else {
                        Logger2.d(TAG, "reached end of response stream charsRead=" + charsRead);
                        break;
                    }

                }
                
                if(hasRead >= mContentLength){
                    Logger2.d(HttpCommand.TAG, "finished reading mContentLen=" + mContentLength);
                }
                
                // A short read is copied into an exact-size array: an unknown-length body of 1200
                // bytes shrinks from 256000 to 1200. When nothing was read, trimBuffer returns the
                // full zero-filled buffer unchanged.
                if(hasRead < mContentLength)
                	vbuf = trimBuffer(buf, hasRead);
                else
                	vbuf = buf;
                    
                // Each stream is closed separately, and a failure is only logged, so one failed
                // close does not skip the other or lose the response.
                try {
                    is.close();
                } catch(IOException ie) {
                    Logger2.w(TAG, "Error closing is", ie);
                }
                
                try {
                    in.close();
                } catch(IOException ie) {
                    Logger2.w(TAG, "Error closing in", ie);
                }
                
                // Redirect codes go to handleRedirect; the handler receives the returned URL as
                // bytes along with the status code.
                if(responseCode == 301 || responseCode == 302) {
                     String redirUrl = handleRedirect(responseCode,urlConnection);
                    if(Validation.isNotNullOrEmpty(redirUrl)) {
                        mRespHandler.conditionResponse(redirUrl.getBytes(),responseCode);
                    }
                    
                }
               else {
                   // An error body reaches the handler only when its content type matches the
                   // handler kind (JSON for JsonResponseHandler, HTML for HtmlResponseHandler).
                   // Otherwise it is decoded into an IOException message: a 404 text/plain "Not
                   // found" becomes IOException("Not found"), which later goes to handleException.
                   if(isError) {
                       if(!Validation.isNotNullOrEmpty(ctype)){
                           mEx = new IOException(conditionResponseHelper(vbuf));
                       }
                       else if(ctype.contains("application/json") && mRespHandler instanceof JsonResponseHandler){
                           Logger2.v(TAG, "conditionResponse json response");
                           mRespHandler.conditionResponse(vbuf, responseCode);
                       }
                       else if(ctype.contains("text/html") && mRespHandler instanceof HtmlResponseHandler){
                           Logger2.v(TAG, "conditionResponse html response");
                           mRespHandler.conditionResponse(vbuf, responseCode);
                       }
                       else{
                           mEx = new IOException(conditionResponseHelper(vbuf));
                       }
                   } else {
                       // Successful responses of any content type are passed to the handler as raw
                       // bytes with their status.
                       mRespHandler.conditionResponse(vbuf, responseCode);
                   }
               }
            } catch (MalformedURLException mfe) {
                // MalformedURLException is a subclass of IOException, so its catch must come
                // first. Both are stored in mEx instead of being thrown, and ExecuteTask reports
                // them after executeAsync returns.
                Logger2.d(TAG + " " + mRequestId, "MalformedUrlException mCommandStr=" + mCommandStr, mfe);
                Logger2.w(TAG, "MalformedURLException");
                mEx = mfe;
            } catch (IOException x) {
                Logger2.d(TAG + " " + mRequestId, "IOException mCommandStr=" + mCommandStr, x);
                Logger2.w(TAG, "IOException");
                mEx = x;
            }   
        } finally {
            // Runs on success and on failure; the circuit breaker path returns before any
            // connection exists.
            if(urlConnection != null) urlConnection.disconnect();
        }
    }

    /**
     * Decodes bytes with the platform default charset into a char array sized to the byte count,
     * reading until the array is full or the reader ends, and returns only the chars read. "hello"
     * fills all five slots in the first read; a two-byte UTF-8 "é" yields one char, the next read
     * returns -1, and the result is "é". Empty input gives "".
     */
    private static String conditionResponseHelper(byte[] buf){
        StringBuilder localBuilder = new StringBuilder();
        ByteArrayInputStream bytestream = new ByteArrayInputStream(buf);
        InputStreamReader reader = new InputStreamReader(bytestream);
        int readLen = buf.length;
        int hasRead = 0;
        int charsRead = 0;
        char[] fBuffer = new char[buf.length];
        try {
            //Read as much as possible from the reader
            charsRead = reader.read(fBuffer, hasRead, readLen);
            hasRead += charsRead;

            while ((charsRead >=0) && (hasRead < buf.length)) {
                readLen = buf.length - hasRead;
                Logger2.v(TAG, "reading, readLen=" + readLen);
                Logger2.v(TAG, "reading, hasRead=" + hasRead);
                charsRead = reader.read(fBuffer, hasRead, readLen);
                Logger2.v(TAG, "charsRead=" + charsRead);

                if(charsRead > 0) { //read something, add to total read
                    hasRead += charsRead;
                    Logger2.v(TAG, "hasRead=" + hasRead);
                }
                else if(charsRead == 0) {
                    Logger2.v(TAG, "No data read from reader hasRead=" + hasRead);
                }
                else {
                    Logger2.d(TAG, "reached end of reader " + charsRead);
                    break;
                }
            }
        } catch (IOException e) {
            // A read failure is logged and whatever text was decoded so far is returned.
            Logger2.w(TAG, "conditionResponse io exception", e);
        }
        Logger2.d(TAG, "appending buffer, hasRead=" + hasRead);
        localBuilder.append(fBuffer, 0, hasRead);
        return localBuilder.toString();
    }
    
    /**
     * Returns a copy of the first ntrim bytes only when ntrim is between 1 and length minus 1;
     * otherwise the input array itself is returned, including null.
     */
    private byte[] trimBuffer(byte[] fullReadBuf, int ntrim){
        byte[] vbuf = fullReadBuf;
        if(fullReadBuf == null) {
            Logger2.w(TAG, "trimBuffer null buffer");    
        }
        else {
            Logger2.w(TAG, "trimBuffer " + fullReadBuf.length + " " + ntrim);
            if(ntrim <= 0) {
                Logger2.w(TAG, "trimBuffer invalid newSize " + ntrim);
            }
            else if (ntrim >= fullReadBuf.length) {
                Logger2.w(TAG, "trimBuffer newSize invalid " + ntrim + " >= " + fullReadBuf.length);
            } else {
                vbuf = new byte[ntrim];
                System.arraycopy(fullReadBuf, 0, vbuf, 0, ntrim);
            }
        }
        return vbuf;

    }


    /*
     * Helper async task to run the command. This task will be launched in a separate thread and on completion of the run,
     * will pass the response back to the caller using ResponseHandler callback instances
     * 
     * Note:{@link AsyncTask}
     * The task instance must be created and invoked on the UI thread.
     * The task can be executed only once (an exception will be thrown if a second execution is attempted.)
     */
    private class ExecuteTask extends SyncCommand {
        private final String logTag = HttpCommand.TAG + ".ExecuteTask";        
        /**
         * Set to the outer instance by execute and executeAgain. As an inner class the task also
         * reads the outer fields directly (mEx, mRespHandler, mCircuitBreaker), so both paths
         * refer to the same HttpCommand.
         */
        private HttpCommand command;
        /**
         * Set by executeAgain on a replaced task; it suppresses handler callbacks but not timing
         * or circuit breaker notification.
         */
        private boolean callbacksCancelled = false;
        public void cancelCallbacks() {
            callbacksCancelled = true;
        }
        public void setCmd(HttpCommand command) {
            this.command = command;
        }
        
        public ExecuteTask() {}
        
        
        /**
         * mCanceled, inherited from SyncCommand, is what doInBackground checks before it connects.
         */
        public void cancelRequest() {
            Logger2.d(logTag + " " + mRequestId, "cancelRequest task");
            cancel(true);
            mCanceled = true;
        }
        
        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            Logger2.d(logTag, "onPostExecute");
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected Object doInBackground(Object... params) {
            // The ring is shared by all commands and allocated by whichever task runs first.
            if(commandTimes == null) {
                commandTimes = new long[10];
                for(int i=0; i < 10; i++){
                    commandTimes[i] = 0;
                }
            }
            
            long t1 = System.currentTimeMillis();
            Logger2.d(logTag + " " + mRequestId, "doInBackground mCanceled=" + mCanceled);
            // A task canceled before this point skips both the socket factory and the request, yet
            // still runs the steps below with whatever mEx and handler state already exist.
            if(!mCanceled) {
            	setSSLSocketFactory();
                command.executeAsync();
            }
            
            // Only runs with no stored exception are timed; the time covers SSL setup and the
            // request, but not handler callbacks.
            if(mEx == null) {
                long t2 = System.currentTimeMillis();
                long delta = t2 - t1;
                // The slot is the running index modulo ten, so the thirteenth recorded success
                // writes slot 2 and overwrites the older value there.
                commandTimes[(HttpCommand.commandTimeIndex++)%10] = delta;
                // The query is cut off for logging, so "/api/items?id=3" is logged as
                // "/api/items".
                String commandName = mCommandStr;
                //remove params
                if(mCommandStr.contains("?")) {
                    commandName = mCommandStr.substring(0, mCommandStr.indexOf('?'));
                }
                Logger2.w(logTag, commandName + " " + mHostAddr + " command time: " + delta);
                
                // The average is over non-zero slots only: slots of 120 and 80 with the rest 0
                // give 100.0, so 0 ms runs are left out.
                long count = 0;
                long total = 0;
                for(int i=0; i < 10; i++){
                    if(commandTimes[i] > 0){
                        count++;
                        total += commandTimes[i];
                    }
                }
                if(count > 0) {
                    Logger2.w(logTag, "avg command time: " + ((double)total/(double)count));
                }
            }
            
            // for circuit breaker
            if (mCircuitBreaker != null) {
                // The event carries either the exception or a completed flag plus the handler's
                // getResult, which is raw bytes, an HTML string or a JSONObject depending on the
                // handler type.
                CircuitBreakerEvent event = new CircuitBreakerEvent();
                
                if (mEx != null) {
                    event.addException(mEx);
                } else {
                    event.addResult("completed", true);
                    if (mRespHandler != null) {
                        event.addResult("result", mRespHandler.getResult());
                    }
                }
                mCircuitBreaker.notify(event);
            }
            if (this.callbacksCancelled == true) {
                return null;
            } else if (mRespHandler != null) {
                // Called from doInBackground, on the executor's thread rather than in
                // onPostExecute. dispatchResponse can still report the handler's own empty-body or
                // parse error through handleException.
                if (mEx != null) {
                    mRespHandler.handleException(mEx);
                } else {
                    mRespHandler.dispatchResponse();
                }
            }
           
            // Not reached when callbacks were cancelled, since that path returns earlier.
            mCompleted = true;
            return null;
        }
        
    }
    
    /**
     * Creates a new SSLContext from the given certificate bytes, using an empty keystore password.
     * 
     * @param certificateBytes Input array containing the certificate data
     * @return new SSLContext
     */
    public SSLContext createSSLContext(byte[] certificateBytes) {
        return createSSLContext(certificateBytes, "");
    }
    
    /**
     * Creates a new SSLContext from the given certificate bytes and keystore password.
     * 
     * @param certificateBytes Input array containing the certificate data
     * @param keystorePassword Password for the keystore
     * @return new SSLContext
     */
    public abstract SSLContext createSSLContext(byte[] certificateBytes, String keystorePassword);

    public static abstract class ResponseHandler implements Serializable {
        /**
         * Transient, so a serialized handler carries no response state.
         */
        protected transient byte[] mResponse;
        protected transient int mHttpStatusCode;
        protected transient Exception mError;

        public void conditionResponse(byte[] response, int statusCode) {
            // A null or zero-length response still stores its values but records an error, so
            // dispatchResponse calls handleException instead of handleResponse.
            if ((response == null) || (response.length <= 0)) {
                mError = new Exception("Null/empty response");
            }
            mResponse = response;
            mHttpStatusCode = statusCode;
        }

        public abstract void handleResponse(byte[] response);

        public abstract void handleException(Exception exception);

        public Object getResult() {
            Logger2.d(TAG, "getResult: " + (mResponse == null ? "null" : mResponse.length));
            return mResponse;
        }

        public int getStatusCode() {
            return mHttpStatusCode;
        }

        /**
         * executeAsync must condition the handler first; this either reports the recorded error or
         * delivers the stored bytes.
         */
        public void dispatchResponse() {
            if (mError != null) {
                handleException(mError);
                return;
            }
            handleResponse(mResponse);
        }

    }

    
    public static abstract class HtmlResponseHandler extends ResponseHandler{
        private static final String TAG = HttpCommand.TAG + ".HtmlResponseHandler";
        /**
         * Hides the base byte array, so getResult and dispatchResponse here use the decoded text.
         */
        private String mResponse;
        
        @Override
        public void conditionResponse(byte[] response,int statusCode) {
            super.conditionResponse(response, statusCode);
            // Decodes with conditionResponseHelper right after the base has recorded any
            // empty-response error.
            mResponse = conditionResponseHelper(response);
            Logger2.d(TAG, "TEXT response string: " + mResponse + " status: " + statusCode);
        }
        
        /**
         * Only the String overload is dispatched to, so this byte variant only logs.
         */
        public void handleResponse(byte[] response) {
            Logger2.w(TAG, "handleResponse binary response, expected html");
        }

        public abstract void handleResponse(String response);

        public Object getResult() {
            Logger2.d(TAG, "getResult: " + mResponse);
            return mResponse;
        }

        /**
         * Checks the base mError, so an empty body goes to handleException instead of
         * handleResponse("").
         */
        public void dispatchResponse() {
            if (mError != null) {
                handleException(mError);
                return;
            } else {
                handleResponse(mResponse);
            }
        }
 
    };
    
    public static abstract class JsonResponseHandler extends ResponseHandler{
        private static final String TAG = HttpCommand.TAG + ".JsonResponseHandler";
        /**
         * Both fields hide the base ones: getResult returns the parsed object, and
         * dispatchResponse checks only this mError, which is set by a JSON parse failure and not
         * by the base empty-response check.
         */
        private JSONObject mResponse;
        private Exception mError;
        @Override
        public void conditionResponse(byte[] response,int statusCode) {
            super.conditionResponse(response, statusCode);
            StringBuilder localBuilder = new StringBuilder();
            ByteArrayInputStream bytestream = new ByteArrayInputStream(response);
            InputStreamReader reader = new InputStreamReader(bytestream);
            int hasRead = 0;
            int charsRead = 0;
            char[] fBuffer = new char[response.length];
            int readLen = response.length - hasRead;
            try {
                //Read as much as possible from the reader
                charsRead = reader.read(fBuffer, hasRead, readLen);

                // stop at end of stream, or when nothing can be read (empty response)
                while (charsRead > 0 ) {
                
                    charsRead = reader.read(fBuffer, hasRead, readLen);
                }
            } catch (IOException e) {
                Logger2.w(TAG, "conditionResponse io exception", e);
            }
            localBuilder.append(fBuffer);
            String responseStr = localBuilder.toString();
            // This value should be the server's HTTP response
            Logger2.d(TAG, "JSON response string: " + responseStr);
            // A body that is not a JSON object, for example "[1,2]", throws here; the error is
            // kept and later goes to handleException, and the parsed response stays null.
            try {
                mResponse = new JSONObject(responseStr);
            } catch (JSONException e) {
                Logger2.w(TAG, "JSONException respStr=" + responseStr, e);
                mResponse = null;
                mError = e;
            }

        }
        
        /**
         * Only the JSONObject overload is dispatched to, so this byte variant only logs.
         */
        public void handleResponse(byte[] response) {
            Logger2.w(TAG, "handleResponse binary response, expected json");
        }

        public abstract void handleResponse(JSONObject response);

        /**
         * Returns the parsed object or null; ExecuteTask puts this into the circuit breaker event.
         */
        public Object getResult() {
            Logger2.d(TAG, "getResult: " + mResponse);
            return mResponse;
        }

        public void dispatchResponse() {
            if (mError != null) {
                handleException(mError);
                return;
            } else {
                handleResponse(mResponse);
            }
        }

        
    };
    
    /*
     * setters 
     */
    
    public void setHostAddr(String mHostAddr) {
        // Picks the default port only while none is set, using the SSL flags at this moment: call
        // enableSSL before this and setPort after it. With SSL enabled and no port, the result is
        // 443.
        this.mHostAddr = mHostAddr;
        if(mPort < 0){
            mPort = getSSLEnabled() ? PORT_HTTPS : PORT_HTTP;
        }
        
    }

    /**
     * Store a set of parameters to be sent in the POST request
     * 
     * @param postStr query string for POST
     */
    public void setPostStr(String postStr) {
        setPostStr(postStr, false, false);
    }
    
    public void setPostStr(String postStr, boolean bMultiPart) {
        setPostStr(postStr, bMultiPart, false);
    }
    
    /**
     * Store a set of parameters to be sent in the POST request
     * 
     * @param postStr query string for POST
     * @param bMultiPart boolean indicating the use of a multipart POST
     * @param bIsJson boolean indicating a JSON POST body
     */
    public void setPostStr(String postStr, boolean bMultiPart, boolean bIsJson) {
        // Both flags false means a whitespace-stripped form body; pass the same flags given to
        // Builder.getPostStr so the body format and Content-Type agree.
        this.mPostStr = postStr;
        this.mMultiPart = bMultiPart;
        this.mIsJson = bIsJson;
        Logger2.d(TAG + " " + mRequestId, "setPostStr: " + postStr);
    }
    
    public void setPort(int port){
        this.mPort = port;
        Logger2.v(TAG, "setPort " + mPort);
        
    }
    
    public void setUrl(String url) {
        // The path and query placed after host and port, for example the result of
        // Builder.getCommandStr().
        this.mCommandStr = url;
    }
    
    /**
     * Passing null turns off both the open-breaker short cut and the outcome notifications.
     */
    public void setCircuitBreaker(CircuitBreaker cb) {
        this.mCircuitBreaker = cb;
    }
    
    public void setAuthorization(String auth) {
        this.mAuthorization = auth;
    }
    
    /**
     * Accepts only a JsonResponseHandler; execute replaces whatever is stored here with its own
     * argument.
     */
    public void setResponseHandler(JsonResponseHandler respHandler) {
        this.mRespHandler = respHandler;
    }
    
}
