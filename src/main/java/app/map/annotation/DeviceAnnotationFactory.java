/*
 * Turns device list entries into map markers for the shared annotation manager. getItem wraps each
 * Device, together with the repository's current device, the owner's profile, the old list size
 * and three tracker flags, into a MapDevice, or yields null when no profile is found.
 * createAnnotation then filters that MapDevice and returns either the cached DeviceMarkerRenderer
 * for the device's udid or a new one. The annotations map comes from the base class, so a device
 * already on the map keeps its renderer instead of getting a second one. MarkerSelectionListener
 * reads pendingCallback to route marker taps.
 */
package app.map.annotation;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.location.LocationStore;
import app.map.api.MapFactory;
import app.resources.DimenRes;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.data.model.MapDevice;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceAnnotationFactory extends AnnotationManager {

    @NonNull
    public DeviceRepository deviceProvider;
    @NonNull
    public DeviceHelper permissionChecker;
    @NonNull
    public DeviceAccessPolicy deviceFilter;
    @NonNull
    public ProfileRepository profileResolver;
    @NonNull
    public RealTimeTracker deviceDetails;

    /**
     * Pixel size from the device_marker_size dimension, handed to every renderer this factory
     * creates.
     */
    public int markerSize;

    /**
     * MarkerSelectionListener casts any non-null value of this field to MapFragment, so only a
     * MapFragment may be stored here.
     */
    @Nullable
    public DeviceAnnotationFactory.Callback pendingCallback;

    /**
     * Build a map annotation factory for device markers.
     *
     * @param context           context for resource lookup
     * @param requestManager    image request manager
     * @param projection        factory for map objects
     * @param salesforceSupport app settings
     * @param tracker           location store
     * @param deviceProvider    device repository
     * @param deviceFilter      filter of policies
     * @param profileResolver   profile repository
     * @param permissionChecker device permission checker for apps per profile
     * @param deviceDetails     device tracker
     */
    public DeviceAnnotationFactory(@NonNull final Context context,
                                   @NonNull final b.g.a.j requestManager,
                                   @NonNull final MapFactory projection,
                                   @NonNull final AppSettings salesforceSupport,
                                   @NonNull final LocationStore tracker,
                                   @NonNull final DeviceRepository deviceProvider,
                                   @NonNull final DeviceAccessPolicy deviceFilter,
                                   @NonNull final ProfileRepository profileResolver,
                                   @NonNull final DeviceHelper permissionChecker,
                                   @NonNull final RealTimeTracker deviceDetails) {
        super(context, requestManager, projection, salesforceSupport, tracker);

        this.deviceProvider = deviceProvider;
        this.deviceFilter = deviceFilter;
        this.profileResolver = profileResolver;
        this.permissionChecker = permissionChecker;
        this.markerSize = context.getResources().getDimensionPixelSize(DimenRes.device_marker_size);
        this.deviceDetails = deviceDetails;
    }

    @Nullable
    @Override
    public Annotation2<Object> createAnnotation(@Nullable final Object data) {
        // A null argument leaves device and profile null, so the method returns null without
        // touching the cache.
        final MapDevice mapEntry = (MapDevice) data;

        final timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("buildAnnotation: %s", mapEntry);

        Device device = null;
        Profile profile = null;
        if (null != mapEntry) {
            device = mapEntry.getDevice();     // Device data to draw
            profile = mapEntry.getProfile();    // Owner of device data
        }

        // Beyond the existing checks, the two type-policy queries block the calling thread through
        // blockingGet, and either one passing is enough. The device data is read as LocationData
        // and must hold a location, the owner profile must share location, and only the default
        // device qualifies.
        DeviceMarkerRenderer deviceItem = null;
        // Check if a device is applicable for plotting on map, accesibility, role, other
        if (null != device
                && permissionChecker.isVisibleOnMap(device)
                && (deviceFilter.canPurgeDeviceType(device.getType()).blockingGet()
                || deviceFilter.canUseDeviceType(device.getType()).blockingGet())
                && null != ((LocationData) device.getData()).getLocation()
                && profile.getData().isShareLocationEnabled()
                && device.isDefault())
        {
            // An existing renderer for this udid is returned as it is, and its state is not
            // refreshed here.
            deviceItem = (DeviceMarkerRenderer) annotations.get(device.getUdid());

            if (null == deviceItem) {

                // The maximum age comes from settings in seconds per device type and is converted
                // to milliseconds, then narrowed to int; for example, 120 s becomes 120000 ms.
                deviceItem = new DeviceMarkerRenderer(
                        context,
                        requestManager,
                        mapFactory,
                        map,
                        deviceDetails,
                        markerSize,
                        (int) TimeUnit.SECONDS.toMillis(settings.getDeviceMaxAge(device.getType())),
                        settings);
                // Add to the loaded annotation set
                if (annotations.putIfAbsent(device.getUdid(), deviceItem) != null) {
                    // If an entry for this udid appeared after the get above, it is overwritten so
                    // that the map holds the renderer being returned.
                    annotations.replace(device.getUdid(), deviceItem);
                }
                logger.i("device added to map: %s", device.getName());
            }
        }
        return deviceItem;
    }

    @Nullable
    @Override
    public Object getItem(int position, int oldSize, @NonNull final List items) {
        final Device newDevice = (Device) items.get(position);
        // The repository's current device is passed as the old device, alongside the new device at
        // this position.
        final Device oldDevice = deviceProvider.get();
        final Profile profile;
        profile = profileResolver.findProfile(newDevice.getProfile());
        // A device whose profile id resolves to no profile yields null, which createAnnotation
        // treats as nothing to draw.
        return (profile != null ? new MapDevice(newDevice, oldDevice, profile, oldSize, deviceDetails.canTrackContinuously(newDevice), deviceDetails.isLowBattery(newDevice), deviceDetails.updateTrackingState(newDevice)) : null);
    }

    @Override
    public void loadAnnotations(@NonNull final List annotations, @Nullable final PointF point, @Nullable final AnnotationManager.UpdateCallback then) {
        super.loadAnnotations(annotations, point, then);
    }

    /**
     * Has no members and only types the object stored in pendingCallback.
     */
    public interface Callback {
    }
}
