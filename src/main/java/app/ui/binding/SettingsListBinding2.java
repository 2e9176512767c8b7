/*
 * Binds a settings list screen: an action button, an enable switch, a search input, two recycler
 * lists, a section group and title, and two inner layouts. All of these sit under a
 * constraint-layout root that a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsListBinding2 implements s2.f0.a {
    public final Button actionButton;
    public final RecyclerView primaryList;
    public final Group sectionGroup;
    public final TextView sectionTitle;
    public final SwitchCompat enableSwitch;
    public final ConstraintLayout bottomLayout;
    public final RecyclerView secondaryList;
    public final ConstraintLayout sectionLayout;
    public final TextInputEditText searchInput;
    public final ConstraintLayout root;
    public final ImageView iconImage;

    /**
     * Fifteen positional arguments come in and eleven are kept. arrowIcon, inputLayout, footerText
     * and the toolbar binding are dropped.
     */
    public SettingsListBinding2(ConstraintLayout root, Button actionButton, RecyclerView actionList,
                                ImageView logoImage, SwitchCompat toggleSwitch, ConstraintLayout topLayout,
                                ImageView arrowIcon, Group infoGroup, TextView headerText,
                                RecyclerView infoList, TextInputEditText inputField,
                                TextInputLayout inputLayout, ConstraintLayout bottomLayout,
                                TextView footerText, ToolbarBinding toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        // Argument to field: logoImage goes to iconImage, actionList to primaryList, infoGroup to
        // sectionGroup, headerText to sectionTitle and infoList to secondaryList. actionList is
        // the third argument and infoList the tenth.
        this.iconImage = logoImage;
        this.primaryList = actionList;
        this.sectionGroup = infoGroup;
        this.sectionTitle = headerText;
        this.secondaryList = infoList;
        // toggleSwitch fills enableSwitch, topLayout fills sectionLayout and inputField fills
        // searchInput. The switch is the fifth argument, just before topLayout.
        this.enableSwitch = toggleSwitch;
        this.sectionLayout = topLayout;
        this.searchInput = inputField;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public View a() {
        return root;
    }
}
