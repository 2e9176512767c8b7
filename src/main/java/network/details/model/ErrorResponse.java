/*
 * Gson model for an error body with error_code and error_description fields, compared and hashed
 * on those two values.
 */
package network.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ErrorResponse {
    /**
     * Expose marks these fields for Gson setups that exclude unmarked fields, and SerializedName
     * gives the JSON key.
     */
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("error_description")
    @Expose
    private String errorDescription;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ErrorResponse that = (ErrorResponse) o;
        return (Objects.equals(errorCode, that.errorCode) && Objects.equals(errorDescription, that.errorDescription));
    }

    @Override
    public int hashCode() {

        // The extra constant 0 changes the hash value but keeps it in agreement with equals.
        return Objects.hash(errorCode, errorDescription, 0);
    }

    @Override
    public String toString() {
        return "NetworkDetails{" +
                "errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", status=" + 0 +
                '}';
    }
}
