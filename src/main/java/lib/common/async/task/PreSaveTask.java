package lib.common.async.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Runs the commands added to it one after another, each starting when the one before has
 * delivered its result. A command fails when it is cancelled, returns Boolean.FALSE or reports an
 * error reason; the chain then stops, and the wrapper components are told false. Once every
 * command has succeeded they are told true. Commands may be added while the chain runs: they run
 * after the ones before them.
 */
public class PreSaveTask implements TaskChain {

    private final Executor executor;
    private final List<SyncCommand<?>> pending = new ArrayList<>();
    private final List<Consumer<Boolean>> wrapperComponents = new ArrayList<>();
    private SyncCommand<?> current;
    private boolean running;
    private LoadingDialogParams dialogParams;
    private ProgressDialog progressDialog;

    public PreSaveTask() {
        this(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public PreSaveTask(Executor executor) {
        this.executor = executor;
    }

    /** A chain that shows a progress dialog with these texts on its activity while it runs. */
    public PreSaveTask(LoadingDialogParams dialogParams) {
        this();
        this.dialogParams = dialogParams;
    }

    @Override
    public synchronized void add(SyncCommand<?> command) {
        if (command != null) {
            pending.add(command);
        }
    }

    /** Adds a listener told once whether the whole chain succeeded. */
    public synchronized void addWrapperComponent(Consumer<Boolean> component) {
        if (component != null) {
            wrapperComponents.add(component);
        }
    }

    @Override
    public synchronized void execute(Activity activity) {
        if (running) {
            return;
        }
        running = true;
        if (dialogParams != null && activity != null && !activity.isFinishing()) {
            // A chain may start off the UI thread (FWUpdateActivity's version check): the dialog
            // is shown on it, unless the chain has ended by then.
            activity.runOnUiThread(() -> {
                synchronized (this) {
                    if (running) {
                        progressDialog = ProgressDialog.show(activity, dialogParams.getTitle(), dialogParams.getMessage(), true, false);
                    }
                }
            });
        }
        runNext();
    }

    @Override
    public synchronized boolean isRunning() {
        return running;
    }

    /** Whether the chain still has work: running, or commands waiting to run. */
    public synchronized boolean isActive() {
        return running || !pending.isEmpty();
    }

    @Override
    public synchronized void cancel() {
        pending.clear();
        if (current != null) {
            current.cancel();
        }
        current = null;
        running = false;
        dismissProgress();
    }

    private void dismissProgress() {
        final ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Cancels the chain for good: its commands stop and its wrapper components are dropped, so a
     * late result reaches nobody.
     */
    public synchronized void destroy() {
        wrapperComponents.clear();
        cancel();
    }

    @Override
    public synchronized boolean handleBackPress() {
        return running;
    }

    /** Same as handleBackPress. */
    public boolean handleBackPressed() {
        return handleBackPress();
    }

    private synchronized void runNext() {
        if (!running) {
            return;
        }
        if (pending.isEmpty()) {
            finish(true);
            return;
        }
        SyncCommand<?> next = pending.remove(0);
        current = next;
        start(next);
    }

    private <T> void start(final SyncCommand<T> command) {
        command.addComponent(new ResultListener<T>() {
            @Override
            public void handleResult(T result) {
                onCommandDone(command, result);
            }
        });
        command.executeOnExecutor(command.getExecutor() != null ? command.getExecutor() : executor);
    }

    private synchronized void onCommandDone(SyncCommand<?> command, Object result) {
        if (command != current) {
            return;
        }
        current = null;
        boolean ok = !command.isCancelled() && !Boolean.FALSE.equals(result)
                && command.getErrorReason() == null;
        if (ok) {
            runNext();
        } else {
            pending.clear();
            finish(false);
        }
    }

    private void finish(boolean success) {
        running = false;
        dismissProgress();
        for (Consumer<Boolean> component : new ArrayList<>(wrapperComponents)) {
            component.accept(success);
        }
    }
}
