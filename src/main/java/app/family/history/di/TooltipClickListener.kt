/*
 * On click, calls w2.a.d.f with the ONCE_INVITE_FAMILY_TOOLTIP_SHOW string, then asks the fragment
 * to dismiss its tooltip.
 */
package app.family.history.di

import android.view.View

class TooltipClickListener(val fragment: FamilyHubFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel
        w2.a.d.f("ONCE_INVITE_FAMILY_TOOLTIP_SHOW")
        fragment.dismissTooltip(fragment)
    }
}
