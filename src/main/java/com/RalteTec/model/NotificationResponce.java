package com.RalteTec.model;

/**
 * Reply of the FCM send endpoint, filled by Gson from the JSON keys of the same names; the
 * per-message results list is not kept, since nothing reads it.
 */
public class NotificationResponce {
    /**
     * Keys absent from the reply leave these at 0, so such a reply reads as zero successes.
     */
    private long multicast_id;
    private int success, failure, canonical_ids;

    public long getMulticast_id() {
        return multicast_id;
    }

    public int getSuccess() {
        return success;
    }

    public int getFailure() {
        return failure;
    }

    public int getCanonical_ids() {
        return canonical_ids;
    }
}
