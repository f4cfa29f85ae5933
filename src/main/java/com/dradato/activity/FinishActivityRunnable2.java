package com.dradato.activity;

/**
 * When run, closes the activity held by the task.
 */
class FinishActivityRunnable2 implements Runnable {

	private final EverydayLoadTask task;

	FinishActivityRunnable2(EverydayLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.finish();
	}

}
