/*
 * Runs its child jobs one after another in the order added; addJob ignores null.
 */
package com.valsaro.pr.eventcollector.jobs;

import java.util.ArrayList;

public class BatchJob extends Job {
	protected ArrayList<Job> jobs = new ArrayList<>();

	public BatchJob() {
	}

	public void addJob(Job job) {
		if (job != null) {
			jobs.add(job);
		}
	}

	@Override
	public void runJob() {
		for (Job job : jobs) {
			job.runJob();
		}
	}
}
