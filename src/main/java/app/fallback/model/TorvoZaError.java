/*
 * Gson model of an error response: error_code, error_description and statusCode map to private
 * fields, with getters for the first two and all three shown by toString().
 */
package app.fallback.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import b.v.f.session.SessionAction;

import java.util.List;

public class TorvoZaError {
    @SerializedName("error_code")
    @Expose
    private String errorCode;

    @SerializedName("error_description")
    @Expose
    private String errorDescription;

    public List<SessionAction> errorDetails;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "TorvoZaError{" +
                "errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", status=" + statusCode +
                '}';
    }
}
