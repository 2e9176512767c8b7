package app.upload;

import static org.junit.Assert.assertEquals;

import com.gallevo.sdk.detection.DataType;
import com.microsoft.thrifty.protocol.BinaryProtocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.transport.BufferTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The drive SDK's upload settings and data records in the Thrift binary form they travel in:
 * unknown or mistyped fields are skipped, and a written record reads back field by field.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadConfigThriftTest {

    @Test
    public void uploadConfigSkipsUnknownAndMistypedFields() throws Exception {
        b.n.a.c.a transport = new b.n.a.c.a();
        BinaryProtocol out = new BinaryProtocol(transport.real);
        out.writeStructBegin("DataTypeUploadConfig");
        out.writeFieldBegin("only_on_wifi", 1, (byte) 2);
        out.writeBool(true);
        out.writeFieldEnd();
        // only_when_charging sent as a string: skipped, the default stays
        out.writeFieldBegin("only_when_charging", 2, (byte) 11);
        out.writeString("yes");
        out.writeFieldEnd();
        out.writeFieldBegin("future_field", 9, (byte) 15);
        out.writeListBegin((byte) 8, 2);
        out.writeI32(1);
        out.writeI32(2);
        out.writeListEnd();
        out.writeFieldEnd();
        out.writeFieldBegin("dataType", 4, (byte) 8);
        out.writeI32(DataType.GPS.value);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();

        DataTypeUploadConfig config = (DataTypeUploadConfig) DataTypeUploadConfig.ADAPTER.a(new b.n.a.b.a(transport));
        assertEquals(Boolean.TRUE, config.onlyOnWifi);
        assertEquals(Boolean.FALSE, config.onlyWhenCharging);
        assertEquals(DataType.GPS, config.dataType);
    }

    @Test
    public void writtenDataRecordReadsBackFieldByField() throws Exception {
        DataRecord.DataRecordBuilder builder = new DataRecord.DataRecordBuilder();
        builder.versionId = (short) 3;
        builder.dataType = DataType.Trip;
        builder.driverId = "driver-1";
        builder.payload = okio.ByteString.of(new byte[]{1, 2, 3});
        DataRecord record = builder.build();

        b.n.a.c.a transport = new b.n.a.c.a();
        DataRecord.ADAPTER.b(new b.n.a.b.a(transport), record);

        BinaryProtocol in = new BinaryProtocol(transport.real);
        FieldMetadata field = in.readFieldBegin();
        assertEquals(1, field.fieldId);
        assertEquals(3, in.readI16());
        field = in.readFieldBegin();
        assertEquals(2, field.fieldId);
        assertEquals(DataType.Trip.value, in.readI32());
        field = in.readFieldBegin();
        assertEquals(3, field.fieldId);
        assertEquals("driver-1", in.readString());
        field = in.readFieldBegin();
        assertEquals(4, field.fieldId);
        assertEquals(3, in.readBinary().size());
        assertEquals(0, in.readFieldBegin().typeId);
    }
}
