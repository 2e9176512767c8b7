/*
 * Takes linked account details and returns a Single: when the first listed device qualifies, the
 * account repository links that id and, after the link completes, the same id is emitted through a
 * ValueCallable. Otherwise it logs and returns a Single that fails with a RepositoryException of
 * unknown error type.
 */
package app.provision.sharedsecret;

import android.text.TextUtils;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;
import com.dallenia.safepath.family.core.data.model.SubDevice;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;

public final class LinkedDeviceFunction implements io.reactivex.functions.Function {
    public final DeviceType deviceType;
    public final ProvisionDependencies dependencies;

    @Override
    public final Object apply(Object obj) {
        Single single;
        ProvisionDependencies dependencies2 = this.dependencies;
        DeviceType deviceType2 = this.deviceType;
        LinkedAccountDetails linkedAccountDetails = (LinkedAccountDetails) obj;
        Objects.requireNonNull(dependencies2);
        // Only the first linked device is accepted, and only if it has an id and the expected type
        if (linkedAccountDetails != null && linkedAccountDetails.getDevices() != null && !linkedAccountDetails.getDevices().isEmpty() && linkedAccountDetails.getDevices().get(0) != null && !TextUtils.isEmpty(((SubDevice) linkedAccountDetails.getDevices().get(0)).getId()) && ((SubDevice) linkedAccountDetails.getDevices().get(0)).getType() == deviceType2) {
            // For details listing devices [{id "d1", type Wearable}] and a deviceType of Wearable
            // this yields "d1"; the same list with any other deviceType, an empty list or a blank
            // id goes to the error branch.
            String id = ((SubDevice) linkedAccountDetails.getDevices().get(0)).getId();
            ValueCallable valueCallable = new ValueCallable(id);
            single = dependencies2.accountRepository.linkAccount(id).andThen(new SingleFromCallable(valueCallable));
        } else {
            timber.log.Timber.e("Failed to get the device being provisioned from linked account.", new Object[0]);
            // justCallable hands every subscriber the same exception instance.
            single = new io.reactivex.internal.operators.single.SingleError(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(ErrorType.UNKNOWN_ERROR)));
        }
        return single;
    }

    public LinkedDeviceFunction(ProvisionDependencies dependencies2, DeviceType deviceType2) {
        this.dependencies = dependencies2;
        this.deviceType = deviceType2;
    }
}
