/*
 * Posts a notification and can add a downloaded picture to it. A caller fills NotificationData,
 * whose builder is already bound to a channel and the small icon, and sets url when there is an
 * image. It then either calls showNotification directly or runs BitmapDownloadTask with that data.
 * The task fetches the image off the main thread, then puts it on the same builder and posts it.
 * The builder is shared, and the task changes its style before building, so callers must finish
 * configuring it before they execute the task.
 */
package app.common;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.miravio.darukhane.R;
import com.miravio.darukhane.domain.Channels;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationPoster {

    /**
     * Holds what is needed to post one notification: builder, context, id and an optional image
     * URL.
     */
    public static class NotificationData {
        public final NotificationCompat.Builder builder;
        public final Context context;
        public int id;
        /**
         * Read by the background task, so it must be set before the task is executed.
         */
        public String url;
        /**
         * The channel constant's name() is the channel id, so renaming a Channels constant moves
         * notifications to another channel.
         */
        public NotificationData(Context context, Channels channel ,int id) {
            this.context = context;
            this.builder = new NotificationCompat.Builder(context, channel.name());
            // A small icon is set on every builder.
            this.builder.setSmallIcon(R.drawable.ic_notification);
            this.id = id;
        }
    }

    /**
     * Downloads run in doInBackground off the main thread; onPostExecute then shows the
     * notification on the main thread.
     */
    public static class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap[]> {
        /**
         * onPostExecute puts the images on this object's builder and posts it under this object's
         * id.
         */
        public final NotificationData data;

        public BitmapDownloadTask(NotificationData data) {
            this.data = data;
        }

        @Override
        public Bitmap[] doInBackground(String... params) {
            // Slot 0 becomes the big picture style and slot 1 is the large icon; a null
            // slot is skipped.
            Bitmap[] array = new Bitmap[]{null, null};
            try {
                // A null or empty url skips the download and leaves slot 0 null.
                if (!TextUtils.isEmpty(this.data.url)) {
                    // instrument wraps the connection so Firebase Performance Monitoring records
                    // the request; the url must be http or https for the HttpURLConnection cast.
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(this.data.url).openConnection());
                    connection.setDoInput(true);
                    connection.connect();
                    // decodeStream returns null for data it cannot decode, so a bad image is
                    // treated like no image.
                    try (InputStream in = connection.getInputStream()) {
                        array[0] = BitmapFactory.decodeStream(in);
                    } finally {
                        // Runs after the stream is closed, so the connection is released whether
                        // decoding worked or threw.
                        connection.disconnect();
                    }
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
            // A picture makes the expanded notification a BigPictureStyle that shows the bitmap.
            if (result[0] != null) {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(result[0]);
                data.builder.setStyle(style);
            }
            if (result[1] != null) {
                data.builder.setLargeIcon(result[1]);
            }
            showNotification(data);
        }
    }

    /**
     * The tag is always null, so the id alone identifies the notification, and posting a reused id
     * replaces the earlier one.
     */
    public static void showNotification(NotificationData data) {
        int id = data.id;
        // The builder is built only at post time, so everything set on it before this call is
        // included, the task's style among them.
        Notification notify = data.builder.build();
        NotificationManagerCompat.from(data.context).notify(id, notify);
    }
}
