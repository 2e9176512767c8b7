// Stand-in for com.google.android.gms.tasks.TaskExecutors (Play services tasks): the main-thread executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = b.l.a.b.n.i.a;

    private TaskExecutors() {
    }
}
