/*
 * A Runnable that re-schedules both keys of a watermark through ConfigKeys, unless that watermark
 * has been cancelled.
 */
package app.health;

import s2.i0.e;

public class RecurringTask implements Runnable {

    public final ConfigKeys.Watermark watermark;

    public final e data;

    public final ConfigKeys keys;

    public RecurringTask(ConfigKeys keys, ConfigKeys.Watermark periodicTask,
            e onCompleteListener) {
        this.keys = keys;
        this.watermark = periodicTask;
        this.data = onCompleteListener;
    }

    @Override
    public void run() {
        // A cancelled watermark is dropped without rescheduling.
        if (this.keys.cancelledJobs.contains(this.watermark)) {
            return;
        }
        // Rescheduling happens only when the b lookup of is_recurring_key on data returns true.
        if (this.data.b("is_recurring_key", true)) {
            // Each key gets the same resolved value for both scheduling arguments, taken from the
            // ConfigKeys context.
            this.keys.schedule(this.watermark.getKey(), this.watermark.key, this.data,
                    this.watermark.resolveValue(this.keys.context),
                    this.watermark.resolveValue(this.keys.context));
            this.keys.schedule(this.watermark.getSecondKey(), this.watermark.secondKey, this.data,
                    this.watermark.resolveSecondValue(this.keys.context),
                    this.watermark.resolveSecondValue(this.keys.context));
        }
    }
}
