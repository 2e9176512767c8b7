// Stand-in for DBFlow's FlowLog (shrunk to b.r.a.a.b.e): logs at a level through android.util.Log.
package b.r.a.a.b;

import android.util.Log;

public final class e {
    private e() {
    }

    /** FlowLog.Level */
    public enum b_2 {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR);

        final int priority;

        b_2(int priority) {
            this.priority = priority;
        }
    }

    /** log(level, message, throwable) */
    public static void a(b_2 level, String message, Throwable throwable) {
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(level.priority, "FlowLog", text);
    }
}
