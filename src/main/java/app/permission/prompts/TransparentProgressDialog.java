/*
 * A ProgressDialog styled with the TransparentProgressDialog theme whose content is replaced by
 * the progress_dialog layout when it is created.
 */
package app.permission.prompts;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.StyleIds;

/**
 * A full-screen progress dialog using the transparent progress dialog style.
 */
public class TransparentProgressDialog extends ProgressDialog {

    public TransparentProgressDialog(Context context) {
        super(context, StyleIds.TransparentProgressDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.progress_dialog);
        // The window is stretched to MATCH_PARENT in both directions after the content is set, so
        // the layout covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
