/*
 * Responds to the hub's bottom menu showing and hiding. It sets the center button's content
 * description from one of two strings and asks FamilyHubFragment to show or dismiss the invite
 * tooltip. The fragment adds this listener in onActivityCreated and removes it in onDestroyView.
 */
package app.family.history.di

import app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dallenia.safepath.family.core.component.bottommenu.BottomMenuView

class HubBottomMenuListener(
    private val button: FloatingActionButton,
    private val fragment: FamilyHubFragment
) : BottomMenuView.BottomMenuListener {
    override fun onMenuShown() {
        button.contentDescription =
            fragment.getString(R.string.view_family_hub_open_bottom_menu_content_description)
        fragment.showInviteTooltip()
    }

    override fun onMenuHidden() {
        button.contentDescription =
            fragment.getString(R.string.view_family_hub_close_bottom_menu_content_description)
        fragment.dismissTooltip(fragment)
    }

}
