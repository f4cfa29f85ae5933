package com.dradato.activity;

import com.dradato.ui.AppManager;

/**
 * Counts six report numbers up from sectionScores towards scores, one step per run.
 */
class CountUpRunnable implements Runnable {

    final StudyReportActivity activity;

    CountUpRunnable(final StudyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs until every counter has passed its target. A field stops changing once
        // its counter passes its own target, but all counters keep incrementing.
        if (AppManager.below(activity.sectionScores, activity.scores)) {
            if (activity.sectionScores[0] <= activity.scores[0]) {
                activity.shareText.setText("" + activity.sectionScores[0]);
            }
            if (activity.sectionScores[1] <= activity.scores[1]) {
                activity.scoreText.setText("" + activity.sectionScores[1]);
            }
            if (activity.sectionScores[2] <= activity.scores[2]) {
                activity.rankText.setText("" + activity.sectionScores[2]);
            }
            if (activity.sectionScores[3] <= activity.scores[3]) {
                activity.timeText.setText("" + activity.sectionScores[3]);
            }
            if (activity.sectionScores[4] <= activity.scores[4]) {
                activity.accuracyText.setText("" + activity.sectionScores[4]);
            }
            if (activity.sectionScores[5] <= activity.scores[5]) {
                activity.rateText.setText("" + activity.sectionScores[5]);
            }
            activity.sectionScores[0]++;
            activity.sectionScores[1]++;
            activity.sectionScores[2]++;
            activity.sectionScores[3]++;
            activity.sectionScores[4]++;
            activity.sectionScores[5]++;
            // Posts itself again after 1 ms to take the next step.
            activity.handler.postDelayed(this, 1L);
        } else {
            activity.handler.removeCallbacks(activity.refreshTask);
        }
    }
}
