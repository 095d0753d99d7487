package com.velredor.launch.starter.task;

/**
 * Task completion callback
 *
 */
public interface TaskCallBack {
    void call();
}
