/*
 * Carries one IamProfile behind a getter; there is no setter or constructor, and the field starts
 * as null.
 */
package com.valsaro.tmoid.sdk.impl.network.models;

import com.valsaro.tmoid.sdk.impl.userInfoDetails.IamProfile;

public class ProfileResponse {
    IamProfile iamProfile;
    public IamProfile getIamProfile() {
        return iamProfile;
    }
}
