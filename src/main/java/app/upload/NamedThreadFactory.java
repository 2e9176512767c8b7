package app.upload;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads named prefix-1, prefix-2 and so on, and records each one through a weak
 * reference. dumpThreads walks those references and writes out the name and stack trace of every
 * thread that is still reachable and alive. Any thread that has been garbage collected or has
 * ended is left out.
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final AtomicInteger threadCount;
    public final List<WeakReference<Thread>> threads;

    public NamedThreadFactory(String namePrefix) {
        // The counter starts at 1, so the first thread's name ends in -1; getAndIncrement keeps
        // names unique across threads calling concurrently.
        this.threadCount = new AtomicInteger(1);
        // The list is synchronized because newThread may be called from several threads at once.
        this.threads = Collections.synchronizedList(new ArrayList(1));
        this.namePrefix = namePrefix;
    }

    public String dumpThreads() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.threads.size(); i++) {
            Thread thread = (Thread) ((WeakReference) this.threads.get(i)).get();
            // A cleared reference returns null, and such threads, along with those no longer
            // alive, produce no output.
            if (thread != null && thread.isAlive()) {
                stringBuilder.append("Thread name: ");
                stringBuilder.append(thread.getName());
                stringBuilder.append("\n");
                for (Object element : thread.getStackTrace()) {
                    stringBuilder.append(element);
                    stringBuilder.append("\n");
                }
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.namePrefix + "-" + this.threadCount.getAndIncrement());
        // A weak reference lets a finished thread be garbage collected even though the list keeps
        // the reference.
        this.threads.add(new WeakReference(thread));
        return thread;
    }
}
