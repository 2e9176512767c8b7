/*
 * Device repository backed by a cached Account, a device store and the device REST API.
 * Synchronous reads block on the first account from accountStore and fall back to null, a
 * placeholder device or an empty list when nothing arrives. Reactive writes call deviceApi, pass
 * responses to small mapper classes that receive this repository, and route failures through
 * ErrorUnwrapper or the repository error mappers. currentUdid is the default target of get,
 * refresh, fetch and code confirmation.
 */
package app.family.devices;

import app.family.devicetracking.DeviceDataCollector;
import app.core.SessionManager;
import api.DeviceApi;
import app.family.repository.impl.CrudRepository;
import app.location.api.LocationGeocoder;
import app.ui.util.DeviceUtils;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.command.DeviceCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import io.reactivex.Completable;

public class DeviceRepositoryImpl implements DeviceRepository {
    public final AppSettings appSettings;
    public final c3.a0 appConfig;
    public final CrudRepository<Object, Account> accountStore;
    public final LocationGeocoder locationGeocoder;
    public final b3.d.a.c eventBus;
    public final DeviceAccessPolicy deviceAccessPolicy;
    public final CrudRepository<String, Device> deviceStore;
    public final DeviceApi deviceApi;
    public final DeviceDataCollector deviceDataCollector;
    /**
     * dagger.Lazy defers creating the message repository until get() is first called, which
     * happens in deleteDevice.
     */
    public final dagger.Lazy<MessageRepository> messageRepositoryProvider;
    /**
     * Udid of the device running the app, fixed for the repository's lifetime.
     */
    public final String currentUdid;
    public final Gson gson;

    public DeviceRepositoryImpl(CrudRepository<Object, Account> crudRepository, CrudRepository<String, Device> deviceCrudRepository, DeviceApi deviceApi, b3.d.a.c eventBus, String currentUdid, c3.a0 appConfig, LocationGeocoder locationGeocoder, AppSettings appSettings, dagger.Lazy<MessageRepository> messageRepositoryProvider, DeviceDataCollector deviceDataCollector, DeviceAccessPolicy deviceAccessPolicy1, Gson gson1) {
        this.accountStore = crudRepository;
        this.deviceStore = deviceCrudRepository;
        this.deviceApi = deviceApi;
        this.eventBus = eventBus;
        this.currentUdid = currentUdid;
        this.appConfig = appConfig;
        this.locationGeocoder = locationGeocoder;
        this.appSettings = appSettings;
        this.deviceDataCollector = deviceDataCollector;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.deviceAccessPolicy = deviceAccessPolicy1;
        this.gson = gson1;
    }

    @Override
    public Completable refreshCurrentDevice() {
        return refreshDevice(currentUdid);
    }

    @Override
    public Device findDeviceByUdid(String udid) {
        try {
            // blockingFirst waits for the first cached account. If the stream completes with none
            // it throws NoSuchElementException, which is caught below and gives null.
            Account account = (Account) accountStore.get(null).onErrorResumeNext(ErrorToEmptyHandler.INSTANCE).blockingFirst();
            // A null or empty device map also gives null, so callers must treat null as "unknown
            // udid" in every case.
            if (account.getDevices() != null && !account.getDevices().isEmpty()) {
                return (Device) account.getDevices().get(udid);
            }
        } catch (NoSuchElementException e) {
            timber.log.Timber.w(e);
        }
        return null;
    }

