/*
 * Base class for the app's fragments. It logs each lifecycle callback under the subclass's simple
 * name and requires the host activity to implement BaseFragmentListener, through which dialog and
 * progress requests are routed. It also builds the dependency-injection component from a
 * BaseActivity host on first use. onAttach sets the listener and onDetach clears it, so the helper
 * methods reach the activity only while attached and otherwise return null or do nothing.
 * Subclasses supply setupContent, which runs once the activity is created.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import activitybase.BaseActivity;
import app.di.component.FragmentComponent;
import app.network.api.error.ErrorType;

import b.l.e.x.h;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

import s2.b.k.f;
import x2.o.b.l;

public abstract class BaseFragment extends Fragment
{
    public BaseFragmentListener listener;
    /**
     * Holds the runtime class's simple name, so a subclass such as ContactsListFragment logs under
     * its own name.
     */
    public final String screenName;
    private FragmentComponent daggerComponent;

    public BaseFragment()
    {
        screenName = getClass().getSimpleName();
    }

    /**
     * The component is built on the first call and cached; when the host is not a BaseActivity
     * nothing is cached and null is returned, so the next call tries again.
     */
    public FragmentComponent getDaggerComponent()
    {
        if (daggerComponent == null)
        {
            Activity activity = getActivity();

            if (activity instanceof BaseActivity)
            {
                daggerComponent = ((BaseActivity) activity).getActivityComponent()
                        .getFragmentComponentBuilder()
                        .fragment(this)
                        .build();
            }
        }

        return daggerComponent;
    }

    public interface BaseFragmentListener
    {
        MaterialDialog findById(String tag);

        MaterialDialog findByRequest(ErrorType errorType);

        MaterialDialog findByPair(String errorTag, String tag);

        MaterialDialog transform(l<MaterialDialog, MaterialDialog> function);

        void setProgressVisible(boolean showProgress);
    }

    public abstract void setupContent();

    public MaterialDialog findItem(ErrorType errorType)
    {
        // Without a listener, whether before onAttach or after onDetach, no dialog is looked up
        // and null is returned.
        if (listener != null)
        {
            return listener.findByRequest(errorType);
        }
        return null;
    }

    /** The error dialog for an error type (Kotlin fragments' name for findItem). */
    public MaterialDialog showError(ErrorType errorType)
    {
        return findItem(errorType);
    }

    /** A message dialog with the text (Kotlin fragments' name for findItemByName). */
    public MaterialDialog showErrorMessage(String message)
    {
        return findItemByName(message);
    }

    public MaterialDialog findItemByName(String tag)
    {
        if (listener != null)
        {
            return listener.findById(tag);
        }
        return null;
    }

    public void setProgressVisible(boolean visible)
    {
        if (listener != null)
        {
            listener.setProgressVisible(visible);
        }
    }

    /**
     * A value of -1 marks flags or requestCode as unset: flags -1 leaves the intent's flags
     * untouched, and requestCode -1 starts the activity without expecting a result. A null class
     * launches nothing.
     */
    public void launchActivity(Class<? extends f> activity, Bundle extras, int flags, int requestCode)
    {
        if (activity != null)
        {
            Intent intent = new Intent(getActivity(), activity);
            if (extras != null)
            {
                intent.putExtras(extras);
            }
            if (flags != -1)
            {
                intent.setFlags(flags);
            }

            if (requestCode != -1)
            {
                startActivityForResult(intent, requestCode);
            }
            else
            {
                startActivity(intent);
            }
        }
    }

    public void launchActivityById(int id, Bundle extras)
    {
        if (getContext() != null)
        {
            // asSubclass throws ClassCastException if the class found for the id is not an f
            // subclass; the launch then uses no flags and no request code.
            Class<? extends f> activity = h
                    .a0(getContext(), id)
                    .asSubclass(f.class);

            launchActivity(activity, extras, -1, -1);
        }
    }

    public void startMainActivity(Boolean clear)
    {
        int flags;

        // true brings an existing main activity to the top of the current task and clears the
        // activities above it; false clears the task the main activity goes into and starts it
        // there fresh.
        if (clear)
        {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP;
        }
        else
        {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK;
        }
        launchActivity(MainActivity.class, null, flags, -1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        timber.log.Timber.tag(screenName).d("onActivityCreated");

        // setupContent runs after super.onActivityCreated, so subclasses can rely on the host
        // activity there.
        setupContent();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        // Activities containing this fragment must implement its callbacks.
        try
        {
            // A failed cast is rethrown as ClassCastException naming the host, and super.onAttach
            // runs only after the cast succeeds.
            listener = (BaseFragmentListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()
                    + " must implement BaseFragmentListener");
        }

        super.onAttach(context);

        timber.log.Timber.tag(screenName).d("onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        timber.log.Timber.tag(screenName).d("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        timber.log.Timber.tag(screenName).d("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        timber.log.Timber.tag(screenName).d("onDestroy");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        timber.log.Timber.tag(screenName).d("onDestroyView");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        timber.log.Timber.tag(screenName).d("onDetach");
        // The listener is cleared so the helpers above stop reaching an activity that no longer
        // hosts this fragment.
        listener = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        timber.log.Timber.tag(screenName).d("onPause");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        timber.log.Timber.tag(screenName).d("onResume");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        timber.log.Timber.tag(screenName).d("onStart");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        timber.log.Timber.tag(screenName).d("onStop");

        if (listener != null)
        {
            // Progress is hidden on stop so an indicator shown for this fragment does not stay on
            // screen after it.
            listener.setProgressVisible(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        timber.log.Timber.tag(screenName).d("onViewCreated");
    }
}
