/*
 * Holds four upload settings: a DataType and three Boolean flags named onlyOnWifi,
 * onlyWhenCharging and onlyOnDebugUpload. Adapter reads an instance field by field from a
 * b.n.a.b.f reader into a mutable Builder, and the constructor then copies the builder's four
 * values into final fields. The Builder starts the three flags at FALSE and dataType at null, so
 * any field missing from the input keeps those values. equals, hashCode and toString all cover the
 * same four fields.
 */
package app.upload;

import com.gallevo.sdk.detection.DataType;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class DataTypeUploadConfig {

	/**
	 * Each field is compared null-safely: two nulls match, otherwise equals on this side decides,
	 * and all four fields must match.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof DataTypeUploadConfig) {
            DataTypeUploadConfig that = (DataTypeUploadConfig) o;
            return      ((this.dataType == that.dataType) || (this.dataType != null && this.dataType.equals(that.dataType)))
				&&      ((this.onlyOnWifi == that.onlyOnWifi) || (this.onlyOnWifi != null && this.onlyOnWifi.equals(that.onlyOnWifi)))
				&&      ((this.onlyWhenCharging == that.onlyWhenCharging) || (this.onlyWhenCharging != null && this.onlyWhenCharging.equals(that.onlyWhenCharging)))
				&&      ((this.onlyOnDebugUpload == that.onlyOnDebugUpload) || (this.onlyOnDebugUpload != null && this.onlyOnDebugUpload.equals(that.onlyOnDebugUpload)));
        }
        return false;
    }

    /**
     * Starts from a fixed seed. For each field in turn it XORs in that field's hash (0 for null)
     * and then multiplies by a second constant, wrapping on int overflow. Field order therefore
     * changes the result, while equal objects still hash alike.
     */
    @Override
    public int hashCode() {
        int hashCode = 16777619;
        hashCode ^= (this.dataType == null ? 0 : this.dataType.hashCode());
                hashCode *= -2128831035;
        hashCode ^= (this.onlyOnWifi == null ? 0 : this.onlyOnWifi.hashCode());
                hashCode *= -2128831035;
        hashCode ^= (this.onlyWhenCharging == null ? 0 : this.onlyWhenCharging.hashCode());
                hashCode *= -2128831035;
        hashCode ^= (this.onlyOnDebugUpload == null ? 0 : this.onlyOnDebugUpload.hashCode());
                hashCode *= -2128831035;
        return hashCode;
    }

    @Override
    public String toString() {
        return "DataTypeUploadConfig{" +
                "dataType=" + this.dataType +
                ", only_on_wifi=" + this.onlyOnWifi +
                ", only_when_charging=" + this.onlyWhenCharging +
                ", only_on_debug_upload=" + this.onlyOnDebugUpload +
            "}";
    }

	/**
	 * Shared decoder instance that reads a DataTypeUploadConfig from a b.n.a.b.f reader.
	 */
	public static final b.n.a.a<DataTypeUploadConfig, Builder> ADAPTER = new Adapter();

	public static final class Adapter implements b.n.a.a<DataTypeUploadConfig, Builder> {

		@Override
        public Object a(final b.n.a.b.f proto) throws EOFException,
            UnsupportedEncodingException, ProtocolException {
            final Builder builder = new Builder();
            proto.A();
            // Each pass reads one field header: its a is the type byte, and a value of 0 ends the
            // loop; its b carries the field id.
            for (;;) {
                final b.n.a.b.b_2 fieldHeader = proto.c();
                final byte wireType = fieldHeader.a;
                if (wireType == 0) {
                    break;
                }
                // Ids 1 to 3 are accepted only with type byte 2, and id 4 only with type 8. A
                // mismatched type or an unknown id is passed to b.l.e.x.h.x1 with its type byte.
                // If an id repeats, the later value overwrites the earlier one.
                switch (fieldHeader.b) {
				case 1:
					if (wireType == 2) {
						builder.onlyOnWifi = Boolean.valueOf(proto.a());
						break;
					}
					b.l.e.x.h.x1(proto, wireType);
					break;
				case 2:
					if (wireType == 2) {
						builder.onlyWhenCharging = Boolean.valueOf(proto.a());
						break;
					}
					b.l.e.x.h.x1(proto, wireType);
					break;
				case 3:
					if (wireType == 2) {
						builder.onlyOnDebugUpload = Boolean.valueOf(proto.a());
						break;
					}
					b.l.e.x.h.x1(proto, wireType);
					break;
				case 4:
					if (wireType == 8) {
						// A null from DataType.fromValue leaves dataType untouched, so an
						// unrecognised code decodes as null instead of failing.
						final DataType dataType = DataType.fromValue(proto.f());
						if (dataType != null) {
							builder.dataType = dataType;
							break;
						}
						break;
					}
					b.l.e.x.h.x1(proto, wireType);
					break;
				default:
					b.l.e.x.h.x1(proto, wireType);
					break;
                }
                // Runs after every field, whichever branch handled it.
                proto.d();
            }
            proto.B();
            // Built only after the loop ends, so the result reflects every field that was read.
            return new DataTypeUploadConfig(builder);
        }

	}

	/**
	 * Mutable staging object filled by Adapter; its public fields can also be set directly before
	 * it is passed to the constructor.
	 */
	public static final class Builder {

		public DataType dataType;

		public Boolean onlyOnWifi;

		public Boolean onlyWhenCharging;

		public Boolean onlyOnDebugUpload;

	    /**
	     * Unset flags default to FALSE rather than null; dataType has no default and stays null.
	     */
	    public Builder() {
		    this.onlyOnWifi = Boolean.FALSE;
		    this.onlyWhenCharging = Boolean.FALSE;
		    this.onlyOnDebugUpload = Boolean.FALSE;
	    }

	}
	public final DataType dataType;

	public final Boolean onlyOnWifi;

	public final Boolean onlyWhenCharging;

	public final Boolean onlyOnDebugUpload;
	/**
	 * References are copied as they are and nothing is checked, so a null dataType or a null flag
	 * set on the builder carries straight through.
	 */
	public DataTypeUploadConfig(final Builder builder) {
        this.dataType = builder.dataType;
        this.onlyOnWifi = builder.onlyOnWifi;
        this.onlyWhenCharging = builder.onlyWhenCharging;
        this.onlyOnDebugUpload = builder.onlyOnDebugUpload;
    }

}
