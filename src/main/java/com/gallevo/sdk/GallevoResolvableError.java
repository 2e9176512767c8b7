package com.gallevo.sdk;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.drive.event.ProblemReport;
import app.drive.event.ProblemType;

/**
 * A settings problem the user can fix on another screen: navigableIntent opens that screen (for
 * example the OnePlus deep optimization setting).
 */
public class GallevoResolvableError extends ProblemReport {

    public final Intent navigableIntent;

    public GallevoResolvableError(ProblemType problemType, Intent navigableIntent) {
        super(problemType);
        this.navigableIntent = navigableIntent;
    }

    /**
     * Writes the type as ProblemReport does, then the intent.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(navigableIntent, flags);
    }

    protected GallevoResolvableError(Parcel in) {
        super(in);
        navigableIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    public static final Parcelable.Creator<GallevoResolvableError> CREATOR =
            new Parcelable.Creator<GallevoResolvableError>() {
                @Override
                public GallevoResolvableError createFromParcel(Parcel source) {
                    return new GallevoResolvableError(source);
                }

                @Override
                public GallevoResolvableError[] newArray(int size) {
                    return new GallevoResolvableError[size];
                }
            };
}
