/*
 * Provider that builds a new ImageUploadService on every get() call, wrapping the FileApi from the
 * injected provider.
 */
package app.family.devices;

import api.FileApi;

import javax.inject.Provider;

public final class ModelAdapterProvider implements Provider {

    public final Provider<FileApi> provider;

    public ModelAdapterProvider(Provider<FileApi> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ImageUploadService(provider.get());
    }
}
