package app.common;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.miravio.darukhane.R;
import com.miravio.darukhane.domain.Channels;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import p.j.b.l;
import p.j.b.n;
import p.j.b.r_2;

public class NotificationHelper2 {

    /**
     * Holds what is needed to post one notification: builder, context, id and an optional image
     * URL.
     */
    public static class NotificationData {
        public final n builder;
        public final Context context;
        public int id;
        public String url;
        /**
         * The channel constant's name() is the channel id, so renaming a Channels constant moves
         * notifications to another channel.
         */
        public NotificationData(Context context, Channels channel ,int id) {
            this.context = context;
            this.builder = new n(context, channel.name());
            // A small icon is set on every builder.
            this.builder.s.icon = R.drawable.ic_notification;
            this.id = id;
        }
    }

    /**
     * Downloads run in doInBackground off the main thread; onPostExecute then shows the
     * notification on the main thread.
     */
    public static class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap[]> {
        public final NotificationData data;

        public BitmapDownloadTask(NotificationData data) {
            this.data = data;
        }

        @Override
        public Bitmap[] doInBackground(String... params) {
            // Slot 0 becomes the big picture style and slot 1 is passed to builder.f(); a null
            // slot is skipped.
            Bitmap[] array = new Bitmap[]{null, null};
            try {
                // A null or empty url skips the download and leaves slot 0 null.
                if (!TextUtils.isEmpty(this.data.url)) {
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(this.data.url).openConnection());
                    connection.setDoInput(true);
                    connection.connect();
                    // decodeStream returns null for data it cannot decode, so a bad image is
                    // treated like no image.
                    array[0] = BitmapFactory.decodeStream(connection.getInputStream());
                }

                if (!TextUtils.isEmpty(null)) {
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(null).openConnection());
                    connection.setDoInput(true);
                    connection.connect();
                    array[1] = BitmapFactory.decodeStream(connection.getInputStream());

                }
                return array;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        public void onPostExecute(Bitmap[] result) {
            // The notification is shown in every case; the images only add to it.
            if (result == null || (result[0] == null && result[1] == null)) {
                showNotification(data);
                return;
            }
            if (result[0] != null) {
                l style = new l();
                style.c = result[0];
                data.builder.h(style);
            }
            if (result[1] != null) {
                data.builder.f(result[1]);
            }
            showNotification(data);
        }
    }

    /**
     * The tag is always null, so the id alone identifies the notification, and posting a reused id
     * replaces the earlier one.
     */
    public static void showNotification(NotificationData data) {
        r_2 notificationManager = new r_2(data.context);
        int id = data.id;
        Notification notify = data.builder.a();
        Bundle nfExtras = notify.extras;
        // When the extras carry the side-channel flag, the notification goes to the r_2.g handler
        // and the normal manager cancels that id.
        boolean useSideChannel = nfExtras != null && nfExtras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            r_2.a mCompat = new r_2.a(notificationManager.a_4.getPackageName(), id, null, notify);
            // Guarded by the r_2.f lock, so only one r_2.g is ever created across threads.
            synchronized (r_2.f) {
                if (r_2.g == null) {
                    r_2.g = new r_2.c(notificationManager.a_4.getApplicationContext());
                }
                r_2.g.c.obtainMessage(0, mCompat).sendToTarget();
            }
            notificationManager.b.cancel(null, id);
        } else {
            notificationManager.b.notify(null, id, notify);
        }
    }
}
