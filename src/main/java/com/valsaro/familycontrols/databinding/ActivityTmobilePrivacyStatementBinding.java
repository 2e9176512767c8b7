package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.webkit.WebView;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_tmobile_privacy_statement.xml: the root and the views its screen uses. */
public final class ActivityTmobilePrivacyStatementBinding implements ViewBinding {
    public final LinearLayout root;
    public final WebView webView;
    public final Button continueButton;

    private ActivityTmobilePrivacyStatementBinding(LinearLayout root) {
        this.root = root;
        this.webView = root.findViewById(R.id.web_view);
        this.continueButton = root.findViewById(R.id.continue_button);
    }

    public static ActivityTmobilePrivacyStatementBinding inflate(LayoutInflater inflater) {
        return new ActivityTmobilePrivacyStatementBinding((LinearLayout) inflater.inflate(R.layout.activity_tmobile_privacy_statement, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