    @Override
    public io.reactivex.Single<Device> updateDevice(Device device) {
        // The stored result is mapped back to a Device by DeviceFetchMapper, and failures go
        // through SingleRepositoryErrorMapper.
        return deviceStore.update(device).flatMapSingle(new DeviceFetchMapper(this)).onErrorResumeNext(SingleRepositoryErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Single<Device> refreshDevices() {
        // SessionErrorHandler only observes a failure; doOnError lets the error continue to the
        // subscriber.
        return fetchDevice(currentUdid).doOnError(SessionErrorHandler.INSTANCE);
    }

    @Override
    public io.reactivex.Maybe<Device> patchDevice(String udid, s2.j.l.c<Boolean, String> descriptor) {
        // The request is sent only when a_4 is TRUE and b_4 is non-null. A null a_4 counts as no
        // change, and the method completes empty with no network call.
        if (descriptor.a_4 == null || !descriptor.a_4 || descriptor.b_4 == null) {
            Object[] args = {udid};
            timber.log.Timber.d("udid:%s|patch doesn't have any differences.", args);
            return (io.reactivex.Maybe<Device>) (io.reactivex.Maybe) io.reactivex.Maybe.empty();
        } else {
            // b_4 becomes the request body, labelled with the JSON Patch media type, and
            // DeviceUpdateMapper maps the response.
            return deviceApi.updateDevice(udid, okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json-patch+json"), descriptor.b_4))
                    .flatMapMaybe(new DeviceUpdateMapper(this));
        }
    }

    @Override
    public io.reactivex.Flowable<List<Device>> observeDevices() {
        // Emits a fresh device list each time the cached account emits.
        return accountStore.get(null).onErrorResumeNext(ErrorToEmptyMapper2.INSTANCE).map(AccountDevicesMapper.INSTANCE);
    }

    @Override
    public Completable refreshDevice(String udid) {
        // Each store result for the udid goes to DeviceLookupMapper. The Completable finishes when
        // the lookup and every mapped Completable have finished.
        return deviceStore.get(udid).flatMapCompletable(new DeviceLookupMapper(this));
    }

    @Override
    public Device get() {
        // A missing current device is treated as a broken session. A logged-in user is logged out,
        // and a placeholder Device with empty SmartPhoneData is returned so this method never
        // returns null.
        Device device = findDeviceByUdid(currentUdid);
        if (device == null) {
            Object[] args = {};
            timber.log.Timber.e("get() returned no device", args);
            SessionManager sessionManager = SessionManager.INSTANCE;
            if (sessionManager.isLoggedIn()) {
                sessionManager.forceLogout();
            }
            Device emptyDevice = new Device();
            emptyDevice.setData(new SmartPhoneData());
            return emptyDevice;
        }
        return device;
    }

    @Override
    public List<Device> getAll() {
        try {
            // The values are copied into a new list, so callers can change it without touching the
            // account's map. A missing account gives an immutable empty list.
            Account account = (Account) accountStore.get(null).onErrorResumeNext(ErrorSuppressor.INSTANCE).blockingFirst();
            return new ArrayList<>(account.getDevices().values());
        } catch (NoSuchElementException e) {
            timber.log.Timber.w(e);
            return Collections.emptyList();
        }
    }

    @Override
    public io.reactivex.Flowable<List<Device>> observeDevicesByProfile(Long profileId) {
        // DevicesByProfileFilter is applied to every list observeDevices emits.
        return observeDevices().map(new DevicesByProfileFilter(profileId));
    }

    @Override
    public Device getRouterDevice() {
        // Returns the first Router-typed device in the map's iteration order, or null when there
        // is none.
        for (Device device : getAll()) {
            if (device.getType() == DeviceType.Router) {
                return device;
            }
        }
        return null;
    }

    @Override
    public Completable refreshAllDevices() {
        // Every stored device goes through ProvisionGroupsMapper; the result completes when all of
        // the mapped Completables complete.
        return deviceStore.getAll().flatMapCompletable(new ProvisionGroupsMapper(this));
    }

    @Override
    public Completable sendDeviceCommand(String udid, DeviceCommand command) {
        // LoggingErrorMapper checks the response. Errors from the call or from the mapper then
        // pass through ErrorUnwrapper.
        return deviceApi.sendDeviceCommand(udid, command)
                .flatMapCompletable(new LoggingErrorMapper(this)).onErrorResumeNext(new ErrorUnwrapper(this));
    }

    @Override
    public Completable uploadDeviceImage(String udid, byte[] realImageBytes) {
        // The bytes are sent unchanged under the image/png label; no format check happens here.
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("image/png");
        return deviceApi.uploadDeviceImage(udid, okhttp3.RequestBody.create(mediaType, realImageBytes))
                .flatMapCompletable(new RepositoryErrorMapper2(this)).onErrorResumeNext(new ErrorUnwrapper(this));
    }

    @Override
    public boolean hasRouter() {
        // The && short-circuits, so the blocking policy call runs only when hasAnyRouter is true.
        // blockingGet rethrows any policy error.
        return hasAnyRouter() && (Boolean) deviceAccessPolicy.canReplaceDeviceType(DeviceType.Router).blockingGet();
    }

    @Override
    public io.reactivex.Single<Device> renameDevice(String udid, String name) {
        Device newDevice = new Device();
        newDevice.setName(name);
        // Diffs a Device holding only the new name against a blank Device, so the patch can
        // contain the name field alone.
        s2.j.l.c<Boolean, String> descriptor = DeviceUtils.createJsonPatch(newDevice, new Device());
        if (Objects.equals(descriptor.a_4, Boolean.TRUE) && descriptor.b_4 != null) {
            // Unlike patchDevice, this body is labelled application/json. DeviceBindMapper
            // receives the udid together with the response.
            return deviceApi.updateDevice(udid, okhttp3.RequestBody.create(
                    okhttp3.MediaType.parse("application/json"), descriptor.b_4)).flatMap(new DeviceBindMapper(this, udid))
                    .onErrorResumeNext(RepositoryErrorMapper6.INSTANCE);
        } else {
            Object[] args = {udid};
            timber.log.Timber.d("udid:%s|patch doesn't have any differences.", args);
            // With no change detected no request is sent. The unsaved placeholder that holds only
            // the name is returned in place of a stored device.
            return new io.reactivex.internal.operators.single.SingleJust<>(newDevice);
        }
    }

    @Override
    public Completable deleteDevice(Device device, boolean deviceOnly) {
        // Built eagerly: messageRepositoryProvider.get() runs when deleteDevice is called, not on
        // subscription. The chain removes the device from the account through
        // AccountDeviceRemover, then deletes its messages by udid.
        Completable accountUpdate = accountStore.get(null)
                .flatMapCompletable(new AccountDeviceRemover(this, device))
                .andThen(messageRepositoryProvider.get().deleteMessages(device.getUdid()));
        if (!deviceOnly) {
            // The stored device is deleted first, and the account and message cleanup runs only
            // after that delete completes.
            return deviceStore.delete(device).andThen(accountUpdate);
        }
        return accountUpdate;
    }

    @Override
    public io.reactivex.Single<Device> fetchDevice(String udid) {
        // lastOrError keeps the last device produced for the udid. It fails with
        // NoSuchElementException if the account stream completes without a value.
        return accountStore.get(null).flatMapSingle(new DeviceLookupMapper2(udid)).lastOrError();
    }

    @Override
    public Completable saveDevice(Device device) {
        // DeviceRegistrationMapper gets each cached account together with the device to store.
        return accountStore.get(null).flatMapCompletable(new DeviceRegistrationMapper(this, device));
    }

    @Override
    public Completable refreshDeviceState() {
        // Calls the device login endpoint. RepositoryErrorMapperAlt checks the response, and
        // errors pass through ErrorUnwrapper.
        return deviceApi.deviceLogin().flatMapCompletable(new RepositoryErrorMapperAlt(this)).onErrorResumeNext(new ErrorUnwrapper(this));
    }

    @Override
    public io.reactivex.Single<Device> registerDeviceWithCode(String code, String deviceInfo) {
        // The body is a JSON object with string fields code and deviceInfo, serialized by the
        // injected Gson; for example, code "123456" gives {"code":"123456","deviceInfo":...}.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("code", code);
        body.addProperty("deviceInfo", deviceInfo);
        return deviceApi.confirmDevice(currentUdid, okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json"), gson.toJson(body))).flatMap(new DeviceBindMapper(this, currentUdid))
                .onErrorResumeNext(RepositoryErrorMapper6.INSTANCE);
    }

    @Override
    public boolean hasAnyRouter() {
        // True if any device from getAll passes ConfirmedRouterFilter; false for an empty list.
        return getAll().stream().anyMatch(ConfirmedRouterFilter.INSTANCE);
    }

    @Override
    public Completable refreshDeviceProfiles() {
        // Order matters: fetch the current device, let deviceDataCollector derive data from it,
        // then apply that result through DeviceSmartPhoneUpdater.
        return refreshDevices().flatMap(deviceDataCollector::collectDeviceData)
                .flatMapCompletable(new DeviceSmartPhoneUpdater(this));
    }

    @Override
    public List<Device> getDevicesByProfile(Long profileId) {
        ArrayList<Device> profileDevices = new ArrayList<>();
        for (Device device : getAll()) {
            // Objects.equals lets a null profileId match devices that have no profile.
            if (Objects.equals(device.getProfile(), profileId)) {
                profileDevices.add(device);
            }
        }
        return profileDevices;
    }
}
