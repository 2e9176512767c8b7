/*
 * Holds an application's identifier with five optional connection settings, decoded field by field
 * from a reader by SDKKeyAdapter into an SDKKeyBuilder and then frozen into an immutable SDKKey.
 * The constructor is private and its only caller is the adapter, which builds the key only after
 * confirming applicationId is set, so every instance has a non-null applicationId. equals,
 * hashCode and toString all cover the six fields in the same order.
 */
package app.upload;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class SDKKey {
    public static final b.n.a.a<SDKKey, SDKKeyBuilder> ADAPTER = new SDKKeyAdapter();
    public final String applicationId;
    public final String awsAccessKey;
    public final String awsSecretKey;
    public final String awsHandle;
    public final String awsRegion;
    public final String sqsUrl;

    /**
     * Copies the builder's six fields, so later changes to the builder do not reach this instance.
     */
    private SDKKey(SDKKeyBuilder builder) {
        this.applicationId = builder.applicationId;
        this.awsAccessKey = builder.awsAccessKey;
        this.awsSecretKey = builder.awsSecretKey;
        this.awsHandle = builder.awsHandle;
        this.awsRegion = builder.awsRegion;
        this.sqsUrl = builder.sqsUrl;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            if (o instanceof SDKKey) {
                SDKKey that = (SDKKey) o;
                // applicationId is compared without a null check because the adapter guarantees it
                // is non-null; the other five fields are compared null-safely, so a null field
                // equals only another null.
                return (this.applicationId == that.applicationId || this.applicationId.equals(that.applicationId)) && (this.awsAccessKey == that.awsAccessKey || this.awsAccessKey != null && this.awsAccessKey.equals(that.awsAccessKey)) && (this.awsSecretKey == that.awsSecretKey || this.awsSecretKey != null && this.awsSecretKey.equals(that.awsSecretKey)) && (this.awsHandle == that.awsHandle || this.awsHandle != null && this.awsHandle.equals(that.awsHandle)) && (this.awsRegion == that.awsRegion || this.awsRegion != null && this.awsRegion.equals(that.awsRegion)) && (this.sqsUrl == that.sqsUrl || this.sqsUrl != null && this.sqsUrl.equals(that.sqsUrl));
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int hash = 16777619;
        // Each field's hash is XORed into the running value and the result multiplied by the same
        // constant with int overflow wrapping, so field order affects the outcome; null optional
        // fields contribute 0.
        hash = (hash ^ this.applicationId.hashCode()) * -2128831035;
        hash = (hash ^ (this.awsAccessKey == null ? 0 : this.awsAccessKey.hashCode())) * -2128831035;
        hash = (hash ^ (this.awsSecretKey == null ? 0 : this.awsSecretKey.hashCode())) * -2128831035;
        hash = (hash ^ (this.awsHandle == null ? 0 : this.awsHandle.hashCode())) * -2128831035;
        hash = (hash ^ (this.awsRegion == null ? 0 : this.awsRegion.hashCode())) * -2128831035;
        hash = (hash ^ (this.sqsUrl == null ? 0 : this.sqsUrl.hashCode())) * -2128831035;
        return hash;
    }

    public String toString() {
        return "SDKKey{applicationId=" + this.applicationId + ", awsAccessKey=" + this.awsAccessKey + ", awsSecretKey=" + this.awsSecretKey + ", awsHandle=" + this.awsHandle + ", awsRegion=" + this.awsRegion + ", sqsUrl=" + this.sqsUrl + '}';
    }

    public static final class SDKKeyAdapter implements b.n.a.a<SDKKey, SDKKeyBuilder> {
        private SDKKeyAdapter() {
        }

        /**
         * Reads field headers until the end marker, storing each recognised value into one builder
         * and returning the finished key; throws IllegalStateException when the struct ends
         * without applicationId, and passes on the reader's EOF and protocol exceptions.
         */
        public Object a(b.n.a.b.f reader) throws EOFException, UnsupportedEncodingException, ProtocolException {
            SDKKeyBuilder builder = new SDKKeyBuilder();
            while(true) {
                b.n.a.b.b_2 field = reader.c();
                // Type 0 marks the end of the struct; type 11 is a string field, other types are skipped.
                if (field.a == 0) {
                    if (builder.applicationId == null) {
                        throw new IllegalStateException("Required field 'applicationId' is missing");
                    } else {
                        return new SDKKey(builder);
                    }
                }
                // field.b picks the builder slot: ids 1 to 6 map in declaration order from
                // applicationId to sqsUrl, and any other id goes to the default branch. If an id
                // appears twice the later value overwrites the earlier one, e.g. ids 6 then 6
                // leave only the second sqsUrl.
                switch(field.b) {
                    case 1:
                        // A field with id 1 but a type other than 11 is not stored, so
                        // applicationId stays null and the end-of-struct check then throws.
                        if (field.a == 11) {
                            builder.applicationId = reader.y();
                            break;
                        }
                        b.l.e.x.h.x1(reader, field.a);
                        break;
                    case 2:
                        if (field.a == 11) {
                            builder.awsAccessKey = reader.y();
                            break;
                        }
                        b.l.e.x.h.x1(reader, field.a);
                        break;
                    case 3:
                        if (field.a == 11) {
                            builder.awsSecretKey = reader.y();
                            break;
                        }
                        b.l.e.x.h.x1(reader, field.a);
                        break;
                    case 4:
                        if (field.a == 11) {
                            builder.awsHandle = reader.y();
                            break;
                        }
                        b.l.e.x.h.x1(reader, field.a);
                        break;
                    case 5:
                        if (field.a == 11) {
                            builder.awsRegion = reader.y();
                            break;
                        }
                        b.l.e.x.h.x1(reader, field.a);
                        break;
                    case 6:
                        if (field.a == 11) {
                            builder.sqsUrl = reader.y();
                            break;
                        }
                        b.l.e.x.h.x1(reader, field.a);
                        break;
                    default:
                        b.l.e.x.h.x1(reader, field.a);
                }
            }
        }

    }

    public static final class SDKKeyBuilder {
        public String applicationId;
        public String awsAccessKey;
        public String awsSecretKey;
        public String awsHandle;
        public String awsRegion;
        public String sqsUrl;
    }
}
