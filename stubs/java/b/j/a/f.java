// Stand-in for ReLinker's ReLinkerInstance under its shrunk name b.j.a.f: field d is the logger, c(context, library) loadLibrary;
// hands on to the served com.getkeepsafe.relinker.ReLinker.
package b.j.a;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

public class f {
    public d d;

    public f() {
    }

    public void c(Context context, String library) {
        final d logger = d;
        if (logger == null) {
            ReLinker.loadLibrary(context, library);
        } else {
            ReLinker.log(logger::log).loadLibrary(context, library);
        }
    }
}
