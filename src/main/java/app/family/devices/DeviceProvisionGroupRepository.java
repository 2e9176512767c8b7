/*
 * Serves device provision groups by profile type from a CRUD cache. The cache is cleared first
 * when a refresh is forced or when the check keyed by ONCE_DEVICE_PROVISION_GROUP_REFRESH returns
 * false. getProvisionGroup and getAll both chain refreshIfStale(false) ahead of their read, so any
 * clear finishes before data is fetched.
 */
package app.family.devices;

import app.family.repository.impl.CrudRepository;
import app.family.repository.impl.ProvisionGroupRepository;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Single;

public class DeviceProvisionGroupRepository implements DeviceProvisionGroupSource {
    public static final int DEFAULT_VALUE;
    public static final long REFRESH_INTERVAL_MILLIS;
    public CrudRepository<Object, DeviceProvisionGroup> groupRepository;

    static {
        DEFAULT_VALUE = 0;
        // One day, 86,400,000 ms, passed as the interval to the check in refreshIfStale.
        REFRESH_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);
    }

    public DeviceProvisionGroupRepository(ProvisionGroupRepository provisionGroupRepository) {
        this.groupRepository = provisionGroupRepository;
    }

    @Override
    public Single<DeviceProvisionGroup> getProvisionGroup(ProfileType profileType) {
        ProfileType profileType2;
        // Built before the type is examined, so the staleness check runs even for types that then
        // throw.
        Completable refreshIfStale = refreshIfStale(false);
        CrudRepository<Object, DeviceProvisionGroup> crudRepository = this.groupRepository;
        int i = profileType.ordinal();
        // Maps by ordinal, so reordering ProfileType constants changes the result. Ordinals 0 and
        // 4 both map to Admin, 1 to Child and 3 to Home. Ordinal 2 and any other value throw
        // synchronously from this call, not inside the returned Single.
        if (i != 0) {
            if (i == 1) {
                profileType2 = ProfileType.Child;
            } else if (i == 2) {
                throw new UnsupportedOperationException("Provisioning for Thing profile type is not supported right now");
            } else if (i == 3) {
                profileType2 = ProfileType.Home;
            } else if (i == 4) {
                profileType2 = ProfileType.Admin;
            } else {
                throw new IllegalArgumentException("unknown profile type");
            }
        } else {
            profileType2 = ProfileType.Admin;
        }
        // firstOrError keeps only the first group emitted and fails with NoSuchElementException if
        // none arrives.
        return refreshIfStale.andThen(crudRepository.get(profileType2)).firstOrError();
    }

    public Completable refreshIfStale(boolean force) {
        if (force || !w2.a.d.b(REFRESH_INTERVAL_MILLIS, "ONCE_DEVICE_PROVISION_GROUP_REFRESH", new w2.a.b_2(0))) {
            // OnceDeviceProvisionRefresh runs only after clearAll completes, so a failed clear
            // never triggers it.
            return this.groupRepository.clearAll().doOnComplete(OnceDeviceProvisionRefresh.INSTANCE);
        }
        return io.reactivex.Completable.complete();
    }

    @Override
    public Single<List<DeviceProvisionGroup>> getAll() {
        // Errors from the clear, the read or DeviceListFallbackMapper all pass to
        // RepositoryErrorMapper.
        return refreshIfStale(false).andThen(this.groupRepository.getAll().firstElement().flatMapSingle(new DeviceListFallbackMapper(this))).onErrorResumeNext(RepositoryErrorMapper.INSTANCE);
    }
}
