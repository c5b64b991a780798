package com.RalteTec.network;

/**
 * Root address for Retrofit; the trailing slash is needed so relative paths such as "send" resolve
 * beneath it. Common.sendNotification posts there; not final, so a run can point it at this machine.
 */
public class Constants {
    public static String BASE_URL = "https://fcm.googleapis.com/fcm/";
}
