// Stand-in for the obfuscated Thrifty Protocol (b.n.a.b.f): the short names the callers use, handed on to the served
// Thrifty runtime protocol. Reads report failures as the checked exceptions the callers declare; writes go to an
// in-memory transport and report a failure unchecked.
package b.n.a.b;

import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.protocol.MapMetadata;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ProtocolException;

public abstract class f {
    public final Protocol real;

    protected f(Protocol real) {
        this.real = real;
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private interface Write {
        void run() throws IOException;
    }

    private static <T> T read(Read<T> read) throws EOFException, ProtocolException {
        try {
            return read.run();
        } catch (EOFException | ProtocolException e) {
            throw e;
        } catch (IOException e) {
            ProtocolException wrapped = new ProtocolException(e.getMessage());
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    private static void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // reading

    /** readStructBegin. */
    public void A() throws EOFException, ProtocolException {
        read(real::readStructBegin);
    }

    /** readStructEnd. */
    public void B() throws EOFException, ProtocolException {
        read(() -> {
            real.readStructEnd();
            return null;
        });
    }

    /** readFieldBegin. */
    public b_2 c() throws EOFException, ProtocolException {
        FieldMetadata field = read(real::readFieldBegin);
        return new b_2(field.name, field.typeId, field.fieldId);
    }

    /** readFieldEnd. */
    public void d() throws EOFException, ProtocolException {
        read(() -> {
            real.readFieldEnd();
            return null;
        });
    }

    /** readListBegin. */
    public d i() throws EOFException, ProtocolException {
        ListMetadata list = read(real::readListBegin);
        return new d(list.elementTypeId, list.size);
    }

    /** readListEnd. */
    public void m() throws EOFException, ProtocolException {
        read(() -> {
            real.readListEnd();
            return null;
        });
    }

    /** readMapBegin. */
    public e n() throws EOFException, ProtocolException {
        MapMetadata map = read(real::readMapBegin);
        return new e(map.keyTypeId, map.valueTypeId, map.size);
    }

    /** readMapEnd. */
    public void r() throws EOFException, ProtocolException {
        read(() -> {
            real.readMapEnd();
            return null;
        });
    }

    /** readBool. */
    public boolean a() throws EOFException, ProtocolException {
        return read(real::readBool);
    }

    /** readI16. */
    public short e() throws EOFException, ProtocolException {
        return read(real::readI16);
    }

    /** readI32. */
    public int f() throws EOFException, ProtocolException {
        return read(real::readI32);
    }

    /** readDouble. */
    public double b() throws EOFException, ProtocolException {
        return read(real::readDouble);
    }

    /** readString. */
    public String y() throws EOFException, ProtocolException {
        return read(real::readString);
    }

    /** Skips a value of the given type id (ProtocolUtil.skip). */
    public void skip(byte typeId) throws EOFException, ProtocolException {
        read(() -> {
            ProtocolUtil.skip(real, typeId);
            return null;
        });
    }

    // writing

    /** writeStructBegin. */
    public void F0(String name) {
        write(() -> real.writeStructBegin(name));
    }

    /** writeStructEnd. */
    public void G0() {
        write(real::writeStructEnd);
    }

    /** writeFieldBegin. */
    public void R(String name, int fieldId, byte typeId) {
        write(() -> real.writeFieldBegin(name, fieldId, typeId));
    }

    /** writeFieldEnd. */
    public void Z() {
        write(real::writeFieldEnd);
    }

    /** writeFieldStop. */
    public void d0() {
        write(real::writeFieldStop);
    }

    /** writeListBegin. */
    public void l0(byte elementTypeId, int size) {
        write(() -> real.writeListBegin(elementTypeId, size));
    }

    /** writeListEnd. */
    public void r0() {
        write(real::writeListEnd);
    }

    /** writeMapBegin. */
    public void v0(byte keyTypeId, byte valueTypeId, int size) {
        write(() -> real.writeMapBegin(keyTypeId, valueTypeId, size));
    }

    /** writeMapEnd. */
    public void D0() {
        write(real::writeMapEnd);
    }

    /** writeBool. */
    public void writeBool(boolean value) {
        write(() -> real.writeBool(value));
    }

    /** writeByte. */
    public void I0(byte value) {
        write(() -> real.writeByte(value));
    }

    /** writeI16. */
    public void g0(short value) {
        write(() -> real.writeI16(value));
    }

    /** writeI32. */
    public void h0(int value) {
        write(() -> real.writeI32(value));
    }

    /** writeDouble. */
    public void M(double value) {
        write(() -> real.writeDouble(value));
    }

    /** writeString. */
    public void E0(String value) {
        write(() -> real.writeString(value));
    }

    /** writeBinary. */
    public void F(okio.ByteString value) {
        write(() -> real.writeBinary(value));
    }
}
