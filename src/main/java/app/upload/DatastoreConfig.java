/*
 * Holds how long data is retained per platform and overall, and converts it to and from a
 * field-tagged binary stream. Reading starts from a builder with default retention values, copies
 * each recognized field into it, then freezes the builder into an immutable config. Writing emits
 * only the non-null fields, in field-id order 1 to 4, with each list element written inline as a
 * nested struct. Fields left null are omitted when written, so after a round trip null lists stay
 * null, but null retention values come back as the builder defaults.
 */
package app.upload;

import app.helpers.Helpers;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Datastore retention configuration.
 */
public final class DatastoreConfig {

  /**
   * Serialization adapter of datastore config.
   */
  public static final b.n.a.a<DatastoreConfig, DatastoreConfigBuilder> ADAPTER =
    new DatastoreConfigAdapter();

  /**
   * Written as field id 1 with list type code 15; null means the field is absent. Holds an
   * unmodifiable view of the builder's list, so the builder's list must not be changed after
   * construction.
   */
  public final List<DataTypeCleanupConfig> customDataTypesAndroid;

  /**
   * Same layout as the Android list, but under field id 2.
   */
  public final List<DataTypeCleanupConfig> customDataTypesIos;

  /**
   * Field id 3 with Int16 type code 6; it decodes to 3 when the stream does not carry this field.
   */
  public final Short maxDefaultNonTripRetentionDays;

  /**
   * Field id 4 with Int16 type code 6; it decodes to 30 when the stream does not carry this field.
   */
  public final Short maxDefaultTripDataRetentionHours;

