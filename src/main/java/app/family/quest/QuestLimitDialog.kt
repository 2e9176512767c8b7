package app.family.quest

import app.resources.StringResources
import b.a.a.d

/**
 * The message that the device already has as many open quests as it allows.
 */
object QuestLimitDialog : x2.o.b.l<d, d> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as d)

    override fun invoke(dialog: d): d {
        dialog.message(StringResources.reminders_too_many_reminders_message)
            .positiveButton(StringResources.ok)
        return dialog
    }
}
