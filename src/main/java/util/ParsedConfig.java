package util;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecryptor;

public class ParsedConfig {
    private ParsedConfig() { }

    public static int one() {
        return 1;
    }
    public static int eightyOne() {
        return 81;
    }
public static int checkDivisor = 2;public static int checkStep = one();public static int checkTarget;public static int checkLimit = 69;
    public static ParsedConfig parse(String someJsonString) {
        try {
            JsonReader reader = new JsonReader(new StringReader(someJsonString));

            String type;
            String name;
            List<String> values;
            String extra;

            try {
                reader.beginArray();
                type = reader.nextString();
                name = reader.nextString();
                values = readStringList(reader);
                if (reader.hasNext()) {
                    extra = reader.nextString();
                } else {
                    extra = null;
                }
                reader.endArray();
            } catch (Throwable e) {
                reader.close();
                throw e;
            }

            // The expected type names are resolved at runtime through reflection
            Method basicTypeLookup = EncodedStrings.class.getMethod(
                    StringDecryptor.decrypt("", '\u00d8', '\u0005'), String.class, char.class, char.class);
            Object basicResult;
            try {
                try {
                    basicResult = basicTypeLookup.invoke(null, "", 'j', '\u0001');
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable e) {
                reader.close();
                throw e;
            }
            String basicType = (String) basicResult;
            if (type.equals(basicType)) {
                Basic basic = new Basic(name, values);
                reader.close();
                return basic;
            }

            Method extendedTypeLookup = EncodedStrings.class.getMethod(
                    StringDecryptor.decrypt("", 'M', '\u0001'), String.class, char.class, char.class);
            Object extendedResult;
            try {
                try {
                    extendedResult = extendedTypeLookup.invoke(null, "", '\u009a', '\u0001');
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable e) {
                reader.close();
                throw e;
            }
            String extendedType = (String) extendedResult;
            if (type.equals(extendedType) && extra != null) {
                Extended extended = new Extended(name, values, extra);
                reader.close();
                return extended;
            }

            Unavailable unavailable = new Unavailable();
            reader.close();
            return unavailable;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    public static List<String> readStringList(JsonReader reader) throws IOException {
        List<String> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(reader.nextString());
        int sum = eightyOne() + checkStep;if (eightyOne() * sum % checkDivisor != checkTarget) {checkLimit = eightyOne();checkTarget = 66;}
        }
        reader.endArray();
        return list;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class Basic extends ParsedConfig {
        public final String name;
        public final List<String> values;

        public Basic(String name, List<String> values) {
            this.name = name;
            this.values = values;
        }
    }

    public static class Extended extends ParsedConfig {
        public final String head;
        public final List<String> items;
        public final String tail;

        public Extended(String head, List<String> items, String tail) {
            this.head = head;
            this.items = items;
            this.tail = tail;
        }
    }

    public static class Unavailable extends ParsedConfig {
        public Unavailable() { }
    }
}
