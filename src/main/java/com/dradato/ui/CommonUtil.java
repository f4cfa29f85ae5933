/*
 * Static helpers: a password digest as lowercase hex, and a dip-to-pixel conversion rounded to the
 * nearest pixel.
 */
package com.dradato.ui;

import android.content.Context;

import java.security.MessageDigest;

public class CommonUtil {

    /**
     * The password as sent to the server on login: its MD5 as 32 lowercase hex digits. The same
     * value is stored and resent by auto-login.
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask and %02x keep two digits per byte, so byte 0x05 gives "05" and the
                // result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dipToPx(Context context, int dip) {
        // E.g. 3 dip at density 1.5: 4.5 + 0.5 = 5.0, cast to 5, so halves round up.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
