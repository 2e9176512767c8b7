package app.family.quest

import android.view.View
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SaveQuestClickListener(
  @JvmField val fragment: AddQuestFragment
) : View.OnClickListener {

  override fun onClick(v: View) {
    fragment.setProgressVisible(true)

    if (!fragment.isEditMode()) {
      // Only new quests get an id, the current time in milliseconds, so edits keep theirs.
      fragment.quest.id = System.currentTimeMillis().toString()

    } else {

      // Mark the quest completed once its current stars equal the picked value.
      if (fragment.quest.currentStars.toInt() == fragment.starsNumberPicker.value) {
        fragment.quest.completed = true
      }
    }

    // Form text is trimmed before saving.
    fragment.quest.apply {
      title = fragment.questDescription.text.toString().trim()
      reward = fragment.questRewardDescription.text.toString().trim()
      totalStars = fragment.starsNumberPicker.value
    }

    // Kept in disposables so the subscription can be disposed with the fragment; the save runs in
    // the background.
    fragment.disposables.add(
        fragment.viewModel.updateQuest(fragment.udid, fragment.quest)
            .subscribeOn(fragment.schedulerProvider.defaultDispatcher())
            .observeOn(fragment.schedulerProvider.ioDispatcher())
            .subscribe(
                Action {
                  if (fragment.isEditMode()) fragment.analytics.logEvent("QuestUpdatedSuccess")
                  else fragment.analytics.logEvent("QuestCreatedSuccess")

                  // Hide progress before popping; if fragmentManager is null the pop is skipped.
                  fragment.setProgressVisible(false)
                  fragment.fragmentManager?.popBackStack()
                },
                Consumer<Throwable> { fragment.handleError(it) }
            )
    )
  }
}
