/*
 * Builds and posts one notification through a fluent FyBuild. The setters store the id, channel,
 * texts, icon, defaults, priority and an optional raw sound. modifyChannel registers the channel
 * on Android O and later, createEmptyManager keeps the NotificationManager, and sendNotify posts.
 * sendNotify needs createEmptyManager first, because only that call sets manager; on O and later
 * the channel must also exist, or the system drops the notification.
 */
package com.fy.baselibrary.utils.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Notifications: FyBuild.init().set...(), modifyChannel, createEmptyManager, then sendNotify().
 */
public class NotifyUtils {

    public static class FyBuild {
        private int id;
        private String channelId;
        private String channelName;
        private int defaults;
        private int icon;
        private String msgTitle;
        private String msgContent;
        private int priority;
        private int soundRawId;
        private Context context;
        private NotificationManager manager;

        public static FyBuild init() {
            return new FyBuild();
        }

        public FyBuild setId(int id) {
            this.id = id;
            return this;
        }

        public FyBuild setChannel(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
            return this;
        }

        public FyBuild setDefaults(int defaults) {
            this.defaults = defaults;
            return this;
        }

        public FyBuild setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public FyBuild setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
            return this;
        }

        public FyBuild setMsgContent(String msgContent) {
            this.msgContent = msgContent;
            return this;
        }

        public FyBuild setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** The sound: a raw resource id (0: the system's). */
        public FyBuild setSoundFilePath(int soundRawId) {
            this.soundRawId = soundRawId;
            return this;
        }

        /**
         * Makes the channel with this sound. A channel keeps its first sound, so a new sound comes
         * with a new channel id; the older channels of the same name are removed.
         */
        public FyBuild modifyChannel(Context context) {
            // The application context is kept rather than the caller's, so a stored builder does
            // not hold on to an activity.
            this.context = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // setChannel must come first, because channelName is compared against every
                // existing channel.
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                for (NotificationChannel old : nm.getNotificationChannels()) {
                    // A channel with the same name but another id is deleted: after moving from
                    // msg_1 to msg_2 for a new sound, only msg_2 remains.
                    if (channelName.contentEquals(old.getName()) && !old.getId().equals(channelId)) {
                        nm.deleteNotificationChannel(old.getId());
                    }
                }
                // IMPORTANCE_HIGH lets the notification make a sound and pop up. Creating an id
                // that already exists changes only its name and description, not its sound or
                // importance.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                if (soundRawId != 0) {
                    // On O and later the channel's sound is the one that plays; the builder's
                    // setSound below matters only on older versions.
                    channel.setSound(soundUri(), new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                }
                nm.createNotificationChannel(channel);
            }
            return this;
        }

        public FyBuild createEmptyManager(Context context) {
            this.context = context.getApplicationContext();
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return this;
        }

        /** Posts the notification under id (replacing the one before); a tap opens the app. */
        public void sendNotify() {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(icon)
                    .setContentTitle(msgTitle)
                    .setContentText(msgContent)
                    .setDefaults(defaults)
                    .setPriority(priority)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            if (soundRawId != 0) {
                builder.setSound(soundUri());
            }
            // The launch intent of the app's own package; when there is none, the notification has
            // no tap action.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // Using id as the request code keeps one PendingIntent per notification id.
                // FLAG_UPDATE_CURRENT refreshes its extras, and Android 12 and later require
                // FLAG_IMMUTABLE or FLAG_MUTABLE.
                builder.setContentIntent(PendingIntent.getActivity(context, id, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            manager.notify(id, builder.build());
        }

        private Uri soundUri() {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + soundRawId);
        }
    }
}
