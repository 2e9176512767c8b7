package com.telleria.circlehome.dashboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** Covers the dashboard's web view with a progress indicator while the dashboard page loads. */
public class LoadingFragment extends Fragment {

    private WebView webView;

    public LoadingFragment() {
    }

    public LoadingFragment(WebView webView) {
        this.webView = webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setClickable(true);
        ProgressBar progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** Back while loading: the load stops and the app goes to the background (the page stays). */
    public void handleBackPress() {
        if (webView != null) {
            webView.stopLoading();
        }
        if (getActivity() != null) {
            getActivity().moveTaskToBack(true);
        }
    }
}
