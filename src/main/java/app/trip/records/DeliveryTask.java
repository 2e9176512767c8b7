/*
 * Runnable that delivers a stored boolean to the wrapper's callback through onResult, on whichever
 * thread runs it.
 */
package app.trip.records;

import com.gallevo.sdk.data.CallbackWrapper;

public class DeliveryTask implements Runnable
{
    public final CallbackWrapper wrapper;
    public final boolean result;

    public DeliveryTask(CallbackWrapper wrapper, boolean result)
    {
        this.wrapper = wrapper;
        this.result = result;
    }

    @Override
    public void run()
    {
        this.wrapper.callback.onResult(this.result);
    }
}
