/*
 * Holds four accident-reporting settings as an immutable value decoded from a field-tagged stream.
 * The adapter fills a Builder whose fields start at defaults and overwrites each field whose
 * number and type code match. It then passes the Builder to the package-private constructor, which
 * copies the values into final fields. equals, hashCode and toString cover the same four fields.
 */
package app.upload;

import com.gallevo.sdk.detection.AccidentLevel;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class AccidentConfigV2 {
    /**
     * One shared reader, assigned in the static initializer below.
     */
    public static final b.n.a.a<AccidentConfigV2, Builder> ADAPTER;
    public final AccidentLevel accidentLevelForRawDataUpload;
    public final Boolean sendConfidenceNumber;
    public final Boolean sendIntermediateCallback;
    public final Boolean sendMaxAccuracyConfirmationCallback;

    /**
     * These values stay for any field the stream omits or sends with another type code: an empty
     * stream yields HighSeverityNearAccident, confidence and intermediate callbacks off, and
     * max-accuracy confirmation on.
     */
    public static final class Builder {
        public AccidentLevel accidentLevelForRawDataUpload = AccidentLevel.HighSeverityNearAccident;
        public Boolean sendConfidenceNumber = Boolean.FALSE;
        public Boolean sendIntermediateCallback = Boolean.FALSE;
        public Boolean sendMaxAccuracyConfirmationCallback = Boolean.TRUE;
    }

    public static final class AccidentConfigV2Adapter implements b.n.a.a<AccidentConfigV2, Builder> {
        public AccidentConfigV2Adapter() {
        }

        /**
         * Reads headers until one whose a is 0, then calls B() and builds the config; a protocol
         * exception ends the read with no object returned.
         */
        public AccidentConfigV2 a(b.n.a.b.f protocol) throws EOFException, UnsupportedEncodingException, ProtocolException {
            Builder builder = new Builder();
            protocol.A();
            while (true) {
                b.n.a.b.b_2 header = protocol.c();
                if (header.a == (byte) 0) {
                    break;
                }
                // header.b picks the field, and its value is read only when header.a holds the
                // expected code: 2 for the Boolean fields and 8 for the level. Any other code, or
                // an unknown field number, goes to b.l.e.x.h.x1 and leaves the Builder field
                // unchanged.
                switch (header.b) {
                    case (short) 1:
                        if (header.a == (byte) 2) {
                            builder.sendIntermediateCallback = protocol.a();
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    case (short) 2:
                        if (header.a == (byte) 2) {
                            builder.sendConfidenceNumber = protocol.a();
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    case (short) 3:
                        if (header.a == (byte) 8) {
                            AccidentLevel enumValue = AccidentLevel.fromValue(protocol.f());
                            // An int with no matching AccidentLevel gives null; the break keeps
                            // the default level instead of storing null.
                            if (enumValue == null) {
                                break;
                            }
                            builder.accidentLevelForRawDataUpload = enumValue;
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    case (short) 4:
                        if (header.a == (byte) 2) {
                            builder.sendMaxAccuracyConfirmationCallback = protocol.a();
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    default:
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                }
                // Called after every field, read or not, before the next header is fetched.
                protocol.d();
            }
            protocol.B();
            return new AccidentConfigV2(builder);
        }
    }

    static {
        ADAPTER = new AccidentConfigV2Adapter();
    }

    /**
     * Copies the Builder's references, so unset fields hold the defaults; changing the Builder
     * afterwards does not reach this object.
     */
    AccidentConfigV2(Builder builder) {
        this.sendIntermediateCallback = builder.sendIntermediateCallback;
        this.sendConfidenceNumber = builder.sendConfidenceNumber;
        this.accidentLevelForRawDataUpload = builder.accidentLevelForRawDataUpload;
        this.sendMaxAccuracyConfirmationCallback = builder.sendMaxAccuracyConfirmationCallback;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof AccidentConfigV2)) {
            return false;
        }
        AccidentConfigV2 other = (AccidentConfigV2) o;
        // Compares references first, so two nulls match. If the references differ, a null on this
        // side fails; otherwise equals decides, and it fails on a null on the other side.
        if (this.sendIntermediateCallback != other.sendIntermediateCallback) {
            if (this.sendIntermediateCallback == null || !this.sendIntermediateCallback.equals(other.sendIntermediateCallback)) {
                return false;
            }
        }
        if (this.sendConfidenceNumber != other.sendConfidenceNumber) {
            if (this.sendConfidenceNumber == null || !this.sendConfidenceNumber.equals(other.sendConfidenceNumber)) {
                return false;
            }
        }
        if (this.accidentLevelForRawDataUpload != other.accidentLevelForRawDataUpload) {
            if (this.accidentLevelForRawDataUpload == null || !this.accidentLevelForRawDataUpload.equals(other.accidentLevelForRawDataUpload)) {
                return false;
            }
        }
        if (this.sendMaxAccuracyConfirmationCallback != other.sendMaxAccuracyConfirmationCallback) {
            if (this.sendMaxAccuracyConfirmationCallback == null || !this.sendMaxAccuracyConfirmationCallback.equals(other.sendMaxAccuracyConfirmationCallback)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Starts from the first field's hash (0 for null) XORed with 16777619. It then multiplies
        // by -2128831035 and XORs in each later field, ending with one more multiply, and int
        // overflow wraps. Because it hashes the same fields that equals compares, equal objects
        // get equal hashes.
        return ((((((((this.sendIntermediateCallback == null ? 0 : this.sendIntermediateCallback.hashCode()) ^ 16777619) * -2128831035) ^ (this.sendConfidenceNumber == null ? 0 : this.sendConfidenceNumber.hashCode())) * -2128831035) ^ (this.accidentLevelForRawDataUpload == null ? 0 : this.accidentLevelForRawDataUpload.hashCode())) * -2128831035) ^ (this.sendMaxAccuracyConfirmationCallback == null ? 0 : this.sendMaxAccuracyConfirmationCallback.hashCode())) * -2128831035;
    }

    public String toString() {
        // Labels use snake-case field names; null fields print as the text null.
        return new StringBuilder("AccidentConfigV2{" + "send_intermediate_callback=").append(this.sendIntermediateCallback).append(", " + "send_confidence_number=").append(this.sendConfidenceNumber).append(", " + "accident_level_for_raw_data_upload=").append(this.accidentLevelForRawDataUpload).append(", " + "send_max_accuracy_confirmation_callback=").append(this.sendMaxAccuracyConfirmationCallback).append("}").toString();
    }
}
