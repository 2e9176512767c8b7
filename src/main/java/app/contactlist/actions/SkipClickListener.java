/*
 * Clicking calls AddContactActivity.continueWithContact with null, so the flow continues with no
 * contact string supplied.
 */
package app.contactlist.actions;

import android.view.View;

import com.dallenia.safepath.family.core.activity.detail.contactlist.AddContactActivity;

public final class SkipClickListener implements View.OnClickListener {

    public final AddContactActivity activity;

    public SkipClickListener(AddContactActivity addContactActivity) {
        this.activity = addContactActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.continueWithContact((String) null);
    }
}
