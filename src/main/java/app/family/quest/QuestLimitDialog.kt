package app.family.quest

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The message that the device already has as many open quests as it allows.
 */
object QuestLimitDialog : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.message(StringResources.reminders_too_many_reminders_message)
            .positiveButton(StringResources.ok)
        return dialog
    }
}
