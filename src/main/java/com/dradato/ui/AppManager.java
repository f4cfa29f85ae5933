/*
 * Process-wide singleton that remembers every registered activity so exitApp can finish them all
 * and end the process; beside it sit static helpers for dates, SQL text, connectivity, phone
 * checks and counters. getInstance creates the one instance lazily under the class lock, and the
 * activity list is the only state the instance keeps.
 */
package com.dradato.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the app's activities so that exitApp can close them all, and holds small helpers shared by
 * the screens.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Holds strong references, so an activity stays here, finished or not, until exitApp clears
     * the list.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Registers an activity once; a second call for the same one is ignored.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every registered activity, then ends the process.
     */
    public void exitApp() {
        // Each activity gets its own finish before the process dies; ones already finishing are
        // skipped so finish is not called on them twice.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Today's date as "yyyy-MM-dd", the day the daily practice is stored and queried under.
     */
    public static String getToday() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat keeps mutable state; it uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * For values concatenated into an SQL string literal: doubles each single quote.
     */
    public static String escape(String text) {
        // E.g. it's becomes it''s, which SQL reads back as one quote inside the literal.
        return text == null ? "" : text.replace("'", "''");
    }

    /**
     * For values bound as SQL arguments: only null becomes "".
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String phone) {
        // E.g. 13812345678 matches; 12812345678 fails at the second digit, and a 10-digit number
        // fails on length.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * True while some counter has not yet passed its target.
     */
    public static boolean below(int[] counters, int[] targets) {
        // E.g. counters {3, 5} with targets {3, 4}: 3 <= 3 already returns true at index 0. Empty
        // counters return false; targets must be at least as long as counters.
        for (int i = 0; i < counters.length; i++) {
            if (counters[i] <= targets[i]) {
                return true;
            }
        }
        return false;
    }
}
