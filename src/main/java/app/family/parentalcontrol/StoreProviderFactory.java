package app.family.parentalcontrol;

import android.content.SharedPreferences;

import app.family.devices.ProfileRepository;

import com.google.gson.Gson;

public final class StoreProviderFactory implements v2.a.a<BedTimeManager> {

    public final v2.a.a<ProfileRepository> dataProvider;
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;

    public StoreProviderFactory(v2.a.a<ProfileRepository> dataProvider, v2.a.a<Gson> gsonProvider,
                                v2.a.a<SharedPreferences> preferencesProvider) {
        this.dataProvider = dataProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public BedTimeManager get() {
        ProfileRepository data = dataProvider.get();
        Gson gson = gsonProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        return new BedTimeManager(data, gson, preferences);
    }
}
