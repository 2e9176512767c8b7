/*
 * Performs the manage-connectivity request through the helper library and converts the internal
 * API response into the public ManageConnectivityResponse. call() builds the request from its
 * three inputs. It maps a null response to IllegalStateException, an error response to an error
 * RunnerResponse and a RemoteException to a CommunicationException error. On success it copies the
 * response code, service names, EpdgAddresses and device config. createRunnerResponseObservable()
 * wraps call() for RxJava.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.ServiceName;
import com.valsaro.tmoid.helperlib.sit.http.ServiceNameInternal;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ManageConnectivityTask implements Callable{

    int operation;
    String deviceGroup;
    String akaToken;
    IHelperLibrary helperLibrary;


    public ManageConnectivityTask(int operation, String deviceGroup, String akaToken, IHelperLibrary helperLibrary) {
        Injection.instance().getComponent().inject(this);
        this.operation = operation;
        this.deviceGroup = deviceGroup;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
    }

    @Override
    public RunnerResponse<ManageConnectivityResponse> call() {
        try {
            ManageConnectivityAPIRequest request = new ManageConnectivityAPIRequest(operation, deviceGroup, akaToken);
            ManageConnectivityAPIResponse response = helperLibrary.manageConnectivity(request);

            if (response == null) {
                throw new IllegalStateException("Null 'manageConnectivity' response received!");
            }
            // hasErrors takes priority, so no data is copied from a response that reports errors.
            if (response.hasErrors()) {
                // If the response has errors, return it.
                return RunnerResponse.error(response.getAgentException());
            } else {
                ManageConnectivityResponse manageConnectivityResponse = new ManageConnectivityResponse();
                // Response code and device config are copied even when null, while service names
                // and EpdgAddresses are set only when non-null and otherwise keep the
                // ManageConnectivityResponse defaults.
                manageConnectivityResponse.setResponseCode(response.getResponseCode());
                if(response.getServiceNames() != null)
                    manageConnectivityResponse.setServiceNames(convertToServiceNames(response.getServiceNames()));

                if(response.getEpdgAddresses() != null)
                    manageConnectivityResponse.setEpdgAddresses(Arrays.asList(response.getEpdgAddresses()));

                manageConnectivityResponse.setDeviceConfig(response.getDeviceConfig());

                // Otherwise return the data part.
                return RunnerResponse.success(manageConnectivityResponse);
            }
        } catch (RemoteException e) {
            return RunnerResponse.error(new CommunicationException(e));
        }
    }

    public Observable<RunnerResponse<ManageConnectivityResponse>> createRunnerResponseObservable() {
        // Cold: each subscriber triggers its own call() and so its own request.
        return Observable.fromCallable(this);
    }

    /**
     * Copies appstore URL, client id, package name and service name for each element, keeping
     * order; for example, two internal entries yield a two-element list in the same order, and an
     * empty array gives an empty list. A null element throws NullPointerException, and call()
     * never passes a null array.
     */
    private List<ServiceName> convertToServiceNames(ServiceNameInternal[] internalList){

        List<ServiceName> serviceNames = new ArrayList<>();

        for(ServiceNameInternal internal : internalList){
            ServiceName serviceName = new ServiceName();
            serviceName.setAppstoreUrl(internal.getAppstoreUrl());
            serviceName.setClientId(internal.getClientId());
            serviceName.setPackageName(internal.getPackageName());
            serviceName.setServiceName(internal.getServiceName());

            serviceNames.add(serviceName);
        }

        return serviceNames;
    }
}
