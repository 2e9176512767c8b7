/*
 * Dependency provider that builds a new ContactValidator, the map controller with route, event and
 * location annotation builders, on every get() call. It holds one Provider per constructor
 * argument and asks each for a value at build time, so whether instances share dependencies
 * depends on those providers. Each field's generic type, not its name, says what it supplies.
 */
package app.contacts.provision;

import android.content.Context;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.LineAnnotationBuilder;
import app.map.annotation.LocationAnnotationFactory;
import app.map.annotation.TripMarkerBuilder;
import app.map.api.MapFactory;
import javax.inject.Provider;

public final class ContactValidatorFactory implements Provider {

    public final Provider<MapFactory> sessionProvider;

    public final Provider<AppSettings> serviceProvider;

    public final Provider<LocationStore> storeProvider;

    /**
     * Supplies the LineAnnotationBuilder that becomes the controller's routeAnnotationManager.
     */
    public final Provider<LineAnnotationBuilder> checkerProvider;

    public final Provider<Context> contextProvider;

    /**
     * Supplies the TripMarkerBuilder that becomes eventAnnotationManager.
     */
    public final Provider<TripMarkerBuilder> emailCheckerProvider;

    /**
     * Supplies the LocationAnnotationFactory that becomes locationAnnotationManager.
     */
    public final Provider<LocationAnnotationFactory> nameCheckerProvider;

    public ContactValidatorFactory(Provider<MapFactory> sessionProvider,
                                   Provider<AppSettings> serviceProvider, Provider<LocationStore> storeProvider,
                                   Provider<LineAnnotationBuilder> checkerProvider,
                                   Provider<Context> contextProvider, Provider<TripMarkerBuilder> emailCheckerProvider,
                                   Provider<LocationAnnotationFactory> nameCheckerProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
        this.checkerProvider = checkerProvider;
        this.contextProvider = contextProvider;
        this.emailCheckerProvider = emailCheckerProvider;
        this.nameCheckerProvider = nameCheckerProvider;
    }

    /**
     * Static shortcut that takes the same parameters, in the same order, as the constructor.
     */
    public static ContactValidatorFactory create(Provider<MapFactory> sessionProvider,
                                                 Provider<AppSettings> serviceProvider, Provider<LocationStore> storeProvider,
                                                 Provider<LineAnnotationBuilder> checkerProvider, Provider<Context> contextProvider,
                                                 Provider<TripMarkerBuilder> emailCheckerProvider,
                                                 Provider<LocationAnnotationFactory> nameCheckerProvider) {
        return new ContactValidatorFactory(sessionProvider, serviceProvider, storeProvider,
                checkerProvider, contextProvider, emailCheckerProvider, nameCheckerProvider);
    }

    /**
     * Because Provider is used raw, get() returns Object and callers cast it to ContactValidator.
     */
    @Override
    public Object get() {
        // Arguments follow ContactValidator's constructor order, with the Context fifth, between
        // the route builder and the event builder.
        final ContactValidator contactValidator = new ContactValidator(this.sessionProvider.get(),
                this.serviceProvider.get(),
                this.storeProvider.get(),
                this.checkerProvider.get(),
                this.contextProvider.get(),
                this.emailCheckerProvider.get(),
                this.nameCheckerProvider.get());
        return contactValidator;
    }
}