  /**
   * Serialization adapter for datastore config.
   */
  public static final class DatastoreConfigAdapter implements
    b.n.a.a<DatastoreConfig, DatastoreConfigBuilder> {

    @Override
    public DatastoreConfig a(b.n.a.b.f protoStream)
        throws EOFException, UnsupportedEncodingException, ProtocolException {
      // Starting from a fresh builder means that any field missing from the stream keeps the
      // builder's default: null lists, 3 days and 30 hours.
      DatastoreConfigBuilder builder = new DatastoreConfigBuilder();
      b.n.a.a<DataTypeCleanupConfig, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder> protoBuilder =
        DataTypeCleanupConfig.ADAPTER;
      protoStream.A();
      // Reads one field header per pass. header.a is compared with the type codes the writer
      // emits, and header.b with the field ids 1 to 4. A header whose type code is 0 ends the
      // loop.
      while (true) {
        b.n.a.b.b_2 header = protoStream.c();
        if (header.a == 0) {
          break;
        }
        switch (header.b) {
          case 1:
            // The field id alone is not enough. A list is read only if the type code is also 15,
            // so a field id 1 that arrives with some other type takes the else branch.
            if (header.a == 15) {
              b.n.a.b.d listHeader = protoStream.i();
              List<DataTypeCleanupConfig> customDataTypes =
                new ArrayList<DataTypeCleanupConfig>(listHeader.b);
              // listHeader.b serves as both the capacity and the element count. Each element is
              // decoded by DataTypeCleanupConfig.ADAPTER reading from the same stream, so the
              // elements must lie contiguously in the stream.
              for (int i = 0; i < listHeader.b; i++) {
                customDataTypes.add((DataTypeCleanupConfig) protoBuilder.a(protoStream));
              }
              protoStream.m();
              builder.androidCleanupConfigs = customDataTypes;
            } else {
              // A type code that does not match is passed to b.l.e.x.h.x1 together with that code,
              // instead of being read as a list.
              b.l.e.x.h.x1(protoStream, header.a);
            }
            break;
          case 2:
            if (header.a == 15) {
              b.n.a.b.d listHeader = protoStream.i();
              List<DataTypeCleanupConfig> customDataTypesIos =
                new ArrayList<DataTypeCleanupConfig>(listHeader.b);
              for (int i = 0; i < listHeader.b; i++) {
                customDataTypesIos.add((DataTypeCleanupConfig) protoBuilder.a(protoStream));
              }
              protoStream.m();
              builder.iosCleanupConfigs = customDataTypesIos;
            } else {
              b.l.e.x.h.x1(protoStream, header.a);
            }
            break;
          case 3:
            // An Int16 value is accepted only with type code 6. For example, id 3 with code 6 sets
            // the days, while id 3 with any other code leaves the default of 3 in place.
            if (header.a == 6) {
              builder.maxDefaultNonTripRetentionDays = protoStream.e();
            } else {
              b.l.e.x.h.x1(protoStream, header.a);
            }
            break;
          case 4:
            if (header.a == 6) {
              builder.maxDefaultTripDataRetentionHours = protoStream.e();
            } else {
              b.l.e.x.h.x1(protoStream, header.a);
            }
            break;
          // Unknown field ids take the same path as mismatched types, so streams carrying extra
          // fields still decode.
          default:
            b.l.e.x.h.x1(protoStream, header.a);
            break;
        }
        protoStream.d();
      }
      protoStream.B();
      // The builder's lists end up wrapped, not copied, in the returned config.
      return new DatastoreConfig(builder);
    }

    /**
     * Writes the struct name, then each non-null field with its name, id and type code, then
     * closes the struct. List elements are written field by field here with ids 1 to 3 rather than
     * through the element adapter, so this layout must stay in step with what
     * DataTypeCleanupConfig.ADAPTER reads.
     */
    public void b(b.n.a.b.f protoStream, DatastoreConfig object) {
      protoStream.F0("DatastoreConfig");
      if (object.customDataTypesAndroid != null) {
        protoStream.R(
          "custom_data_types_cleanup_config_android", 1, (byte) 15 /* List */);
        // The element type is 12 (struct), and the count comes from size(), which the reader uses
        // as its loop count.
        protoStream.l0((byte) 12 /* StructType */, object.customDataTypesAndroid.size());
        for (DataTypeCleanupConfig element : object.customDataTypesAndroid) {
          protoStream.F0("DataTypeCleanupConfig");
          if (element.dataType != null) {
            protoStream.R("data_type", 1, (byte) 8 /* Enum */);
            // The enum is written as its numeric value field, not as its ordinal.
            protoStream.h0(element.dataType.value);
            protoStream.Z();
          }
          if (element.maxNonTripRetentionDays != null) {
            protoStream.R(
              "max_non_trip_retention_days", 2, (byte) 6 /* Int16 */);
            protoStream.g0(element.maxNonTripRetentionDays);
            protoStream.Z();
          }
          if (element.maxTripDataRetentionHours != null) {
            protoStream.R(
              "max_trip_data_retention_hours", 3, (byte) 6 /* Int16 */);
            protoStream.g0(element.maxTripDataRetentionHours);
            protoStream.Z();
          }
          protoStream.d0();
          protoStream.G0();
        }
        protoStream.r0();
        protoStream.Z();
      }
      if (object.customDataTypesIos != null) {
        protoStream.R(
          "custom_data_types_cleanup_config_ios", 2, (byte) 15 /* List */);
        protoStream.l0((byte) 12 /* StructType */, object.customDataTypesIos.size());
        for (DataTypeCleanupConfig element : object.customDataTypesIos) {
          protoStream.F0("DataTypeCleanupConfig");
          if (element.dataType != null) {
            protoStream.R("data_type", 1, (byte) 8 /* Enum */);
            protoStream.h0(element.dataType.value);
            protoStream.Z();
          }
          if (element.maxNonTripRetentionDays != null) {
            protoStream.R(
              "max_non_trip_retention_days", 2, (byte) 6 /* Int16 */);
            protoStream.g0(element.maxNonTripRetentionDays);
            protoStream.Z();
          }
          if (element.maxTripDataRetentionHours != null) {
            protoStream.R(
              "max_trip_data_retention_hours", 3, (byte) 6 /* Int16 */);
            protoStream.g0(element.maxTripDataRetentionHours);
            protoStream.Z();
          }
          protoStream.d0();
          protoStream.G0();
        }
        protoStream.r0();
        protoStream.Z();
      }
      if (object.maxDefaultNonTripRetentionDays != null) {
        protoStream.R(
          "max_default_non_trip_retention_days", 3, (byte) 6 /* Int16 */);
        protoStream.g0(object.maxDefaultNonTripRetentionDays);
        protoStream.Z();
      }
      if (object.maxDefaultTripDataRetentionHours != null) {
        protoStream.R(
          "max_default_trip_data_retention_hours", 4, (byte) 6 /* Int16 */);
        protoStream.g0(object.maxDefaultTripDataRetentionHours);
        protoStream.Z();
      }
      protoStream.d0();
      protoStream.G0();
    }
  }

