/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" strings and measures the gap between two times
 * in whole seconds.
 */
package com.dradato.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Both strings must match that pattern; otherwise parseDate returns null and diffSeconds
     * dereferences it.
     */
    public static int diffSeconds(String start, String end){
        return diffSeconds(parseDate(start, "yyyy-MM-dd HH:mm:ss"), parseDate(end, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Returns the absolute difference truncated to whole seconds, whatever the order; 10:00:05 and
     * 10:00:00 give 5 either way round.
     */
    public static int diffSeconds(Date start, Date end){
        long secs = 0;
        if (start.getTime() > end.getTime()) {
            secs = (start.getTime() - end.getTime()) / 1000;
            if (secs > 0){
                return (int)secs;
            }else{
                return (int)Math.abs(secs);
            }
        }
        return (int) ((end.getTime() - start.getTime()) / 1000);
    }

    public static String nowString(){
       return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Uses a new SimpleDateFormat on each call because instances are not thread-safe; parse
     * failures are printed and yield null.
     */
    public static Date parseDate(String dateString, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
