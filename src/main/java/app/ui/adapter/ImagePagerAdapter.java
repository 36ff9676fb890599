/*
 * Builds a new PageFragment for each requested position, one per image path. Each fragment
 * inflates a page and looks up its path in the shared ImageLoader.instance cache. A cached bitmap
 * is shown at once; otherwise a spinning placeholder is shown and a LoadImageTask is started with
 * the path. The loader is created when the first page is built and stored in both
 * ImageLoader.instance and EditorHolder.instance.imageLoader, so later pages reuse one cache sized
 * from the device's memory class.
 */
package app.ui.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.eye.editor.EditorHolder;
import app.eye.editor.ImageLoader;

import c.k.a.q;

import com.globalcoporation.prireto.R;

public class ImagePagerAdapter extends q {
    public Context context;

    public String[] imagePaths;

    /**
     * Passed to the ImageLoader constructor in height, width order.
     */
    public int reqWidth;
    public int reqHeight;

    public ImagePagerAdapter(Context context, c.k.a.i_2 fm, String[] imagePaths, int reqWidth, int reqHeight) {
        super(fm);
        this.context = context;

        this.imagePaths = imagePaths;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    @Override
    public int d() {
        // Returns the number of image paths, one per page.
        return imagePaths.length;
    }

    @Override
    public Fragment m(int position) {
        // Creates a new fragment on every call; the fragment keeps this adapter so it can pass it
        // to the load task.
        return new PageFragment(position, this);
    }

    public class PageFragment extends Fragment {
        /**
         * Held as q so it can be given to LoadImageTask and so h() can be called on it.
         */
        public q pagerAdapter;

        public int position;

        public PageFragment(int position, ImagePagerAdapter adapter)
        {
            this.pagerAdapter = adapter;

            this.position = position;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceBundle) {
            View view = inflater.inflate(R.layout.item, container, false);

            ImageView imageView = view.findViewById(R.id.current_image);

            // Lazily creates the shared loader with an eighth of the memory class as cache size
            if (ImageLoader.instance == null) {
                // The memory class is in megabytes. A memory class of 256 gives 256 * 1048576 / 8
                // = 33554432 bytes, a 32 MB cache. The int product stays in range for memory
                // classes below 2048.
                int cacheSize = ((ActivityManager) ImagePagerAdapter.this.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1048576 / 8;
                if (EditorHolder.instance == null) {
                    EditorHolder.instance = new EditorHolder();
                }
                ImageLoader.instance = EditorHolder.instance.imageLoader;
                // Afterward EditorHolder.instance.imageLoader and ImageLoader.instance refer to
                // the same loader.
                EditorHolder.instance.imageLoader = ImageLoader.instance = new ImageLoader(cacheSize, ImagePagerAdapter.this.context, ImagePagerAdapter.this.reqHeight, ImagePagerAdapter.this.reqWidth);
            }
            String path = ImagePagerAdapter.this.imagePaths[position];
            c.k.a.d_2 activity = j();
            // The loader's context is set to j() each time a page is created, so it holds the
            // value from the most recently created page.
            ImageLoader.instance.context = activity;
            Bitmap bitmap = ImageLoader.instance.getCachedBitmap(path);
            // A cached bitmap is shown at once. Otherwise a wrap_content placeholder spins
            // while a background task loads the path.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                this.pagerAdapter.h();
            } else {
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setImageResource(2131165734);
                imageView.startAnimation(ImageLoader.instance.spinAnimation);
                // new Void[0] passes no parameters; the path, adapter and image view reach the
                // task through its constructor instead.
                ImageLoader.instance.new LoadImageTask(path, this.pagerAdapter, imageView).execute(new Void[0]);
            }

            return view;
        }
    }
}
