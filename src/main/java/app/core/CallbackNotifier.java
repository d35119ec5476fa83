/*
 * Delivers a null result to its callback when run; CallableRunner posts it to the main thread
 * after a callable throws.
 */
package app.core;

public final class CallbackNotifier implements Runnable
{
    public final TaskRunner.ResultCallback callback;

    public CallbackNotifier(TaskRunner.ResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.onResult(null);
    }
}
