package com.velredor.launch.starter.task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Task interface
 *
 */
public interface ITask {

    /**
     * Task priority
     *
     * @return priority of the task
     */
    int priority();

    /**
     * Which tasks this task depends on
     *
     * @return classes of the tasks to depend on
     */
    List<Class<? extends Task>> dependsOn();


    /**
     * Whether the task runs on the main thread
     *
     * @return bool
     */
    boolean runOnMainThread();


    /**
     * Thread pool to execute
     *
     * @return 线程池
     */
    Executor runOn();

    /**
     * Whether the dispatcher waits for this task
     *
     * @return true to wait for the task
     */
    boolean needWait();


    boolean needCall();

    void setTaskCallBack(TaskCallBack callBack);

    /**
     * Whether to execute the task only in the main process
     *
     * @return {@code true} execute in main process only
     */
    boolean onlyInMainProcess();

    Runnable getTailRunnable();

    /**
     * Task execution
     */
    void run();
}
