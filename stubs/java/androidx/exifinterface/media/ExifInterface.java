// Stand-in for androidx.exifinterface.media.ExifInterface (androidx.exifinterface, not on Maven Central):
// the members Glide calls to read an image's orientation, handing on to the platform's ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface platform;

    public ExifInterface(InputStream inputStream) throws IOException {
        platform = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return platform.getAttributeInt(tag, defaultValue);
    }
}
