package com.velredor.launch.starter.task;

/**
 * Task that runs on the main thread
 *
 */
public abstract class MainTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
