/*
 * Groups device, settings, policy and permission collaborators to answer device questions. It
 * picks at most two devices by udid, and it passes feature-interval and continuous-tracking checks
 * to the RealTimeTracker.
 */
package app.location.tracking;

import app.core.PermissionChecker;
import app.family.devicetracking.RealTimeTracker;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.DraleTorRepository;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelector {

    public DeviceRepository devices;
    public DraleTorRepository draleTorService;
    public String key;
    public RealTimeTracker policy;
    public PermissionChecker sessionManager;
    public DeviceAccessPolicy profileStore;
    public dagger.Lazy<b.u.a.f> navigatorProvider;
    
    public DeviceSelector(DeviceAccessPolicy profileStore, DeviceRepository devices, DraleTorRepository settings, String key, RealTimeTracker policy, PermissionChecker sessionManager, dagger.Lazy<b.u.a.f> navigatorProvider) {
        this.profileStore = profileStore;
        this.devices = devices;
        this.draleTorService = settings;
        this.key = key;
        this.policy = policy;
        this.sessionManager = sessionManager;
        this.navigatorProvider = navigatorProvider;
	}

	public List<Device> findDevicesByUdid(String sourceUdid, String targetUdid) {
        List<Device> selection = new ArrayList<>();
        for(Device device : devices.getAll()) {
	        // A device matches when its udid equals either argument. equals is called on the
	        // device's udid, so a null argument never matches.
	        boolean udidFound = device.getUdid().equals(sourceUdid) || device.getUdid().equals(targetUdid);
	        if (udidFound) {
	        	selection.add(device);
	        	// The loop stops at the second match, in the repository's iteration order, and
	        	// duplicates are not merged. For example, devices A(s), B(s) and C(t) searched
	        	// with source s and target t give [A, B], so C is never returned.
	        	if (selection.size() == 2) {
	        		break;
		        }
	        }
        }
        // The list can hold zero, one or two devices, so callers cannot assume one device per
        // udid.
        return selection;
	}

	public boolean hasFeature(int feature) {
		// Delegates entirely to the tracker; the integer's meaning is defined there.
		return policy.isIntervalValid(feature);
	}

	public boolean canAccess(Device viewerDevice) {
		return policy.canTrackContinuously(viewerDevice);
	}
}
