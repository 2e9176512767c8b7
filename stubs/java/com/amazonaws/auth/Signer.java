// Stand-in for the AWS SDK's request Signer: names the service and region a request is signed for.
package com.amazonaws.auth;

public interface Signer {
    String getServiceName();

    String getRegionName();
}
