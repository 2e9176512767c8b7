/*
 * Bundles ProblemReport and ProblemFlag lists into one Parcelable and exposes both lists as
 * read-only views. writeToParcel writes the reports and then the flags with writeList. The private
 * Parcel constructor reads them back in that same order into new ArrayLists, passing each element
 * class's loader so its CREATOR can be found.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the problem reports and problem flags.
 */
public class ProblemSummary implements Parcelable {

  public final List<ProblemReport> types;
  public final List<ProblemFlag> flags;

  /**
   * The lists are wrapped, not copied, so later changes to the caller's lists still show through;
   * a null list throws NullPointerException.
   */
  public ProblemSummary(List<ProblemReport> types, List<ProblemFlag> flags) {
    this.types = Collections.unmodifiableList(types);
    this.flags = Collections.unmodifiableList(flags);
  }

  @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(types);
        out.writeList(this.flags);
    }

    private ProblemSummary(Parcel in) {
        List<ProblemReport> tmpTypes = new ArrayList<>();
        List<ProblemFlag> tmpFlags = new ArrayList<>();
        in.readList(tmpTypes, ProblemReport.class.getClassLoader());
        in.readList(tmpFlags, ProblemFlag.class.getClassLoader());
        types = Collections.unmodifiableList(tmpTypes);
        this.flags = Collections.unmodifiableList(tmpFlags);
    }

    public static final Parcelable.Creator<ProblemSummary> CREATOR = new Creator<ProblemSummary>() {
        @Override
        public ProblemSummary createFromParcel(Parcel source) {
            return new ProblemSummary(source);
        }

        @Override
        public ProblemSummary[] newArray(int size) {
            return new ProblemSummary[size];
        }
    };
}
