package lib.common.async.task;

/** A command queue that can be cancelled and that claims the back key while it runs. */
public interface TaskChain extends CommandQueue {
    void cancel();

    /** True when the back press was consumed (the chain is still running). */
    boolean handleBackPress();
}
