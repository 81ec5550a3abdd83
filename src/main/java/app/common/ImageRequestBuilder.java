/*
 * Builds a Picasso request from the object in data and loads it into an image view. A String or
 * File is loaded as given and an Integer as a resource ID. The context becomes the request tag.
 */
package app.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageRequestBuilder {
    public Object data;
    public Context context;
    public ImageView target;

    public ImageRequestBuilder(Context context) {
        this.context = context;
    }

    public void into(ImageView imageView) {
        RequestCreator load;
        this.target = imageView;
        Picasso picasso = Picasso.get();
        Object obj = this.data;
        if (obj instanceof String) {
            load = picasso.load((String) obj);
        } else if (obj instanceof File) {
            load = picasso.load((File) obj);
        } else if (!(obj instanceof Integer)) {
            load = null;
        } else {
            // A zero resource ID is refused here, before Picasso ever sees it.
            int resourceId = ((Integer) obj).intValue();
            if (resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            load = picasso.load(resourceId);
        }
        // The request is tagged with the context, so a null context throws before any load starts.
        Context tag = this.context;
        if (tag == null) {
            throw new IllegalArgumentException("Tag invalid.");
        }
        load.tag(tag);
        // With a null view the request is built and tagged but never given a target.
        if (imageView != null) {
            load.into(imageView, null);
        }
    }
}
