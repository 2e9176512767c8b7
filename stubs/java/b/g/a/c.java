// Stand-in for the obfuscated com.bumptech.glide.Glide (b.g.a.c): hands on to the served Glide 4.12; its request managers are b.g.a.j (com.bumptech.glide.GeneratedAppGlideModuleImpl makes them so).
package b.g.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class c {
    private static c instance;

    public final Glide real;
    /** requestManagerRetriever. */
    public final Retriever f;

    private c(Glide real) {
        this.real = real;
        this.f = new Retriever(real);
    }

    /** The one instance for the served Glide. */
    public static synchronized c of(Glide real) {
        if (instance == null || instance.real != real) {
            instance = new c(real);
        }
        return instance;
    }

    /** get(context). */
    public static c b(Context context) {
        return of(Glide.get(context));
    }

    /** with(context). */
    public static j e(Context context) {
        return (j) Glide.with(context);
    }

    /** with(fragment). */
    public static j f(Fragment fragment) {
        return (j) Glide.with(fragment);
    }

    /** RequestManagerRetriever. */
    public static final class Retriever {
        private final Glide real;

        Retriever(Glide real) {
            this.real = real;
        }

        /** get(activity). */
        public j c(Activity activity) {
            return (j) real.getRequestManagerRetriever().get(activity);
        }
    }
}
