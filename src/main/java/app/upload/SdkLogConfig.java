/*
 * Holds an immutable logging policy (save and upload levels, Wi-Fi and charging state checks, and
 * retention limits) and converts it to and from a field-tagged stream through ADAPTER. The reader
 * a() fills a SdkLogConfigBuilder, whose initializers supply values for absent fields, and then
 * calls the constructor. The writer b() sends each non-null field under a fixed id and type code
 * that a() must match exactly. equals, hashCode and toString cover the same seven fields.
 */
package app.upload;

import com.gallevo.sdk.detection.ChargingStateCheck;
import com.gallevo.sdk.detection.WifiStateCheck;
import com.gallevo.sdk.detection.LogLevel;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class SdkLogConfig {
    /**
     * The adapter has no state, so this single instance is shared.
     */
    public static final b.n.a.a<SdkLogConfig, SdkLogConfigBuilder> ADAPTER = new SdkLogConfigAdapter();
    public final LogLevel saveLevel;
    public final LogLevel uploadLevel;
    public final WifiStateCheck wifiStateCheck;
    public final ChargingStateCheck chargingStateCheck;
    /**
     * maxRetentionDays and maxRetentionFiles are written with g0 under type code 6 and read with
     * e(); maxDirectorySize uses h0 and f() under code 8, the same pair the enum fields use.
     */
    public final Short maxRetentionDays;
    public final Short maxRetentionFiles;
    public final Integer maxDirectorySize;

    /**
     * Copies builder fields unchanged; saveLevel and uploadLevel have no builder default, so they
     * stay null unless set directly or decoded.
     */
    public SdkLogConfig(SdkLogConfigBuilder sdkLogConfigBuilder) {
        this.saveLevel = sdkLogConfigBuilder.saveLevel;
        this.uploadLevel = sdkLogConfigBuilder.uploadLevel;
        this.wifiStateCheck = sdkLogConfigBuilder.wifiStateCheck;
        this.chargingStateCheck = sdkLogConfigBuilder.chargingStateCheck;
        this.maxRetentionDays = sdkLogConfigBuilder.maxRetentionDays;
        this.maxRetentionFiles = sdkLogConfigBuilder.maxRetentionFiles;
        this.maxDirectorySize = sdkLogConfigBuilder.maxDirectorySize;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SdkLogConfig)) {
            return false;
        }
        SdkLogConfig sdkLogConfig = (SdkLogConfig) obj;
        // Two null fields count as equal; a non-null Short or Integer against a null one fails,
        // because their equals returns false for null.
        if (!((this.saveLevel == sdkLogConfig.saveLevel || (this.saveLevel != null && this.saveLevel.equals(sdkLogConfig.saveLevel)))
                && (this.uploadLevel == sdkLogConfig.uploadLevel || (this.uploadLevel != null && this.uploadLevel.equals(sdkLogConfig.uploadLevel)))
                && (this.wifiStateCheck == sdkLogConfig.wifiStateCheck || (this.wifiStateCheck != null && this.wifiStateCheck.equals(sdkLogConfig.wifiStateCheck)))
                && (this.chargingStateCheck == sdkLogConfig.chargingStateCheck || (this.chargingStateCheck != null && this.chargingStateCheck.equals(sdkLogConfig.chargingStateCheck)))
                && (this.maxRetentionDays == sdkLogConfig.maxRetentionDays || (this.maxRetentionDays != null && this.maxRetentionDays.equals(sdkLogConfig.maxRetentionDays)))
                && (this.maxRetentionFiles == sdkLogConfig.maxRetentionFiles || (this.maxRetentionFiles != null && this.maxRetentionFiles.equals(sdkLogConfig.maxRetentionFiles)))
                && (this.maxDirectorySize == sdkLogConfig.maxDirectorySize || (this.maxDirectorySize != null && this.maxDirectorySize.equals(sdkLogConfig.maxDirectorySize))))) {
            return false;
        }
        return true;
    }

    /**
     * Same fold as in MiscSdkConfig, over seven fields: XOR each field hash (0 for null) into the
     * running int and multiply by -2128831035, seeding the first step with 16777619; overflow
     * wraps, and field order matters.
     */
    public int hashCode() {
        int result = ((this.saveLevel == null ? 0 : this.saveLevel.hashCode()) ^ 16777619) * -2128831035;
        result = (result ^ (this.uploadLevel == null ? 0 : this.uploadLevel.hashCode())) * -2128831035;
        result = (result ^ (this.wifiStateCheck == null ? 0 : this.wifiStateCheck.hashCode())) * -2128831035;
        result = (result ^ (this.chargingStateCheck == null ? 0 : this.chargingStateCheck.hashCode())) * -2128831035;
        result = (result ^ (this.maxRetentionDays == null ? 0 : this.maxRetentionDays.hashCode())) * -2128831035;
        result = (result ^ (this.maxRetentionFiles == null ? 0 : this.maxRetentionFiles.hashCode())) * -2128831035;
        return (result ^ (this.maxDirectorySize == null ? 0 : this.maxDirectorySize.hashCode())) * -2128831035;
    }

    /**
     * Labels are the snake_case names passed to R in b(), such as max_directory_size for
     * maxDirectorySize.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SdkLogConfig{");
        stringBuilder.append("save_level=").append(this.saveLevel);
        stringBuilder.append(", upload_level=").append(this.uploadLevel);
        stringBuilder.append(", wifi_state_check=").append(this.wifiStateCheck);
        stringBuilder.append(", charging_state_check=").append(this.chargingStateCheck);
        stringBuilder.append(", max_retention_days=").append(this.maxRetentionDays);
        stringBuilder.append(", max_retention_files=").append(this.maxRetentionFiles);
        stringBuilder.append(", max_directory_size=").append(this.maxDirectorySize);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static final class SdkLogConfigAdapter implements b.n.a.a<SdkLogConfig, SdkLogConfigBuilder> {
        public SdkLogConfigAdapter() {
        }

        /**
         * Field ids run 1, 2 and 4 to 8; id 3 is never written and a() has no case for it, so an
         * id 3 in a stream is skipped by the default branch. Null fields are omitted, so a config
         * with maxRetentionDays null reads back with 30 from the builder default, while a null
         * saveLevel reads back as null.
         */
        public void b(b.n.a.b.f protoStream, SdkLogConfig sdkLogConfig) {
            protoStream.F0("SdkLogConfig");
            if (sdkLogConfig.saveLevel != null) {
                protoStream.R("save_level", 1, (byte) 8);
                protoStream.h0(sdkLogConfig.saveLevel.value);
                protoStream.Z();
            }
            if (sdkLogConfig.uploadLevel != null) {
                protoStream.R("upload_level", 2, (byte) 8);
                protoStream.h0(sdkLogConfig.uploadLevel.value);
                protoStream.Z();
            }
            if (sdkLogConfig.wifiStateCheck != null) {
                protoStream.R("wifi_state_check", 4, (byte) 8);
                protoStream.h0(sdkLogConfig.wifiStateCheck.value);
                protoStream.Z();
            }
            if (sdkLogConfig.chargingStateCheck != null) {
                protoStream.R("charging_state_check", 5, (byte) 8);
                protoStream.h0(sdkLogConfig.chargingStateCheck.value);
                protoStream.Z();
            }
            if (sdkLogConfig.maxRetentionDays != null) {
                protoStream.R("max_retention_days", 6, (byte) 6);
                protoStream.g0(sdkLogConfig.maxRetentionDays);
                protoStream.Z();
            }
            if (sdkLogConfig.maxRetentionFiles != null) {
                protoStream.R("max_retention_files", 7, (byte) 6);
                protoStream.g0(sdkLogConfig.maxRetentionFiles);
                protoStream.Z();
            }
            if (sdkLogConfig.maxDirectorySize != null) {
                protoStream.R("max_directory_size", 8, (byte) 8);
                protoStream.h0(sdkLogConfig.maxDirectorySize);
                protoStream.Z();
            }
            protoStream.d0();
            protoStream.G0();
        }

        // Unknown field ids and fields of an unexpected type are skipped; unknown enum values keep the default.
        public SdkLogConfig a(b.n.a.b.f protoStream) throws EOFException, UnsupportedEncodingException, ProtocolException {
            // A fresh builder per call; repeated ids overwrite and keep the last value read,
            // except that an enum value fromValue cannot map leaves the previous value in place.
            SdkLogConfigBuilder sdkLogConfigBuilder = new SdkLogConfigBuilder();
            protoStream.A();
            while (true) {
                b.n.a.b.b_2 fieldHeader = protoStream.c();
                byte fieldType = fieldHeader.a;
                // Type code 0 ends the struct and is the loop's only normal return; B() runs
                // before the config is built.
                if (fieldType == 0) {
                    protoStream.B();
                    return new SdkLogConfig(sdkLogConfigBuilder);
                }
                switch (fieldHeader.b) {
                    case 1:
                        if (fieldType == 8) {
                            LogLevel saveLevel = LogLevel.fromValue(protoStream.f());
                            if (saveLevel != null) {
                                sdkLogConfigBuilder.saveLevel = saveLevel;
                            }
                            break;
                        }
                        // A known id with another type code is handed to x1 instead of being read,
                        // and the builder value stays.
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 2:
                        if (fieldType == 8) {
                            LogLevel uploadLevel = LogLevel.fromValue(protoStream.f());
                            if (uploadLevel != null) {
                                sdkLogConfigBuilder.uploadLevel = uploadLevel;
                            }
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 4:
                        if (fieldType == 8) {
                            WifiStateCheck wifiStateCheck = WifiStateCheck.fromValue(protoStream.f());
                            if (wifiStateCheck != null) {
                                sdkLogConfigBuilder.wifiStateCheck = wifiStateCheck;
                            }
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 5:
                        if (fieldType == 8) {
                            ChargingStateCheck chargingStateCheck = ChargingStateCheck.fromValue(protoStream.f());
                            if (chargingStateCheck != null) {
                                sdkLogConfigBuilder.chargingStateCheck = chargingStateCheck;
                            }
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 6:
                        if (fieldType == 6) {
                            // e() is used only under code 6, matching g0 in b(); a retention value
                            // sent with any other code is skipped, not converted.
                            sdkLogConfigBuilder.maxRetentionDays = protoStream.e();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 7:
                        if (fieldType == 6) {
                            sdkLogConfigBuilder.maxRetentionFiles = protoStream.e();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 8:
                        if (fieldType == 8) {
                            // Reuses code 8 and f(), the same read as the enum ids, but stores the
                            // number directly with no fromValue mapping, so any value is accepted.
                            sdkLogConfigBuilder.maxDirectorySize = protoStream.f();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    // Ids the switch does not list, including 3, are skipped through x1 so
                    // decoding can continue.
                    default:
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                }
                // d() follows every field except the terminator.
                protoStream.d();
            }
        }
    }

    /**
     * Field initializers are the only defaults a() applies, and absent fields keep them: a stream
     * holding only id 6 yields 1000 retention files, 5242880 (5 × 1024 × 1024) for
     * maxDirectorySize and Never for both state checks, with null save and upload levels.
     */
    public static final class SdkLogConfigBuilder {
        public ChargingStateCheck chargingStateCheck = ChargingStateCheck.Never;
        public Integer maxDirectorySize = Integer.valueOf(5242880);
        public Short maxRetentionDays = Short.valueOf((short) 30);
        public Short maxRetentionFiles = Short.valueOf((short) 1000);
        public LogLevel saveLevel;
        public LogLevel uploadLevel;
        public WifiStateCheck wifiStateCheck = WifiStateCheck.Never;
    }
}
