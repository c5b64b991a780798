package com.RalteTec.network;

/**
 * Root address for Retrofit; the trailing slash is needed so relative paths such as "send" resolve
 * beneath it.
 */
public class Constants {
    public static final String BASE_URL = "https://fcm.googleapis.com/fcm/";
}
