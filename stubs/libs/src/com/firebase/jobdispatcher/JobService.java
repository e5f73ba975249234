/* Stand-in for com.firebase:firebase-jobdispatcher (not served): only the members this app calls. */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * A Service that runs one job per start: the start intent's action is the job's tag and its extras
 * the job's extras. onStartJob returns true while work goes on in the background; jobFinished
 * ends it. The service stops when no job is left running. No dispatcher schedules it here: it runs
 * when started (Context.startService).
 */
public abstract class JobService extends Service {

    private final Map<String, Integer> running = new HashMap<>();
    private final Map<String, JobParameters> jobs = new HashMap<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String tag = intent != null && intent.getAction() != null ? intent.getAction() : getClass().getName();
        final Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        JobParameters job = new JobParameters() {
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public Bundle getExtras() {
                return extras;
            }
        };
        synchronized (this) {
            running.put(tag, startId);
            jobs.put(tag, job);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    /** Ends the job; needsReschedule starts it once more. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        Integer startId;
        synchronized (this) {
            startId = running.remove(job.getTag());
            jobs.remove(job.getTag());
        }
        if (needsReschedule) {
            Intent again = new Intent(this, getClass()).setAction(job.getTag()).putExtras(job.getExtras());
            startService(again);
        } else if (startId != null) {
            stopSelf(startId);
        }
    }

    @Override
    public void onDestroy() {
        Map<String, JobParameters> left;
        synchronized (this) {
            left = new HashMap<>(jobs);
            jobs.clear();
            running.clear();
        }
        for (JobParameters job : left.values()) {
            onStopJob(job);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
