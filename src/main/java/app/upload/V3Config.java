/*
 * Holds an immutable configuration of four optional parts: a map of enabled event detectors, a map
 * of accident configs and two AccidentConfigV2 values. The nested V3ConfigAdapter reads and writes
 * it. Reading fills a V3ConfigBuilder from numbered, tagged fields and then freezes it through the
 * package-private constructor. Writing emits only non-null parts, each with its name, number and
 * tag, so an absent part reads back as null. equals, hashCode and toString cover all four fields.
 */
package app.upload;

import app.helpers.Helpers;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class V3Config {
  /**
   * Field number 1; null when the input had no usable field 1.
   */
  public final Map<String, EnabledEventDetector> enabledDetectorsMap;

  /**
   * Field number 2. Its values are built inline by the reader instead of through an adapter.
   */
  public final Map<String, AccidentConfig> accidentConfigMap;

  /**
   * Field number 3; it has the same shape as accidentConfigV2 but a separate number.
   */
  public final AccidentConfigV2 obsoleteAccidentConfigV2;

  /**
   * Field number 4.
   */
  public final AccidentConfigV2 accidentConfigV2;

  /**
   * The single shared V3ConfigAdapter instance.
   */
  public static final b.n.a.a<V3Config, V3Config.V3ConfigBuilder> ADAPTER = new V3Config.V3ConfigAdapter();

  /**
   * Method a reads a V3Config and method b writes one; the two must stay mirror images in field
   * numbers, tags and order.
   */
  public static final class V3ConfigAdapter implements b.n.a.a<V3Config, V3Config.V3ConfigBuilder> {

    /**
     * Loops over field headers until one whose a value is 0, and dispatches on the field number b.
     * A number seen twice overwrites the earlier builder value, and any field left unread stays
     * null in the result.
     */
    @Override
    public V3Config a(b.n.a.b.f protocol) throws EOFException, UnsupportedEncodingException, ProtocolException {
      V3Config.V3ConfigBuilder builder = new V3Config.V3ConfigBuilder();
      // This A() call is matched by the B() call after the loop; the inlined AccidentConfig read
      // below uses the same pairing.
      protocol.A();
      while (true) {
        b.n.a.b.b_2 field = protocol.c();
        // The closing header leaves the loop before d() is called, so d() follows only real
        // fields.
        if (field.a == 0) {
          break;
        }
        // Cases 1 to 4 are the same numbers the writer passes to R as its second argument for each
        // part.
        switch (field.b) {
        case 1:
          // 13 is the tag the writer gives the map fields. Any other tag, like any unknown number,
          // goes to b.l.e.x.h.x1 and leaves the builder field unchanged.
          if (field.a == 13) {
            b.n.a.b.e header = protocol.n();
            // header.c serves as both the initial capacity and the number of pairs read; the
            // writer puts the map size in the matching argument of v0. A negative count makes the
            // HashMap constructor throw IllegalArgumentException.
            builder.enabledDetectorsMap =
                new HashMap<>(header.c);
            for (int i = 0; i < header.c; i++) {
              // Java evaluates arguments left to right, so the key is read before the value
              // adapter runs. A repeated key keeps only its last value.
              builder.enabledDetectorsMap.put(
                  protocol.y(),
                  (EnabledEventDetector) EnabledEventDetector.ADAPTER.a(protocol));
            }
            protocol.r();
          } else {
            b.l.e.x.h.x1(protocol, field.a);
          }
          break;
        case 2:
          if (field.a == 13) {
            b.n.a.b.e header = protocol.n();
            builder.accidentConfigMap =
                new HashMap<>(header.c);
            for (int i = 0; i < header.c; i++) {
              // AccidentConfig is decoded inline: number 1 sets saveNearAccident and number 2 sets
              // uploadRawOnHighImpulse, each only under tag 2, which is what the writer uses for
              // them.
              String key = protocol.y();
              AccidentConfig.Builder
                  tmpAccidentConfigMap = new AccidentConfig.Builder();
              protocol.A();
              while (true) {
                b.n.a.b.b_2 tmpField = protocol.c();
                // At the closing header, the finished AccidentConfig is stored under its key. The
                // break leaves only the inner loop, and the for loop goes on to the next pair.
                if (tmpField.a == 0) {
                  protocol.B();
                  builder.accidentConfigMap.put(key, new AccidentConfig(tmpAccidentConfigMap));
                  break;
                }
                switch (tmpField.b) {
                case 1:
                  if (tmpField.a == 2) {
                      tmpAccidentConfigMap.saveNearAccident = protocol.a();
                  } else {
                    b.l.e.x.h.x1(protocol, tmpField.a);
                  }
                  break;
                case 2:
                  if (tmpField.a == 2) {
                    tmpAccidentConfigMap.uploadRawOnHighImpulse = protocol.a();
                  } else {
                    b.l.e.x.h.x1(protocol, tmpField.a);
                  }
                  break;
                default:
                  b.l.e.x.h.x1(protocol, tmpField.a);
                }
                // Called after each inner field, as d() is called after each outer field.
                protocol.d();
              }
            }
            protocol.r();
          } else {
            b.l.e.x.h.x1(protocol, field.a);
          }
          break;
        case 3:
          // 12 is the tag the writer gives both AccidentConfigV2 fields; the body is decoded by
          // AccidentConfigV2.ADAPTER.
          if (field.a == 12) {
            builder.obsoleteAccidentConfigV2 = (AccidentConfigV2) AccidentConfigV2.ADAPTER.a(protocol);
          } else {
            b.l.e.x.h.x1(protocol, field.a);
          }
          break;
        case 4:
          if (field.a == 12) {
            builder.accidentConfigV2 = (AccidentConfigV2) AccidentConfigV2.ADAPTER.a(protocol);
          } else {
            b.l.e.x.h.x1(protocol, field.a);
          }
          break;
        default:
          b.l.e.x.h.x1(protocol, field.a);
        }
        protocol.d();
      }
      protocol.B();
      return new V3Config(builder);
    }

    /**
     * Writes the four parts in number order, skipping null ones. Nested EnabledEventDetector,
     * AccidentConfig and AccidentConfigV2 values are written field by field here rather than
     * through their adapters, so adding a field to any of them needs a matching change in this
     * method.
     */
    public void b(b.n.a.b.f protocol, V3Config value) {
      protocol.F0("V3Config");
      if (value.enabledDetectorsMap != null) {
        protocol.R("enabled_detectors_map", 1, (byte) 13);
        // The first two arguments repeat the tags used for string fields (11) and struct fields
        // (12); the size is what the reader loops over as header.c.
        protocol.v0((byte) 11, (byte) 12, value.enabledDetectorsMap.size());
        for (final Map.Entry<String, EnabledEventDetector> entry : value.enabledDetectorsMap.entrySet()) {
          // The key is written before its value, the same order the reader expects.
          protocol.E0(entry.getKey());
          EnabledEventDetector mapEntryEnabledEventDetectorEntryValue = entry.getValue();
          protocol.F0("EnabledEventDetector");
          // Null inner fields are left out, so the reader leaves them unset.
          if (mapEntryEnabledEventDetectorEntryValue.eventDetectorId != null) {
            protocol.R("event_detector_id", 1, (byte) 11);
            protocol.E0(mapEntryEnabledEventDetectorEntryValue.eventDetectorId);
            protocol.Z();
          }

          if (mapEntryEnabledEventDetectorEntryValue.eventType != null) {
            protocol.R("event_type", 2, (byte) 8);
            protocol.h0(mapEntryEnabledEventDetectorEntryValue.eventType.value);
            protocol.Z();
          }

          if (mapEntryEnabledEventDetectorEntryValue.isProd != null) {
            protocol.R("is_prod", 3, (byte) 2);
            b.d.b.a.a.l0(mapEntryEnabledEventDetectorEntryValue.isProd, protocol);
          }

          if (mapEntryEnabledEventDetectorEntryValue.config != null) {
            protocol.R("config", 4, (byte) 11);
            protocol.E0(mapEntryEnabledEventDetectorEntryValue.config);
            protocol.Z();
          }

          // Every nested struct ends with d0() then G0(), and every map ends with D0() then Z().
          protocol.d0();
          protocol.G0();
        }
        protocol.D0();
        protocol.Z();
      }

      // The names written here differ from the Java field names; the reader matches them back to
      // saveNearAccident and uploadRawOnHighImpulse by number only.
      if (value.accidentConfigMap != null) {
        protocol.R("accident_config_map", 2, (byte) 13);
        protocol.v0((byte) 11, (byte) 12, value.accidentConfigMap.size());
        for (final Map.Entry<String, AccidentConfig> entry : value.accidentConfigMap.entrySet()) {
          protocol.E0(entry.getKey());
          AccidentConfig mapEntryAccidentConfigEntryValue = entry.getValue();
          protocol.F0("AccidentConfig");
          if (mapEntryAccidentConfigEntryValue.saveNearAccident != null) {
            protocol.R("save_near_accident", 1, (byte) 2);
            b.d.b.a.a.l0(mapEntryAccidentConfigEntryValue.saveNearAccident, protocol);
          }

          if (mapEntryAccidentConfigEntryValue.uploadRawOnHighImpulse != null) {
            protocol.R("upload_raw_data_on_high_impulse_near_accident", 2, (byte) 2);
            b.d.b.a.a.l0(mapEntryAccidentConfigEntryValue.uploadRawOnHighImpulse, protocol);
          }

          protocol.d0();
          protocol.G0();
        }
        protocol.D0();
        protocol.Z();
      }

      // The blocks for numbers 3 and 4 are identical apart from name and number, and both are read
      // by AccidentConfigV2.ADAPTER, so changes must be made to both blocks.
      if (value.obsoleteAccidentConfigV2 != null) {
        protocol.R("obsolete_accident_config_v2", 3, (byte) 12);
        AccidentConfigV2 structAccidentConfigV2Value = value.obsoleteAccidentConfigV2;
        protocol.F0("AccidentConfigV2");
        if (structAccidentConfigV2Value.sendIntermediateCallback != null) {
          protocol.R("send_intermediate_callback", 1, (byte) 2);
          b.d.b.a.a.l0(structAccidentConfigV2Value.sendIntermediateCallback, protocol);
        }

        if (structAccidentConfigV2Value.sendConfidenceNumber != null) {
          protocol.R("send_confidence_number", 2, (byte) 2);
          b.d.b.a.a.l0(structAccidentConfigV2Value.sendConfidenceNumber, protocol);
        }

        if (structAccidentConfigV2Value.accidentLevelForRawDataUpload != null) {
          protocol.R("accident_level_for_raw_data_upload", 3, (byte) 8);
          protocol.h0(structAccidentConfigV2Value.accidentLevelForRawDataUpload.value);
          protocol.Z();
        }

        if (structAccidentConfigV2Value.sendMaxAccuracyConfirmationCallback != null) {
          protocol.R("send_max_accuracy_confirmation_callback", 4, (byte) 2);
          b.d.b.a.a.l0(structAccidentConfigV2Value.sendMaxAccuracyConfirmationCallback, protocol);
        }

        protocol.d0();
        protocol.G0();
        protocol.Z();
      }

      if (value.accidentConfigV2 != null) {
        protocol.R("accident_config_v2", 4, (byte) 12);
        AccidentConfigV2 structAccidentConfigV2Value = value.accidentConfigV2;
        protocol.F0("AccidentConfigV2");
        if (structAccidentConfigV2Value.sendIntermediateCallback != null) {
          protocol.R("send_intermediate_callback", 1, (byte) 2);
          b.d.b.a.a.l0(structAccidentConfigV2Value.sendIntermediateCallback, protocol);
        }

        if (structAccidentConfigV2Value.sendConfidenceNumber != null) {
          protocol.R("send_confidence_number", 2, (byte) 2);
          b.d.b.a.a.l0(structAccidentConfigV2Value.sendConfidenceNumber, protocol);
        }

        if (structAccidentConfigV2Value.accidentLevelForRawDataUpload != null) {
          protocol.R("accident_level_for_raw_data_upload", 3, (byte) 8);
          protocol.h0(structAccidentConfigV2Value.accidentLevelForRawDataUpload.value);
          protocol.Z();
        }

        if (structAccidentConfigV2Value.sendMaxAccuracyConfirmationCallback != null) {
          protocol.R("send_max_accuracy_confirmation_callback", 4, (byte) 2);
          b.d.b.a.a.l0(structAccidentConfigV2Value.sendMaxAccuracyConfirmationCallback, protocol);
        }

        protocol.d0();
        protocol.G0();
        protocol.Z();
      }

      // Closes the V3Config struct opened by F0("V3Config"), after all four parts.
      protocol.d0();
      protocol.G0();
    }
  }

  /**
   * Collections.unmodifiableMap wraps the builder's maps without copying them, so later changes to
   * a builder map show through this object.
   */
  V3Config(V3Config.V3ConfigBuilder builder) {
    this.enabledDetectorsMap = builder.enabledDetectorsMap == null ? null : Collections.unmodifiableMap(builder.enabledDetectorsMap);
    this.accidentConfigMap = builder.accidentConfigMap == null ? null : Collections.unmodifiableMap(builder.accidentConfigMap);
    this.obsoleteAccidentConfigV2 = builder.obsoleteAccidentConfigV2;
    this.accidentConfigV2 = builder.accidentConfigV2;
  }

  /**
   * Compares each field null-safely, so two nulls match. Map fields compare by content.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof V3Config)) return false;
    V3Config o = (V3Config) other;
    return (this.enabledDetectorsMap == o.enabledDetectorsMap || (this.enabledDetectorsMap != null && this.enabledDetectorsMap.equals(o.enabledDetectorsMap)))
        && (this.accidentConfigMap == o.accidentConfigMap || (this.accidentConfigMap != null && this.accidentConfigMap.equals(o.accidentConfigMap)))
        && (this.obsoleteAccidentConfigV2 == o.obsoleteAccidentConfigV2 || (this.obsoleteAccidentConfigV2 != null && this.obsoleteAccidentConfigV2.equals(o.obsoleteAccidentConfigV2)))
        && (this.accidentConfigV2 == o.accidentConfigV2 || (this.accidentConfigV2 != null && this.accidentConfigV2.equals(o.accidentConfigV2)));
  }

  @Override
  public int hashCode() {
    // Starts at 16777619. For each field in declaration order, the hash is XORed with the field's
    // hash (0 when null) and then multiplied by (int) 2166136261L, which is -2128831035, with int
    // wraparound. Because of the fixed order, the same values in different fields give different
    // hashes.
    int hash = (int) 16777619;
    hash = (hash ^ (this.enabledDetectorsMap == null ? 0 : this.enabledDetectorsMap.hashCode())) * (int) 2166136261L;
    hash = (hash ^ (this.accidentConfigMap == null ? 0 : this.accidentConfigMap.hashCode())) * (int) 2166136261L;
    hash = (hash ^ (this.obsoleteAccidentConfigV2 == null ? 0 : this.obsoleteAccidentConfigV2.hashCode())) * (int) 2166136261L;
    hash = (hash ^ (this.accidentConfigV2 == null ? 0 : this.accidentConfigV2.hashCode())) * (int) 2166136261L;
    return hash;
  }

  @Override
  public String toString() {
    // The labels use the names written on the wire, not the Java field names.
    StringBuilder builder = new StringBuilder("V3Config{");
    builder.append("enabled_detectors_map=").append(this.enabledDetectorsMap);
    builder.append(", accident_config_map=").append(this.accidentConfigMap);
    builder.append(", obsolete_accident_config_v2=").append(this.obsoleteAccidentConfigV2);
    builder.append(", accident_config_v2=").append(this.accidentConfigV2);
    return builder.append("}").toString();
  }

  /**
   * Public mutable fields without checks; any of them may remain null.
   */
  public static final class V3ConfigBuilder {
    public Map<String, EnabledEventDetector> enabledDetectorsMap;

    public Map<String, AccidentConfig> accidentConfigMap;

    public AccidentConfigV2 obsoleteAccidentConfigV2;

    public AccidentConfigV2 accidentConfigV2;
  }
}
