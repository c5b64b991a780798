package com.RalteTec.model;

/**
 * Body of a push request, sent as JSON by Retrofit/Gson: the field names "to" and "notification"
 * are the JSON keys the FCM endpoint expects, so they must not be renamed.
 */
public class NotificationReq {
    private String to;
    private Notification notification;

    /**
     * to is the receiving device's token; an empty token leaves the push without a target.
     */
    public NotificationReq(String to, Notification notification) {
        this.to = to;
        this.notification = notification;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * The visible part of the push: its "title" and "body" keys.
     */
    public static class Notification {
        /**
         * Gson leaves null fields out by default, so a null title or body is not sent at all
         * rather than sent as null.
         */
        private String title, body;

        /**
         * The class is static, so a Notification is created on its own and then passed to the
         * NotificationReq constructor.
         */
        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
