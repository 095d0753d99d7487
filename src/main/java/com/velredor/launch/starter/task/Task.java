/*
 * Gives launch tasks default scheduling answers (background priority, off the main thread, main
 * process only, nothing to depend on or wait for), so a subclass overrides only what differs.
 * Tasks that keep the default runOn all share one static pool of daemon threads, built lazily
 * under a lock on Task.class the first time any task asks for it.
 */
package com.velredor.launch.starter.task;

import android.content.Context;
import android.os.Process;

import com.velredor.launch.starter.TaskDispatcher;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 启动任务基类：默认在子线程（共享线程池）执行、无依赖、不等待、只在主进程执行
 */
public abstract class Task implements ITask {

    private static volatile ExecutorService sExecutor;

    /**
     * Read from TaskDispatcher once, when the task object is constructed, so a context set on the
     * dispatcher afterwards is not seen by this task.
     */
    protected Context mContext = TaskDispatcher.getContext();
    private TaskCallBack mCallBack;

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public Executor runOn() {
        return executor();
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public void setTaskCallBack(TaskCallBack callBack) {
        mCallBack = callBack;
    }

    public TaskCallBack getTaskCallBack() {
        return mCallBack;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }

    /**
     * 子线程任务共用的线程池（用到时才创建，线程为守护线程）
     */
    private static Executor executor() {
        // Double-checked locking: the volatile field lets threads that skip the lock see the fully
        // built pool.
        if (sExecutor == null) {
            synchronized (Task.class) {
                if (sExecutor == null) {
                    // Clamps processors minus one into 2..4: 8 cores give min(7, 4) = 4 threads, 2
                    // cores give max(2, 1) = 2.
                    int size = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
                    AtomicInteger count = new AtomicInteger();
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), r -> {
                        Thread thread = new Thread(r, "launch-task-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                    // Core threads also end after 30 idle seconds, so the pool drops to no threads
                    // once startup work stops; the unbounded queue keeps it from ever growing past
                    // size.
                    pool.allowCoreThreadTimeOut(true);
                    sExecutor = pool;
                }
            }
        }
        return sExecutor;
    }
}
