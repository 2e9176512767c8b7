// Stand-in for the Apptentive SDK's GooglePlayRatingProvider (not on Maven Central): names the store the rating goes to.
package com.apptentive.android.sdk.module.rating.impl;

public class GooglePlayRatingProvider {
}
