/*
 * Cuts or pads a user id to exactly 32 characters and returns AdShowUtil.digest of the result.
 */
package com.fast.ax.autoclicker.automatictap.api;

import utils.AdShowUtil;

public class HashUtil {

    public static String hash(String uid) {
        String str = "this is paddingsthis is paddings";
        String nuid = "";
        // the input is cut or padded to exactly 32 characters before digesting
        if (uid.length() >= 32) {
            nuid = uid.substring(0, 32);
        } else {
            // Example: "abc" gives padding 29, so the first 29 characters of str are appended to
            // reach 32; a null uid throws at uid.length().
            int padding = 32 - uid.length();
            int i = 0;
            StringBuilder sBuilder = new StringBuilder(uid);
            String str1 = str.substring(i, padding);
            sBuilder.append(str1);
            nuid = sBuilder.toString();
        }

        return AdShowUtil.digest(nuid);
    }
}
