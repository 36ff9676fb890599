/*
 * Loads images from content URIs on AsyncTask threads, shrinks each so its longer side fits
 * maxDimension, and keeps the results in an LRU cache keyed by the URI string. A LoadImageTask
 * adds its URL to pendingUrls before running and loads and caches the bitmap in the background.
 * Then, on the main thread, it removes the URL, shows the bitmap in its ImageView stretched to the
 * parent's size and calls its callback. A failed load yields null, which leaves the ImageView and
 * the callback untouched.
 */
package app.eye.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import c.k.a.q;

import com.globalcoporation.prireto.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageLoader
{
    public class BitmapCache extends LruCache<String,Bitmap>
    {



        /**
         * Counts 4 units per pixel, the byte size of an ARGB_8888 pixel, so the cacheSize limit is
         * measured in those units; for example, a 100×200 bitmap costs 80,000.
         */
        @Override
        public int sizeOf(String key, Bitmap value)
        {
            return 4 * (value.getHeight() * value.getWidth());
        }
        

        public BitmapCache(int maxSize)
        {
            super(maxSize);
        }
    }

    public class LoadImageTask extends AsyncTask<Void,Void,Bitmap>
    {

        public q callback;
        public ImageView imageView;
        public String url;

        /**
         * Any exception, including a failed decode, ends as null, which onPostExecute treats as
         * failure. An entry already cached under this URL is kept, but the freshly loaded bitmap
         * is still returned.
         */
        @Override
        public Bitmap doInBackground(Void[] params)
        {
            Bitmap bitmap = null;
            boolean ableLoadImage = true;

            try {
                Uri imageUri = Uri.parse(url);
                bitmap = loadScaledBitmap(imageUri);

                if (bitmap == null) ableLoadImage = false;

                if (ableLoadImage)
                {
                    if (ImageLoader.this.getCachedBitmap(url) == null)
                        bitmapCache.put(url, bitmap);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                bitmap = null;
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap)
        {
            // The URL leaves pendingUrls whether or not loading worked.
            pendingUrls.remove(url);
            if (bitmap != null)
            {
                imageView.clearAnimation();
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.setImageBitmap(bitmap);
                callback.h();
            }
        }

        @Override
        public void onPreExecute()
        {
            pendingUrls.add(url);
        }

        public LoadImageTask(String url,q call,ImageView imageView)
        {
            super();
            callback = call;
            this.imageView = imageView;
            this.url = url;
        }
    }


    public static ImageLoader instance;
    public LruCache<String, Bitmap> bitmapCache;
    public Context context;
    public int maxDimension;
    public ArrayList<String> pendingUrls;
    public Animation spinAnimation;


    public ImageLoader( int cacheSize, Context context, int maxSize, int sampleSize )
    {
        super();
        this.context = context;
        maxDimension = maxSize;
        bitmapCache = new BitmapCache(cacheSize);
        pendingUrls = new ArrayList<String>();
        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.rotateanim);
    }

    /**
     * A null URL yields the app icon, decoded afresh on each call and never cached; any other URL
     * is a plain cache lookup that returns null on a miss.
     */
    public final Bitmap getCachedBitmap( String imgUrl)
    {
        if( imgUrl == null )
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        return bitmapCache.get(imgUrl);
    }


    /**
     * Scales by the longer side only: a 4000×3000 image with maxDimension 1000 gets factor 0.25
     * and a 1000×750 target, a portrait 3000×4000 image likewise gets 750×1000, and images already
     * within the limit keep factor 1. The target size is passed with the context and URI to the
     * decoder call, whose bitmap is returned.
     */
    public Bitmap loadScaledBitmap(Uri uriImg)
    {
        Bitmap bitmap = null;
        InputStream inputStream = null;

        try {
            inputStream = context.getContentResolver().openInputStream(uriImg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Only read the image bounds to compute the scale
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
        int bitmapWidth = bitmapOptions.outWidth;
        int bitmapHeight = bitmapOptions.outHeight;

        // Both the bounds stream and a second one opened on the image are closed again.
        try {
            if (inputStream != null) inputStream.close();
            context.getContentResolver().openInputStream(uriImg).close();
        } catch (IOException exc) {
            exc.printStackTrace();
        }

        float scaleFactor = 1.0F;
        // scaleFactor is still 1 in these tests, so they compare the raw sides with maxDimension,
        // and a square image takes the width branch.
        if( bitmapWidth < bitmapHeight )
            if ( bitmapHeight > maxDimension * scaleFactor)
                scaleFactor = maxDimension * scaleFactor / (bitmapHeight * scaleFactor);
            else {}
        else if (bitmapWidth > maxDimension * scaleFactor)
            scaleFactor = maxDimension * scaleFactor / (bitmapWidth * scaleFactor);

        int imgWidth = (int)( bitmapWidth * scaleFactor);
        int imgHeight = (int)( bitmapHeight * scaleFactor);

        bitmap = c.b.k.k_2.i_2.N( context, uriImg, imgWidth, imgHeight);
        return bitmap;

    }


}
