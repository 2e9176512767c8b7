package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.R;

/**
 * One member of the drive ranking (cell_drive_ranking): avatar, name, score bar and score.
 */
public final class CellDriveRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar rankingProgressBar;

  @NonNull
  public final TextView rankingTextView;

  public CellDriveRankingBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView avatarImageView, @NonNull TextView nameTextView, @NonNull ProgressBar rankingProgressBar, @NonNull TextView rankingTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.nameTextView = nameTextView;
    this.rankingProgressBar = rankingProgressBar;
    this.rankingTextView = rankingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDriveRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDriveRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_drive_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static CellDriveRankingBinding bind(@NonNull View rootView) {
    CircularImageView avatarImageView = find(rootView, R.id.avatar_image_view);
    TextView nameTextView = find(rootView, R.id.name_text_view);
    ProgressBar rankingProgressBar = find(rootView, R.id.ranking_progress_bar);
    TextView rankingTextView = find(rootView, R.id.ranking_text_view);
    return new CellDriveRankingBinding((ConstraintLayout) rootView, avatarImageView, nameTextView, rankingProgressBar, rankingTextView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
