/*
 * Runs a Callable on whatever thread calls run and hands the outcome to a ResultCallback on the
 * main thread through TaskRunner.mainHandler. A thrown exception is logged and reported as a null
 * result through CallbackNotifier, so a callback cannot tell a failure from a null return.
 */
package app.core;

import c.e.a.c0.Logger;

import java.util.concurrent.Callable;

public final class CallableRunner implements Runnable
{
    public final Callable callable;
    public final TaskRunner.ResultCallback callback;

    public CallableRunner(Callable callable, TaskRunner.ResultCallback callback)
    {
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        try
        {
            Object result = callable.call();
            TaskRunner.mainHandler.post(() -> callback.onResult(result));
        }
        catch (Exception e)
        {
            Logger.log(Logger.Category.BACKGROUND, callable.getClass().getCanonicalName(), "at: executeAsync(): callable", e);
            TaskRunner.mainHandler.post(new CallbackNotifier(callback));
        }
    }
}
