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

import u2.d.b_2;

/**
 * Adapts the impl DraleTorRepository. Writes go straight to its api, and failures are translated
 * by mappers bound to that repository.
 */
public class DraleTorRepository2 implements DraleTorRepository {

    public app.family.repository.impl.DraleTorRepository repository;
    public b3.d.a.c scheduler;

    public DraleTorRepository2(
        app.family.repository.impl.DraleTorRepository repository, b3.d.a.c scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public b_2 refresh() {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // The field is public and mutable, so this fails fast with NullPointerException before the
        // action captures a null repository.
        Objects.requireNonNull(repository);
        MarkDraleTorDirtyAction action = new MarkDraleTorDirtyAction(repository);
        // Marking pick-me-ups dirty is the head of the chain, and the notifications refresh action
        // is attached after it.
        return new u2.d.f0.e.a.g(action)
            .k(new NotificationsRefreshAction(this));
    }

    @Override
    public b_2 dismiss(long id) {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // The API result goes through DraleTorResponseMapper. Errors are handed to
        // ThrowableMapper, which holds this repository.
        return repository.dataSource.deleteDraleTor(id)
            .m(DraleTorResponseMapper.INSTANCE)
            .s(new ThrowableMapper(repository));
    }

    @Override
    public b_2 save(DraleTor draleTor) {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // Errors go through ThrowableMapper, which holds this repository.
        return repository.dataSource.createDraleTor(draleTor)
            .m(DraleTorResponseMapper.INSTANCE)
            .s(new ThrowableMapper(repository));
    }

    @Override
    public u2.d.h<List<DraleTor>> getPickMeUps(
        DraleTorDeviceRole deviceRole) {
        return repository.getPickMeUps(deviceRole);
    }

    @Override
    public b_2 updateStatus(long id, DraleTorStatus status) {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        return repository.dataSource.updateDraleTorStatus(id, status)
            .m(DraleTorResponseMapper.INSTANCE)
            .s(new ThrowableMapper(repository));
    }

    @Override
    public u2.d.h<List<Device>> getDevices() {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // Failures are handed to DraleTorErrorMapper rather than passed through unchanged.
        return repository.dataSource.getProviders()
            .o((io.reactivex.functions.Function) ListResultMapper.INSTANCE)
            .z(new DraleTorErrorMapper(repository));
    }

    @Override
    public u2.d.h<List<DraleTorNotification>> getNotifications() {
        app.family.repository.impl.DraleTorRepository repository = this.repository;
        // Fails fast before the loader and the mapper each capture the repository.
        Objects.requireNonNull(repository);
        DraleTorNotificationsLoader loader = new DraleTorNotificationsLoader(repository);
        int bufferSize = u2.d.h.a_4;
        u2.d.h notifications = new u2.d.f0.e.b.w<>(loader);
        NotificationsMapper mapper = new NotificationsMapper(repository);
        int mapperBufferSize = u2.d.h.a_4;
        return notifications.p(mapper, false, mapperBufferSize, mapperBufferSize);
    }
}
