// Stand-in for the obfuscated com.bumptech.glide.Glide (b.g.a.c): hands on to the served Glide 4.12.
package b.g.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class c {
    /** requestManagerRetriever. */
    public final Retriever f;

    private c(Glide real) {
        this.f = new Retriever(real);
    }

    /** get(context). */
    public static c b(Context context) {
        return new c(Glide.get(context));
    }

    /** with(context). */
    public static j e(Context context) {
        return new j(Glide.with(context));
    }

    /** with(fragment). */
    public static j f(Fragment fragment) {
        return new j(Glide.with(fragment));
    }

    /** RequestManagerRetriever. */
    public static final class Retriever {
        private final Glide real;

        Retriever(Glide real) {
            this.real = real;
        }

        /** get(activity). */
        public j c(Activity activity) {
            return new j(real.getRequestManagerRetriever().get(activity));
        }
    }
}
