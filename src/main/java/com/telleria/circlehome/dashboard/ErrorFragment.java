package com.telleria.circlehome.dashboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.familycontrols.R;

/**
 * Shown when the dashboard page could not load: a message and a reload button, which closes this
 * page and asks the activity (a ReloadListener) to load again.
 */
public class ErrorFragment extends Fragment {

    /** The screen that can load its page again. */
    public interface ReloadListener {
        void onReloadClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setClickable(true);
        TextView message = new TextView(inflater.getContext());
        message.setText(R.string.cantconnecttocircle);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        Button reload = new Button(inflater.getContext());
        reload.setText(R.string.device_group_try_again);
        reload.setOnClickListener(v -> reload());
        root.addView(reload);
        return root;
    }

    private void reload() {
        if (getActivity() == null) {
            return;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (getActivity() instanceof ReloadListener) {
            ((ReloadListener) getActivity()).onReloadClicked();
        }
    }
}
