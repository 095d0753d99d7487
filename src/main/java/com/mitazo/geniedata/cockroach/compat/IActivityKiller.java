/*
 * Declares four methods, each handed an android.os.Message, named for finishing an activity at
 * launch, resume, pause or stop.
 */
package com.mitazo.geniedata.cockroach.compat;

import android.os.Message;

/**
 * interface : system version related
 */
public interface IActivityKiller {
    void finishLaunchActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);

    void finishStopActivity(Message msg);
}
