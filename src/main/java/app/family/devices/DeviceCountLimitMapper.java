package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import io.reactivex.functions.Function;

public final class DeviceCountLimitMapper implements Function {
    public final DevicePolicyRepository policy;
    public final DeviceType type;

    public DeviceCountLimitMapper(DevicePolicyRepository devicePolicyRepository, DeviceType deviceType) {
        this.policy = devicePolicyRepository;
        this.type = deviceType;
    }

    /**
     * Returns false when no plan type matches the resolved device type. resolveDeviceType is called once
     * per device and once per plan entry.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Account account = (Account) obj;
        boolean fallback = false;
        // Another device of this type fits while the account holds fewer than the plan's maximum
        int count = 0;
        for (Device device : account.getDevices().values()) {
            if (device.getType() == this.policy.resolveDeviceType(this.type)) {
                count++;
            }
        }
        Boolean result;
        for (PricePlanDeviceType planType : account.getPricePlanCurrent().getTypes()) {
            if (planType.getType() == this.policy.resolveDeviceType(this.type)) {
                // For example, a maximum of 3 with 2 matching devices gives true, and 3 devices
                // gives false.
                result = count < planType.getMaximum() ? true : fallback;
                return result;
            }
        }
        result = Boolean.FALSE;
        return result;
    }
}
