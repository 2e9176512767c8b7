// Stand-in for the obfuscated okhttp3.MultipartBody (z2.d0): only its Part is used.
package z2;

public final class d0 {
    /** MultipartBody.Part. */
    public static final class c {
        public final okhttp3.MultipartBody.Part real;

        public c(okhttp3.MultipartBody.Part real) {
            this.real = real;
        }

        /** MultipartBody.Part.Companion; callers reach createFormData through a null companion. */
        public static final class a {
            public static c b(String name, String fileName, j0 body) {
                return new c(okhttp3.MultipartBody.Part.createFormData(name, fileName, body.real));
            }
        }
    }
}
