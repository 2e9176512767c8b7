/*
 * Binds an explanation screen: a custom explanation view, a primary button and a message text
 * inside a constraint-layout root, which a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dallenia.safepath.family.core.component.ExplanationView;

public final class ExplanationBinding3 implements s2.f0.a {
    public final ExplanationView explanationView;
    public final Button primaryButton;
    public final ConstraintLayout root;
    public final TextView messageText;

    /**
     * topGuide and the toolbar binding are accepted but not kept. actionButton is stored as
     * primaryButton and bodyText as messageText.
     */
    public ExplanationBinding3(ConstraintLayout root, Guideline topGuide, Button actionButton,
                               TextView bodyText, ExplanationView explanationView, ToolbarBinding toolbar) {
        this.root = root;
        this.primaryButton = actionButton;
        this.messageText = bodyText;
        this.explanationView = explanationView;
    }

    @Override
    public View a() {
        return root;
    }
}
