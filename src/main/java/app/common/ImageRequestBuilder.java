package app.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import s.g.a.u_2;
import s.g.a.y_2;

public class ImageRequestBuilder {
    public Object data;
    public Context context;
    public ImageView target;

    public ImageRequestBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds a request from data, which may be a String, a File loaded through its file URI, or a
     * resource id.
     */
    public void into(ImageView imageView) {
        y_2 load;
        this.target = imageView;
        u_2 picasso = u_2.d();
        Object obj = this.data;
        if (obj instanceof String) {
            load = picasso.e((String) obj);
        } else if (obj instanceof File) {
            File file = (File) obj;
            if (file == null) {
                load = new y_2(picasso, null, 0);
            } else {
                load = new y_2(picasso, Uri.fromFile(file), 0);
            }
        } else if (!(obj instanceof Integer)) {
            load = null;
        } else {
            int resourceId = ((Integer) obj).intValue();
            // Android never assigns resource id 0, so it is rejected instead of loading nothing.
            if (resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            load = new y_2(picasso, null, resourceId);
        }
        // The context becomes the request tag; it must be non-null and a request can hold only one
        // tag.
        Context tag = this.context;
        if (tag == null) {
            throw new IllegalArgumentException("Tag invalid.");
        }
        if (load.e_3 != null) {
            throw new IllegalStateException("Tag already set.");
        }
        load.e_3 = tag;
        ImageView imageView2 = this.target;
        // A null imageView builds and tags the request but never starts it.
        if (imageView2 != null) {
            load.c(imageView2, null);
        }
    }
}
