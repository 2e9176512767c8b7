package app.upload;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Writes an upload payload (a map of field names to values) as one BSON document into a
 * little-endian ByteBuffer: strings, 32/64-bit integers, doubles, booleans, nulls, byte arrays,
 * nested maps and lists; any other value is written as its string form (enums as their name).
 */
public final class MapEncoder {

    public static final MapEncoder shared = new MapEncoder();

    private final Writer writer = new Writer();

    private MapEncoder() {
    }

    public Writer getWriter() {
        return writer;
    }

    public static final class Writer {

        private Writer() {
        }

        /** Appends the map as a document at the buffer's position. */
        public void write(ByteBuffer buffer, Map<String, ?> document) {
            int start = buffer.position();
            buffer.putInt(0);
            for (Map.Entry<String, ?> entry : document.entrySet()) {
                writeElement(buffer, entry.getKey(), entry.getValue());
            }
            buffer.put((byte) 0);
            buffer.putInt(start, buffer.position() - start);
        }

        private void writeList(ByteBuffer buffer, List<?> list) {
            int start = buffer.position();
            buffer.putInt(0);
            for (int i = 0; i < list.size(); i++) {
                writeElement(buffer, Integer.toString(i), list.get(i));
            }
            buffer.put((byte) 0);
            buffer.putInt(start, buffer.position() - start);
        }

        @SuppressWarnings("unchecked")
        private void writeElement(ByteBuffer buffer, String key, Object value) {
            if (value == null) {
                writeKey(buffer, (byte) 0x0A, key);
            } else if (value instanceof Map) {
                writeKey(buffer, (byte) 0x03, key);
                write(buffer, (Map<String, ?>) value);
            } else if (value instanceof List) {
                writeKey(buffer, (byte) 0x04, key);
                writeList(buffer, (List<?>) value);
            } else if (value instanceof Boolean) {
                writeKey(buffer, (byte) 0x08, key);
                buffer.put((byte) ((Boolean) value ? 1 : 0));
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                writeKey(buffer, (byte) 0x10, key);
                buffer.putInt(((Number) value).intValue());
            } else if (value instanceof Long) {
                writeKey(buffer, (byte) 0x12, key);
                buffer.putLong((Long) value);
            } else if (value instanceof Number) {
                writeKey(buffer, (byte) 0x01, key);
                buffer.putDouble(((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                writeKey(buffer, (byte) 0x05, key);
                buffer.putInt(bytes.length);
                buffer.put((byte) 0);
                buffer.put(bytes);
            } else {
                String text = value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                writeKey(buffer, (byte) 0x02, key);
                buffer.putInt(bytes.length + 1);
                buffer.put(bytes);
                buffer.put((byte) 0);
            }
        }

        private void writeKey(ByteBuffer buffer, byte type, String key) {
            buffer.put(type);
            buffer.put(key.getBytes(StandardCharsets.UTF_8));
            buffer.put((byte) 0);
        }
    }
}
