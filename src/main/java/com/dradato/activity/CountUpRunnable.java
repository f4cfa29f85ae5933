package com.dradato.activity;

import com.dradato.ui.AppManager;

/**
 * Counts six report numbers up from shownScores towards scores, one step per run.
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
        if (AppManager.below(activity.shownScores, activity.scores)) {
            if (activity.shownScores[0] <= activity.scores[0]) {
                activity.shareText.setText("" + activity.shownScores[0]);
            }
            if (activity.shownScores[1] <= activity.scores[1]) {
                activity.scoreText.setText("" + activity.shownScores[1]);
            }
            if (activity.shownScores[2] <= activity.scores[2]) {
                activity.rankText.setText("" + activity.shownScores[2]);
            }
            if (activity.shownScores[3] <= activity.scores[3]) {
                activity.timeText.setText("" + activity.shownScores[3]);
            }
            if (activity.shownScores[4] <= activity.scores[4]) {
                activity.accuracyText.setText("" + activity.shownScores[4]);
            }
            if (activity.shownScores[5] <= activity.scores[5]) {
                activity.rateText.setText("" + activity.shownScores[5]);
            }
            activity.shownScores[0]++;
            activity.shownScores[1]++;
            activity.shownScores[2]++;
            activity.shownScores[3]++;
            activity.shownScores[4]++;
            activity.shownScores[5]++;
            // Posts itself again after 1 ms to take the next step.
            activity.handler.postDelayed(this, 1L);
        } else {
            activity.handler.removeCallbacks(activity.refreshTask);
        }
    }
}
