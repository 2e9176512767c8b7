package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * One ongoing quest row: its description, its reward and the button that claims it.
 */
public final class CellQuestsOngoingQuestEntryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView cellQuestsQuestDescriptionTextView;

  @NonNull
  public final TextView cellQuestsQuestRewardDescriptionTextView;

  @NonNull
  public final Button cellQuestsRewardButton;

  public CellQuestsOngoingQuestEntryBinding(@NonNull View rootView,
      @NonNull TextView cellQuestsQuestDescriptionTextView,
      @NonNull TextView cellQuestsQuestRewardDescriptionTextView,
      @NonNull Button cellQuestsRewardButton) {
    this.rootView = rootView;
    this.cellQuestsQuestDescriptionTextView = cellQuestsQuestDescriptionTextView;
    this.cellQuestsQuestRewardDescriptionTextView = cellQuestsQuestRewardDescriptionTextView;
    this.cellQuestsRewardButton = cellQuestsRewardButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the views of an inflated row; a missing view throws NullPointerException. */
  @NonNull
  public static CellQuestsOngoingQuestEntryBinding bind(@NonNull View root) {
    TextView description = root.findViewById(R.id.cell_quests_quest_description_text_view);
    TextView reward = root.findViewById(R.id.cell_quests_quest_reward_description_text_view);
    Button button = root.findViewById(R.id.cell_quests_reward_button);
    if (description == null || reward == null || button == null) {
      throw new NullPointerException("Missing required view in cell_quests_ongoing_quest_entry");
    }
    return new CellQuestsOngoingQuestEntryBinding(root, description, reward, button);
  }
}
