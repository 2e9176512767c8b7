/*
 * Names change, creation and delete templates in bio and face forms. Each static lookup asks
 * BasUtils for the preferred biometric type and returns the BIO_ constant when that type is
 * FingerPrint, and null otherwise.
 */
package com.valsaro.bassdk.models;

import android.content.Context;

import com.valsaro.commonssdk.utils.BasUtils;

/**
 * Represents enums of template IDs
 * where each enum has templates for bio and face auth
 **/
public enum TemplateId {
    BIO_AUTH_CHANGE,
    FACE_AUTH_CHANGE,
    BIO_AUTH_CREATION,
    FACE_AUTH_CREATION,
    BIO_AUTH_DELETE,
    FACE_AUTH_DELETE;

    /**
     * Null for a face-only device or one with no biometric feature, so callers must check before
     * use.
     */
    public static TemplateId getBioTemplateChange(Context context) {
        return BasUtils.getPreferredBioMetricType(context).equals(BasUtils.BiometryType.FingerPrint.toString()) ? BIO_AUTH_CHANGE : null;
    }

    public static TemplateId getBioTemplateCreation(Context context) {
        return BasUtils.getPreferredBioMetricType(context).equals(BasUtils.BiometryType.FingerPrint.toString()) ? BIO_AUTH_CREATION : null;
    }

    public static TemplateId getBioTemplateDelete(Context context) {
        return BasUtils.getPreferredBioMetricType(context).equals(BasUtils.BiometryType.FingerPrint.toString()) ? BIO_AUTH_DELETE : null;
    }
}
