package app.di.viewmodel;

import java.util.Map;

import s2.s.a0;

public final class ViewModelFactoryProvider implements v2.a.a<ViewModelFactory> {
    public final v2.a.a<Map<Class<? extends a0>, v2.a.a<a0>>> mapProvider;

    public ViewModelFactoryProvider(v2.a.a<Map<Class<? extends a0>, v2.a.a<a0>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(this.mapProvider.get());
    }
}
