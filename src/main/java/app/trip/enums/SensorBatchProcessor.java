/*
 * Collects up to ten three-axis sensor samples in a reusable Batch and hands them to native code
 * through a CSensorsBufferedForwarder built on the given CTripProcessor. Callers fill batch with
 * add, then call flush, which picks the 3-, 6- or 10-sample native entry point by count and resets
 * the batch for reuse. The batch is public mutable state: every add writes at count and only flush
 * resets it, so at most ten adds may come between flushes.
 */
package app.trip.enums;

import com.gallevo.sdk.cdetectorlib.CSensorsBufferedForwarder;
import com.gallevo.sdk.cdetectorlib.CTripProcessor;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;

public final class SensorBatchProcessor
{
    public final CTripProcessor processor;
    public final CSensorsBufferedForwarder forwarder;
    /**
     * Ten slots, the largest native batch; flush's argument lists and reset loop assume this size.
     */
    public final Batch batch = new Batch(10);

    public SensorBatchProcessor(final CTripProcessor processor)
    {
        this.processor = processor;
        // flush passes this forwarder's swigCPtr together with the forwarder object itself to
        // every native call.
        this.forwarder = new CSensorsBufferedForwarder(processor);
    }

    /**
     * With count 0 it returns at once and makes no native call.
     */
    public void flush()
    {
        if (this.batch.count == 0)
            return;
        // the native side takes batches of 3, 6 or 10 samples; pick the smallest that fits
        if (this.batch.count <= 3)
        {
            // All three leading slots are sent even when count is 1 or 2; slots at or past count
            // carry timestamp -1 from the constructor or the last flush, while their flag and x,
            // y, z keep whatever was last written.
            cdetectorlibJNI.CSensorsBufferedForwarder_process100HzData__SWIG_0(this.forwarder.swigCPtr, this.forwarder, this.batch.flags[0], this.batch.timestamps[0], this.batch.valuesX[0], this.batch.valuesY[0], this.batch.valuesZ[0], this.batch.flags[1], this.batch.timestamps[1], this.batch.valuesX[1], this.batch.valuesY[1], this.batch.valuesZ[1], this.batch.flags[2], this.batch.timestamps[2], this.batch.valuesX[2], this.batch.valuesY[2], this.batch.valuesZ[2]);
        }
        else if (this.batch.count <= 6)
        {
            // Counts 4 to 6 use the six-sample form, e.g. count 5 sends slots 0 to 5 with slot 5
            // at timestamp -1.
            cdetectorlibJNI.CSensorsBufferedForwarder_process100HzData__SWIG_1(this.forwarder.swigCPtr, this.forwarder, this.batch.flags[0], this.batch.timestamps[0], this.batch.valuesX[0], this.batch.valuesY[0], this.batch.valuesZ[0], this.batch.flags[1], this.batch.timestamps[1], this.batch.valuesX[1], this.batch.valuesY[1], this.batch.valuesZ[1], this.batch.flags[2], this.batch.timestamps[2], this.batch.valuesX[2], this.batch.valuesY[2], this.batch.valuesZ[2], this.batch.flags[3], this.batch.timestamps[3], this.batch.valuesX[3], this.batch.valuesY[3], this.batch.valuesZ[3], this.batch.flags[4], this.batch.timestamps[4], this.batch.valuesX[4], this.batch.valuesY[4], this.batch.valuesZ[4], this.batch.flags[5], this.batch.timestamps[5], this.batch.valuesX[5], this.batch.valuesY[5], this.batch.valuesZ[5]);
        }
        else
        {
            // Counts 7 to 10 send all ten slots; count cannot exceed ten because add would already
            // have thrown.
            cdetectorlibJNI.CSensorsBufferedForwarder_process100HzData__SWIG_2(this.forwarder.swigCPtr, this.forwarder, this.batch.flags[0], this.batch.timestamps[0], this.batch.valuesX[0], this.batch.valuesY[0], this.batch.valuesZ[0], this.batch.flags[1], this.batch.timestamps[1], this.batch.valuesX[1], this.batch.valuesY[1], this.batch.valuesZ[1], this.batch.flags[2], this.batch.timestamps[2], this.batch.valuesX[2], this.batch.valuesY[2], this.batch.valuesZ[2], this.batch.flags[3], this.batch.timestamps[3], this.batch.valuesX[3], this.batch.valuesY[3], this.batch.valuesZ[3], this.batch.flags[4], this.batch.timestamps[4], this.batch.valuesX[4], this.batch.valuesY[4], this.batch.valuesZ[4], this.batch.flags[5], this.batch.timestamps[5], this.batch.valuesX[5], this.batch.valuesY[5], this.batch.valuesZ[5], this.batch.flags[6], this.batch.timestamps[6], this.batch.valuesX[6], this.batch.valuesY[6], this.batch.valuesZ[6], this.batch.flags[7], this.batch.timestamps[7], this.batch.valuesX[7], this.batch.valuesY[7], this.batch.valuesZ[7], this.batch.flags[8], this.batch.timestamps[8], this.batch.valuesX[8], this.batch.valuesY[8], this.batch.valuesZ[8], this.batch.flags[9], this.batch.timestamps[9], this.batch.valuesX[9], this.batch.valuesY[9], this.batch.valuesZ[9]);
        }
        // Resetting count makes the next add write slot 0; timestamps return to -1 to mark
        // unfilled slots, and the other arrays are left as they are.
        this.batch.count = 0;
        for (int index = 0; index < 10; ++index)
        {
            this.batch.timestamps[index] = -1L;
        }
    }

    /**
     * Five parallel arrays hold one sample per index; count is both the number of filled slots and
     * the index the next add writes.
     */
    public static final class Batch
    {

        public final boolean[] flags;
        public final long[] timestamps;
        public final double[] valuesX;
        public final double[] valuesY;
        public final double[] valuesZ;
        public int count = 0;

        /**
         * size must be at least 10, because the timestamp loop always writes ten entries and
         * throws ArrayIndexOutOfBoundsException on a smaller array.
         */
        public Batch(final int size)
        {
            this.flags = new boolean[size];
            this.timestamps = new long[size];
            this.valuesX = new double[size];
            this.valuesY = new double[size];
            this.valuesZ = new double[size];
            count = 0;
            for (int index = 0; index < 10; ++index)
            {
                this.timestamps[index] = -1L;
            }
        }

        /**
         * No bounds check: once count equals the array size, the next add throws
         * ArrayIndexOutOfBoundsException, so flush must run after the tenth sample.
         */
        public void add(final boolean flag, final long timestamp, final double x, final double y, final double z)
        {
            this.flags[count] = flag;
            this.timestamps[count] = timestamp;
            this.valuesX[count] = x;
            this.valuesY[count] = y;
            this.valuesZ[count] = z;
            count++;
        }
    }
}
