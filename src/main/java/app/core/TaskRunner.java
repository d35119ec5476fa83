/*
 * Runs background work on one shared HandlerThread created when the class loads, and returns
 * results to the main thread. execute queues a Runnable on the worker; executeCallable wraps a
 * Callable in CallableRunner, which posts its result back through mainHandler. With a single
 * worker, queued tasks run one at a time in posting order.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import c.e.a.c0.Logger;

import java.util.concurrent.Callable;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

public class TaskRunner
{
    public static final HandlerThread worker;
    public static final Handler workerHandler;
    public static final Handler mainHandler;

    static
    {
        worker = new HandlerThread("TaskRunnerWorkerThread", THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper supplies the worker queue.
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public interface ResultCallback<V>
    {
        void onResult(V result);
    }

    public static void execute(final Runnable task)
    {
        try { workerHandler.post(task); }
        catch (Exception e)
        {
            Logger.log(Logger.Category.BACKGROUND, TaskRunner.class.getSimpleName(), "at: executeAsync(): runnable", e);
        }
    }

    public static <V> void executeCallable(final Callable<V> task, final ResultCallback<V> callback)
    {
        workerHandler.post(new CallableRunner(task, callback));
    }
}