  /**
   * Builder holding the values of a datastore config.
   */
  public static final class DatastoreConfigBuilder {
    public List<DataTypeCleanupConfig> androidCleanupConfigs;

    public List<DataTypeCleanupConfig> iosCleanupConfigs;

    /**
     * Defaults applied only to decoded configs whose stream lacks field 3 or field 4.
     */
    public Short maxDefaultNonTripRetentionDays = 3;

    public Short maxDefaultTripDataRetentionHours = 30;
  }

  /**
   * Lists are wrapped in unmodifiable views rather than copied, while null lists stay null. The
   * Short values are taken over unchanged.
   */
  public DatastoreConfig(DatastoreConfigBuilder builder) {
    this.customDataTypesAndroid = builder.androidCleanupConfigs == null ? null
      : Collections.unmodifiableList(builder.androidCleanupConfigs);
    this.customDataTypesIos = builder.iosCleanupConfigs == null ? null
      : Collections.unmodifiableList(builder.iosCleanupConfigs);
    this.maxDefaultNonTripRetentionDays = builder.maxDefaultNonTripRetentionDays;
    this.maxDefaultTripDataRetentionHours = builder.maxDefaultTripDataRetentionHours;
  }

  /**
   * Compares all four fields null-safely. Two fields match when both are null or when equals
   * holds, so lists match element by element in order.
   */
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj == null) return false;
    if (!(obj instanceof DatastoreConfig)) return false;
    DatastoreConfig another = (DatastoreConfig) obj;
    return (this.customDataTypesAndroid == another.customDataTypesAndroid ||
      this.customDataTypesAndroid != null && this.customDataTypesAndroid
        .equals(another.customDataTypesAndroid))
      && (this.customDataTypesIos == another.customDataTypesIos ||
      this.customDataTypesIos != null && this.customDataTypesIos
        .equals(another.customDataTypesIos))
      && (this.maxDefaultNonTripRetentionDays == another.maxDefaultNonTripRetentionDays ||
      this.maxDefaultNonTripRetentionDays != null && this.maxDefaultNonTripRetentionDays
        .equals(another.maxDefaultNonTripRetentionDays))
      && (this.maxDefaultTripDataRetentionHours == another.maxDefaultTripDataRetentionHours ||
      this.maxDefaultTripDataRetentionHours != null && this.maxDefaultTripDataRetentionHours
        .equals(another.maxDefaultTripDataRetentionHours));
  }

  /**
   * Folds the four fields in a fixed order, XORing each field's hash into the running value and
   * then multiplying by the constant. A null field contributes 0, so it still changes the result
   * through the multiplication.
   */
  public int hashCode() {
    int multiplier = -2128831035;
    int result = 16777619;
    result ^= (this.customDataTypesAndroid == null) ? 0 : this.customDataTypesAndroid.hashCode();
    result *= multiplier;
    result ^= (this.customDataTypesIos == null) ? 0 : this.customDataTypesIos.hashCode();
    result *= multiplier;
    result ^= (this.maxDefaultNonTripRetentionDays == null) ? 0 :
      this.maxDefaultNonTripRetentionDays.hashCode();
    result *= multiplier;
    result ^= (this.maxDefaultTripDataRetentionHours == null) ? 0 :
      this.maxDefaultTripDataRetentionHours.hashCode();
    result *= multiplier;
    return result;
  }

  /**
   * Appends each field under its wire name. A null list or value prints as null, for example
   * max_default_non_trip_retention_days=null.
   */
  public String toString() {
    StringBuilder builder = Helpers.newBuilder("DatastoreConfig{custom_data_types_cleanup_config_android=");
    builder.append(this.customDataTypesAndroid);
    builder.append(", custom_data_types_cleanup_config_ios=");
    builder.append(this.customDataTypesIos);
    builder.append(", max_default_non_trip_retention_days=");
    builder.append(this.maxDefaultNonTripRetentionDays);
    builder.append(", max_default_trip_data_retention_hours=");
    builder.append(this.maxDefaultTripDataRetentionHours);
    builder.append("}");
    return builder.toString();
  }

}
