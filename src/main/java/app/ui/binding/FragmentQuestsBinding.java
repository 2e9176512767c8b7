package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * The quests list (fragment_quests): the list, its empty state and the add button.
 */
public final class FragmentQuestsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button questsAddQuestButton;

  @NonNull
  public final ImageView questsNoQuestsImage;

  @NonNull
  public final TextView questsNoQuestsText;

  @NonNull
  public final RecyclerView questsRecyclerView;

  public FragmentQuestsBinding(@NonNull ConstraintLayout rootView, @NonNull Button questsAddQuestButton, @NonNull ImageView questsNoQuestsImage, @NonNull TextView questsNoQuestsText, @NonNull RecyclerView questsRecyclerView) {
    this.rootView = rootView;
    this.questsAddQuestButton = questsAddQuestButton;
    this.questsNoQuestsImage = questsNoQuestsImage;
    this.questsNoQuestsText = questsNoQuestsText;
    this.questsRecyclerView = questsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static FragmentQuestsBinding bind(@NonNull View rootView) {
    Button questsAddQuestButton = find(rootView, R.id.quests_add_quest_button);
    ImageView questsNoQuestsImage = find(rootView, R.id.quests_no_quests_image);
    TextView questsNoQuestsText = find(rootView, R.id.quests_no_quests_text);
    RecyclerView questsRecyclerView = find(rootView, R.id.quests_recycler_view);
    return new FragmentQuestsBinding((ConstraintLayout) rootView, questsAddQuestButton, questsNoQuestsImage, questsNoQuestsText, questsRecyclerView);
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
