package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * One completed quest row: its description, its reward and the date it was completed.
 */
public final class CellQuestsCompletedQuestEntryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView cellQuestsQuestDescriptionTextView;

  @NonNull
  public final TextView cellQuestsQuestRewardDescriptionTextView;

  @NonNull
  public final TextView cellQuestsQuestCompletionDateTextView;

  public CellQuestsCompletedQuestEntryBinding(@NonNull View rootView,
      @NonNull TextView cellQuestsQuestDescriptionTextView,
      @NonNull TextView cellQuestsQuestRewardDescriptionTextView,
      @NonNull TextView cellQuestsQuestCompletionDateTextView) {
    this.rootView = rootView;
    this.cellQuestsQuestDescriptionTextView = cellQuestsQuestDescriptionTextView;
    this.cellQuestsQuestRewardDescriptionTextView = cellQuestsQuestRewardDescriptionTextView;
    this.cellQuestsQuestCompletionDateTextView = cellQuestsQuestCompletionDateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the views of an inflated row; a missing view throws NullPointerException. */
  @NonNull
  public static CellQuestsCompletedQuestEntryBinding bind(@NonNull View root) {
    TextView description = root.findViewById(R.id.cell_quests_quest_description_text_view);
    TextView reward = root.findViewById(R.id.cell_quests_quest_reward_description_text_view);
    TextView date = root.findViewById(R.id.cell_quests_quest_completion_date_text_view);
    if (description == null || reward == null || date == null) {
      throw new NullPointerException("Missing required view in cell_quests_completed_quest_entry");
    }
    return new CellQuestsCompletedQuestEntryBinding(root, description, reward, date);
  }
}
