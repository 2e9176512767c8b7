// Stand-in for androidx.appcompat.app.AppCompatActivity under its shrunk name s2.b.k.f; a real AppCompatActivity whose model store is an s2.s.g0.
package s2.b.k;

import s2.s.g0;

public class f extends androidx.appcompat.app.AppCompatActivity {
    private final g0 store = new g0();

    @Override
    public g0 getViewModelStore() {
        return store;
    }

    @Override
    public s2.s.c0 getDefaultViewModelProviderFactory() {
        final androidx.lifecycle.ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return new s2.s.c0() {
            @Override
            public <T extends s2.s.a0> T a(Class<T> modelClass) {
                // an s2.s.a (AndroidViewModel) is made with the Application, as androidx makes an AndroidViewModel
                if (s2.s.a.class.isAssignableFrom(modelClass)) {
                    try {
                        return modelClass.getConstructor(android.app.Application.class).newInstance(getApplication());
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                    }
                }
                return base.create(modelClass);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            store.b();
        }
    }
}
