/*
 * Holds five per-category star ratings for a drive and passes them through Android Parcels. Each
 * rating starts as NOT_AVAILABLE until set. writeToParcel writes the five enum names in one fixed
 * order, and the private Parcel constructor reads them back in that order through valueOf. CREATOR
 * is Android's entry point for rebuilding a score. equals, hashCode and toString all cover the
 * same five fields.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallevo.sdk.GallevoStarRating;

import app.helpers.Helpers;

public class DriveScore implements Parcelable {

    /**
     * Every rating has a default, so a freshly built score can be parcelled without setting
     * anything.
     */
    public GallevoStarRating aggressiveAccelerationRating = GallevoStarRating.NOT_AVAILABLE;

    public GallevoStarRating hardBrakeRating = GallevoStarRating.NOT_AVAILABLE;

    public GallevoStarRating speedingRating = GallevoStarRating.NOT_AVAILABLE;

    public GallevoStarRating hardTurnRating = GallevoStarRating.NOT_AVAILABLE;

    public GallevoStarRating phoneHandlingRating = GallevoStarRating.NOT_AVAILABLE;

    public DriveScore() {}

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null rating makes name() throw; this order must match DriveScore(Parcel).
        out.writeString(aggressiveAccelerationRating.name());
        out.writeString(hardBrakeRating.name());
        out.writeString(speedingRating.name());
        out.writeString(hardTurnRating.name());
        out.writeString(phoneHandlingRating.name());
    }

    @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || DriveScore.class != o.getClass()) return false;

    DriveScore that = (DriveScore) o;

    // Ratings are enum constants, so identity comparison is enough.
    if (aggressiveAccelerationRating != that.aggressiveAccelerationRating) return false;
    if (hardBrakeRating != that.hardBrakeRating) return false;
    if (speedingRating != that.speedingRating) return false;
    if (hardTurnRating != that.hardTurnRating) return false;
    return phoneHandlingRating == that.phoneHandlingRating;
  }

  @Override
  public int hashCode() {
    // The null checks keep hashCode from throwing when a rating has been set to null.
    int result = aggressiveAccelerationRating != null ? aggressiveAccelerationRating.hashCode() : 0;
    result = 31 * result + (hardBrakeRating != null ? hardBrakeRating.hashCode() : 0);
    result = 31 * result + (speedingRating != null ? speedingRating.hashCode() : 0);
    result = 31 * result + (hardTurnRating != null ? hardTurnRating.hashCode() : 0);
    result = 31 * result + (phoneHandlingRating != null ? phoneHandlingRating.hashCode() : 0);
    return result;
  }

  @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Produces one line of label and rating pairs, comma separated, in the same order as the
        // parcel layout.
        return Helpers.newBuilder("AggressiveAcceleration Rating=")
            .append(aggressiveAccelerationRating)
            .append(", HardBrake Rating=")
            .append(hardBrakeRating)
            .append(", Speeding Rating=")
            .append(speedingRating)
            .append(", HardTurn Rating=")
            .append(hardTurnRating)
            .append(", PhoneHandling Rating=")
            .append(phoneHandlingRating)
            .toString();
    }

 private DriveScore(Parcel in) {
        // valueOf throws IllegalArgumentException if a written name has no matching constant.
        aggressiveAccelerationRating = GallevoStarRating.valueOf(in.readString());
        hardBrakeRating = GallevoStarRating.valueOf(in.readString());
        speedingRating = GallevoStarRating.valueOf(in.readString());
        hardTurnRating = GallevoStarRating.valueOf(in.readString());
        phoneHandlingRating = GallevoStarRating.valueOf(in.readString());
    }

    public static final Parcelable.Creator<DriveScore> CREATOR = new Parcelable.Creator<DriveScore>() {
        public DriveScore createFromParcel(Parcel in) {
             return new DriveScore(in);
         }

        public DriveScore[] newArray(int size) {
            return new DriveScore[size];
        }
    };
}
