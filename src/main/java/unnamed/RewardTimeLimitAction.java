/*
 * Callback for two dialog buttons, with $this cast to EditProfileBackDialogFunction and its
 * getActivity() as the target. Id 0 only calls finish, and id 1 calls saveRewards(false). Both
 * check the dialog argument with checkNotNullExpressionValue first and return Unit.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity;

import app.family.reward.listeners.EditProfileBackDialogFunction;

// Dialog button callback; the id picks the button: 0 closes the editor, 1 saves the time limit.
public final class RewardTimeLimitAction extends x2.o.c.k implements x2.o.b.l<MaterialDialog, kotlin.Unit> {
    /**
     * Only 0 and 1 are handled; other values throw NullPointerException.
     */
    public final int $id;
    public final Object $this;

    public RewardTimeLimitAction(int id, Object _this) {
        super(1);
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final Object d(Object arg) {
        MaterialDialog builder = (MaterialDialog)arg;
        int id = this.$id;
        switch (id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "it");
                ((EditProfileBackDialogFunction) this.$this).getActivity().finish();
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "it");
                // Saves the rewards (skipBackPress false).
                ((EditProfileBackDialogFunction) this.$this).getActivity().saveRewards(false);
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
