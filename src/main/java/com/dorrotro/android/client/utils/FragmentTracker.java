package com.dorrotro.android.client.utils;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps per-ID state for fragments whose instance can be replaced. Updates are queued while no
 * instance is attached and delivered when the next instance's view is created.
 */
public class FragmentTracker {

    private static final String TAG = FragmentData.class.getSimpleName();
    private static final SparseArray<FragmentData> fragments = new SparseArray<>();

    private static FragmentTracker instance;

    public static FragmentTracker getFragmentTracker() {
        if (instance == null) {
            instance = new FragmentTracker();
        }
        return instance;
    }

    public interface FragmentUpdater {
        void update(Fragment runningFragment);
    }

    private class FragmentData {

        private final List<FragmentUpdater> updaters = new ArrayList<>();
        private Fragment fragment;

        FragmentData(final Fragment fragment) {
            this.fragment = fragment;
        }
    }

    private int nextFragmentId = 1;

    public int generateFragmentId() {
        // IDs start at 1 and only increase.
        return nextFragmentId++;
    }

    public void onCreateViewFragment(final int id, final Fragment fragment) {
        final FragmentData fragmentData = fragments.get(id);
        if (fragmentData == null) {
            fragments.put(id, new FragmentData(fragment));
        } else {
            // Queued updaters run against the new instance in the order they were added. They are
            // then dropped, so each runs once.
            fragmentData.fragment = fragment;
            for (final FragmentUpdater updater : fragmentData.updaters) {
                updater.update(fragment);
            }
            fragmentData.updaters.clear();
        }
    }

    /**
     * Removes the fragment associated with the given id if it is marked for removal,
     * or sets the reference to null to avoid memory leaks.
     *
     * @param id the id of the fragment to be detached.
     */
    public void onDetachFragment(final int id) {
        final FragmentData fragmentData = fragments.get(id);
        if (fragmentData == null || fragmentData.fragment == null) {
            Logger.e(TAG, "onDetachFragment called multiple times");
            return;
        }
        // A fragment being removed loses its entry, so later updates for this ID are skipped.
        // Otherwise the entry stays and updates queue until the next onCreateViewFragment.
        if (fragmentData.fragment.isRemoving()) {
            fragments.remove(id);
        } else {
            // Set reference to null to avoid memory leaks.
            fragmentData.fragment = null;
        }
    }

    /**
     * Adds the specified {@link FragmentUpdater} to the list of updaters for the specified fragment ID.
     * If the fragment is currently running, the updater is executed immediately.
     * If the fragment has permanently stopped, the update is skipped.
     *
     * @param id      The ID of the fragment to be updated.
     * @param updater The {@link FragmentUpdater} instance to be executed for the fragment.
     */
    public void updateFragment(final int id, final FragmentUpdater updater) {
        final FragmentData fragmentData = fragments.get(id);
        if (fragmentData == null) {
            // Should not normally be happening... skipping update...
            Logger.w(TAG, "Not updating fragment has been permanently deleted");
        } else if (fragmentData.fragment == null) {
            // No instance is attached, so the updater is held until the next onCreateViewFragment
            // for this ID.
            fragmentData.updaters.add(updater);
        } else {
            updater.update(fragmentData.fragment);
        }
    }

}
