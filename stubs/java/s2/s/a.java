// Stand-in for androidx.lifecycle.AndroidViewModel under its shrunk name s2.s.a: a model that holds the Application.
package s2.s;

import android.app.Application;

public class a extends a0 {
    private final Application application;

    public a(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }
}
