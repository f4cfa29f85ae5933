/*
 * When run, finishes the EverydayActivity held by the given ExamLoadTask; ExamLoadTask posts it
 * after a status "3" reply.
 */
package com.dradato.activity;

class FinishActivityRunnable implements Runnable {
    final ExamLoadTask task;

    FinishActivityRunnable(ExamLoadTask task) {
      this.task = task;
    }

    @Override
    public void run() {
      task.activity.finish();
    }
  }
