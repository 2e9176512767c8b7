/*
 * Implements DraleTorRepository over the impl repository. Pick-ups pass straight through, and
 * dismiss, save and updateStatus call its dataSource and reduce the response with
 * DraleTorResponseMapper. Device providers are flattened with ListResultMapper, and notifications
 * are loaded on each subscription and expanded through NotificationsMapper.
 */
package app.family.devices;

import app.family.repository.impl.DraleTorErrorMapper;
import app.family.repository.impl.ListResultMapper;
import app.family.repository.impl.MarkDraleTorDirtyAction;
import app.family.repository.impl.NotificationsMapper;
import app.family.repository.impl.DraleTorNotificationsLoader;
import app.family.repository.impl.DraleTorResponseMapper;
import app.family.repository.impl.ThrowableMapper;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DraleTor;
import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole;
import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import com.dallenia.safepath.family.core.data.model.DraleTorStatus;

import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;

/**
 * Adapts the impl DraleTorRepository. Writes go straight to its api, and failures are translated
 * by mappers bound to that repository.
 */
public class DraleTorRepository2 implements DraleTorRepository {

    /**
     * Each method copies this field to a local before building its chain, so the chain holds that
     * repository even if the field is reassigned later.
     */
    public app.family.repository.impl.DraleTorRepository repository;
    public b3.d.a.c scheduler;

    public DraleTorRepository2(
        app.family.repository.impl.DraleTorRepository repository, b3.d.a.c scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    /**
     * Nothing runs until the Completable is subscribed; each subscription first runs
     * MarkDraleTorDirtyAction, and NotificationsRefreshAction runs only when that action finishes
     * without throwing.
     */
    @Override
    public Completable refresh() {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // A null repository throws at call time rather than when the Completable is subscribed.
        Objects.requireNonNull(repository);
        MarkDraleTorDirtyAction action = new MarkDraleTorDirtyAction(repository);
        return new io.reactivex.internal.operators.completable.CompletableFromAction(action)
            .doOnComplete(new NotificationsRefreshAction(this));
    }

    /**
     * Deletes by id. A null repository field throws NullPointerException here at call time,
     * through the dataSource access.
     */
    @Override
    public Completable dismiss(long id) {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // The API result goes through DraleTorResponseMapper. Errors are handed to
        // ThrowableMapper, which holds this repository.
        return repository.dataSource.deleteDraleTor(id)
            .flatMapCompletable(DraleTorResponseMapper.INSTANCE)
            .onErrorResumeNext(new ThrowableMapper(repository));
    }

    @Override
    public Completable save(DraleTor draleTor) {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // Errors go through ThrowableMapper, which holds this repository.
        return repository.dataSource.createDraleTor(draleTor)
            .flatMapCompletable(DraleTorResponseMapper.INSTANCE)
            .onErrorResumeNext(new ThrowableMapper(repository));
    }

    /**
     * Delegates directly to the impl repository and adds no error mapping of its own.
     */
    @Override
    public io.reactivex.Flowable<List<DraleTor>> getPickMeUps(
        DraleTorDeviceRole deviceRole) {
        return repository.getPickMeUps(deviceRole);
    }

    /**
     * Same chain as dismiss and save: the status update for the id goes through
     * DraleTorResponseMapper, and any error goes to a new ThrowableMapper over this repository.
     */
    @Override
    public Completable updateStatus(long id, DraleTorStatus status) {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        return repository.dataSource.updateDraleTorStatus(id, status)
            .flatMapCompletable(DraleTorResponseMapper.INSTANCE)
            .onErrorResumeNext(new ThrowableMapper(repository));
    }

    /**
     * Reads the providers list and flattens it into a Flowable of devices with ListResultMapper.
     */
    @Override
    public io.reactivex.Flowable<List<Device>> getDevices() {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // Failures are handed to DraleTorErrorMapper rather than passed through unchanged.
        return repository.dataSource.getProviders()
            .flatMapPublisher((io.reactivex.functions.Function) ListResultMapper.INSTANCE)
            .onErrorResumeNext(new DraleTorErrorMapper(repository));
    }

    /**
     * FlowableFromCallable calls the loader once per subscription. Each loaded value is
     * flat-mapped through NotificationsMapper with errors not delayed (false) and the default
     * buffer size used for both maximum concurrency and prefetch.
     */
    @Override
    public io.reactivex.Flowable<List<DraleTorNotification>> getNotifications() {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        Objects.requireNonNull(repository);
        DraleTorNotificationsLoader loader = new DraleTorNotificationsLoader(repository);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.Flowable notifications = new io.reactivex.internal.operators.flowable.FlowableFromCallable<>(loader);
        NotificationsMapper mapper = new NotificationsMapper(repository);
        int mapperBufferSize = io.reactivex.Flowable.bufferSize();
        return notifications.flatMap(mapper, false, mapperBufferSize, mapperBufferSize);
    }
}
