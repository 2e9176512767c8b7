/*
 * Carries the outcome of a helper library request across process boundaries: a token or an auth
 * code, a cancel flag, an optional remote transaction string and an optional AgentException.
 * Serializers injected at construction turn the stored strings into AccessToken or AuthCode
 * objects, and toRunnerResponse folds the whole state into one success or error result. The
 * exception travels inside the Parcel as a length-prefixed byte array of Java serialization, so
 * writeToParcel and readFromParcel must keep the same field order.
 */
package com.valsaro.tmoid.helperlib.impl;

import app.log2.AppLogger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;

import dagger.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.WriteAbortedException;

import javax.inject.Inject;

public class APIResponse implements Parcelable {
    @Inject AccessTokenSerializer accessTokenSerializer;
    @Inject AuthCodeSerializer authCodeSerializer;

    boolean isAuthCode;
    String token;
    String authCode;
    String remTransaction;
    AgentException agent_exception;

    boolean requestHasBeenCanceled = false;

    public APIResponse(Context appContext) {
        // The Context lets Injection.create build the component; the Parcel constructor has no
        // Context and uses Injection.instance() instead.
        Injection.create(appContext).getComponent().inject(this);
    }

    @Override
    public String toString() {
        ChainedStringWriter writer = new ChainedStringWriter();
        writer.print("{");
        writer.print("isAuthCode:").print(isAuthCode).print(",");
        writer.print("authCode:").print(authCode).print(",");
        writer.print("token:").print(token).print(",");
        writer.print("requestHasBeenCanceled:").print(requestHasBeenCanceled).print(",");
        // Only whether an error and a remTransaction are present is printed, not their values; the
        // stack trace follows when an error exists.
        writer.print("requestHasServerError:").print(agent_exception != null).print(",");
        writer.print("remTransaction:").print(remTransaction != null).print(",");
        if (agent_exception != null){
            writer.println("agent_exception:");
            agent_exception.printStackTrace(writer.getWriter());
        }
        writer.print("}");
        return writer.getString();
    }

    public AgentException getAgent_exception() {
        return agent_exception;
    }

    public void setAgent_exception(AgentException agent_exception) {
        this.agent_exception = agent_exception;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setIsAuthCode(boolean isAuthCode) {
        this.isAuthCode = isAuthCode;
    }

    public String getRemTransaction() {
        return remTransaction;
    }

    public void setRemTransaction(String remTransaction) {
        this.remTransaction = remTransaction;
    }

    public boolean isRequestHasBeenCanceled() {
        return requestHasBeenCanceled;
    }

    public void setRequestHasBeenCanceled(boolean requestHasBeenCanceled) {
        this.requestHasBeenCanceled = requestHasBeenCanceled;
    }

    public boolean hasErrors() {
        return agent_exception != null;
    }

    public AccessToken toAccessToken(){
        return accessTokenSerializer.fromString (token);
    }

    public AuthCode toAuthCode()
    {
        return authCodeSerializer.fromString(authCode);
    }

    public RunnerResponse <AccessToken> toRunnerResponse () {
        RunnerResponse<AccessToken> rtn;
        // The order of checks decides the result: an error wins over cancellation, cancellation
        // over success, and isAuthCode picks between an auth code and an access token. Example: an
        // error set together with requestHasBeenCanceled true still yields the error.
        if(hasErrors()) {
            rtn = RunnerResponse.error (getAgent_exception());
        }
        else if(isRequestHasBeenCanceled ()) {
            rtn = RunnerResponse.error (new RequestCanceledException());
        }
        else if(isAuthCode)
        {
            // The raw cast lets an AuthCode success be returned through the
            // RunnerResponse<AccessToken> signature.
            rtn = (RunnerResponse) RunnerResponse.success (toAuthCode());
        }
        else {
            rtn = RunnerResponse.success (toAccessToken());
        }

        return rtn;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: a byte flag, auth code, token, an int cancel flag, remTransaction, then an int
        // length followed by the serialized exception bytes, or a single 0 when there is no
        // exception.
        dest.writeByte((byte) (isAuthCode ? 1 : 0));
        dest.writeString(authCode);
        dest.writeString(token);
        dest.writeInt(requestHasBeenCanceled? 1 : 0);
        dest.writeString(remTransaction);

        if(agent_exception != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {

                oos = new ObjectOutputStream(bos);
                try {
                    oos.writeObject(agent_exception);
                } catch (NotSerializableException e){
                    AuthenticationException safe = new AuthenticationException(agent_exception.getMessage(), e);
                    oos.writeObject(safe);
                }
                oos.close();
                byte[] messageBytes = bos.toByteArray();
                // readByteArray needs an array of the exact written size, so the length goes
                // first; serialized output always starts with a stream header, so 0 can only mean
                // no exception.
                dest.writeInt(messageBytes.length);
                dest.writeByteArray(messageBytes);
            }catch (IOException e){
                throw new IllegalStateException(e);
            }
        } else {
            dest.writeInt(0);
        }


    }

    public APIResponse(Parcel in) {
        Injection.instance().getComponent().inject(this);
        readFromParcel (in);
    }

    public void readFromParcel(Parcel in) {
        // Reads in the same order writeToParcel wrote.
        isAuthCode = in.readByte() == 1;
        authCode = in.readString();
        token = in.readString();
        requestHasBeenCanceled = in.readInt() == 1;
        remTransaction = in.readString();

        int length = in.readInt();

        if(length != 0){
            byte[] messageBytes = new byte[length];
            try {
                in.readByteArray(messageBytes);

                ByteArrayInputStream in_b = new ByteArrayInputStream(messageBytes);
                ObjectInputStream is = new ObjectInputStream(in_b);

                try {
                    agent_exception = (AgentException) is.readObject();
                } catch (WriteAbortedException e){
                    AppLogger.error(e);
                    // The first object was the aborted write; the next is the
                    // AuthenticationException written as its replacement.
                    AgentException safe = (AgentException) is.readObject();
                    agent_exception = safe;
                }
            }catch (Exception e){
                throw new IllegalStateException(e);
            }
        }
    }

    public static final Creator<APIResponse> CREATOR = new Creator<APIResponse>() {
        @Override
        public APIResponse createFromParcel(Parcel in) {
            Preconditions.checkNotNull(in);
            return new APIResponse(in);
        }

        @Override
        public APIResponse[] newArray(int size) {
            return new APIResponse[size];
        }
    };

}
