/*
 * Stand-in for Play services measurement (the engine can't be had here): the upload job, which
 * the job service finishes.
 */
package com.google.android.gms.measurement.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class UploadJob {
    private final JobService service;

    public UploadJob(JobService service) {
        this.service = service;
    }

    public void c(JobParameters parameters) {
        service.jobFinished(parameters, false);
    }
}
