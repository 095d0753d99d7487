/*
 * Runs startup tasks in dependency order across threads. Tasks are added to a dispatcher and
 * start() sorts them so each comes after the tasks whose classes it lists. Each task gets a latch
 * counting its dependencies, plus a reverse map from each task to the tasks waiting on it.
 * Worker-thread tasks go to their own executors first, then main-thread tasks run inline in sorted
 * order. Every task waits on its latch before running, and finishing a task counts down its
 * dependents' latches. The static context and process flag come from init(), which must run before
 * start().
 */
package com.velredor.launch.starter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.velredor.launch.starter.task.Task;
import com.velredor.launch.starter.task.TaskCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 启动任务分发器：按依赖（dependsOn）排序后，主线程任务在主线程依次执行，
 * 其余任务提交到各自的线程池（runOn）；任务先等待其依赖完成再执行。
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";

    /**
     * Static so any task can read the context through getContext() once init has run.
     */
    private static Context sContext;
    /**
     * Stays false if init was never called, and then every task marked main-process-only is
     * skipped.
     */
    private static boolean sIsMainProcess;

    private final List<Task> mTasks = new ArrayList<>();
    /**
     * One latch per task, created in start(); a task with no dependencies gets a count of zero and
     * runs at once.
     */
    private final Map<Task, CountDownLatch> mDependLatches = new HashMap<>();
    /**
     * Reverse edges: for each task, the tasks that wait on it, read by finish().
     */
    private final Map<Task, List<Task>> mDependents = new HashMap<>();

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        sContext = context;
        sIsMainProcess = isMainProcess(context);
    }

    public static TaskDispatcher createInstance() {
        // Each call gives a separate dispatcher with its own task list and maps.
        return new TaskDispatcher();
    }

    public static Context getContext() {
        return sContext;
    }

    public TaskDispatcher addTask(Task task) {
        mTasks.add(task);
        return this;
    }

    public void start() {
        List<Task> sorted = sort();
        for (Task task : sorted) {
            List<Task> depends = new ArrayList<>();
            // Dependencies are matched by exact class, so every added task of a listed class
            // counts and listed classes never added are ignored.
            List<Class<? extends Task>> classes = task.dependsOn();
            if (classes != null) {
                for (Task other : sorted) {
                    if (other != task && classes.contains(other.getClass())) {
                        depends.add(other);
                    }
                }
            }
            // The latch counts the matching tasks: a task listing two added classes waits for two
            // countDowns.
            mDependLatches.put(task, new CountDownLatch(depends.size()));
            for (Task depend : depends) {
                List<Task> list = mDependents.get(depend);
                if (list == null) {
                    list = new ArrayList<>();
                    mDependents.put(depend, list);
                }
                list.add(task);
            }
        }
        // 先分发子线程任务，再在主线程依次执行主线程任务
        List<Task> mainTasks = new ArrayList<>();
        for (Task task : sorted) {
            if (task.onlyInMainProcess() && !sIsMainProcess) {
                // A skipped task still calls finish so tasks waiting on it are released and do not
                // block forever.
                finish(task);
            } else if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                // Worker tasks are dispatched before any main-thread task runs, so those that need
                // nothing start in parallel.
                task.runOn().execute(() -> execute(task, true));
            }
        }
        for (Task task : mainTasks) {
            // Runs inline on the calling thread; a main-thread task that depends on a worker task
            // blocks this thread until that task finishes.
            execute(task, false);
        }
    }

    /**
     * 按依赖做拓扑排序；依赖中未添加的任务忽略
     */
    private List<Task> sort() {
        List<Task> result = new ArrayList<>();
        for (Task task : mTasks) {
            // Depth-first visit: a task's dependencies enter the result before it, so with A
            // depending on B's class and tasks added as [A, B], the result is [B, A].
            visit(task, result);
        }
        return result;
    }

    private void visit(Task task, List<Task> result) {
        // A task already placed is not added again, which also removes a task added twice.
        if (result.contains(task)) {
            return;
        }
        List<Class<? extends Task>> classes = task.dependsOn();
        if (classes != null) {
            for (Task other : mTasks) {
                if (other != task && classes.contains(other.getClass())) {
                    visit(other, result);
                }
            }
        }
        result.add(task);
    }

    private void execute(Task task, boolean async) {
        try {
            mDependLatches.get(task).await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without running the task or calling finish.
            Thread.currentThread().interrupt();
            return;
        }
        try {
            if (async) {
                // Only worker threads get the task's priority; the main thread keeps its own.
                Process.setThreadPriority(task.priority());
            }
            task.run();
            // The tail runnable runs on the same thread directly after run().
            Runnable tail = task.getTailRunnable();
            if (tail != null) {
                tail.run();
            }
            TaskCallBack callBack = task.getTaskCallBack();
            if (task.needCall() && callBack != null) {
                callBack.call();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "启动任务执行失败：" + task.getClass().getSimpleName(), e);
        } finally {
            // In finally so dependents are released even when the task threw.
            finish(task);
        }
    }

    private void finish(Task task) {
        List<Task> dependents = mDependents.get(task);
        if (dependents != null) {
            for (Task dependent : dependents) {
                // Called once per finished task; a dependent runs when its latch reaches zero.
                mDependLatches.get(dependent).countDown();
            }
        }
    }

    private static boolean isMainProcess(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the process name comes straight from Application; older versions search
            // the running processes for this pid.
            processName = android.app.Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // An unknown name is treated as the main process, whose name equals the package name.
        return processName == null || processName.equals(context.getPackageName());
    }
}
