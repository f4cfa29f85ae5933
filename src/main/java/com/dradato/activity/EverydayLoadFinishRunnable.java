/*
 * Gives EverydayLoadTask a Runnable it can post; the task's activity field is read only when the
 * Runnable runs.
 */
package com.dradato.activity;

/**
 * When run, closes the activity held by the task.
 */
class EverydayLoadFinishRunnable implements Runnable {

	private final EverydayLoadTask task;

	EverydayLoadFinishRunnable(EverydayLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.finish();
	}

}
