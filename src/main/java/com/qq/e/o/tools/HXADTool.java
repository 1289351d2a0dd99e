/*
 * Loads images from a URL on an AsyncTask and hands the bitmap to a callback on the main thread.
 * It can cache the decoded bitmap as a PNG under the app cache directory in "hxad_game". The two
 * ImageView helpers name the cache file by the MD5 of the URL and honour the cache flag.
 * getURLImageBitmapAsync names the file by the last path segment and never reads the cache, though
 * it still writes the file. Callbacks receive null when the download or decode fails.
 */
package com.qq.e.o.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HXADTool
{
    public static final String TAG = "HXADSDK";

    public static void URLImageBackgroundAsync(final Context context, final ImageView image_view,
                                               String url, Boolean cache)
    {
        // The cache file name is the MD5 of the whole URL, so two URLs that end the same way
        // keep their own cache files.
        String file_name = Utils.stringToMD5(url);
        Task mImageLoadTask = new Task(context,file_name, cache, new Task.InterfaceIMG() {
            @Override
            public void result(Bitmap bitmap)
            {
                BitmapDrawable bmp_drawable = new BitmapDrawable(context.getResources(), bitmap);
                image_view.setBackground(bmp_drawable);
            }
        });
        // execute hands url to doInBackground as strings[0]; the background callback then applies
        // the result.
        mImageLoadTask.execute(url);
    }

    public static void URLImageBitmapAsync(final Context context, final ImageView image_view,
                                           String url, Boolean cache)
    {
        // Only this method guards against a null or empty url; getURLImageBitmapAsync would throw
        // at substring.
        if(null == url || url.isEmpty())
            return;
        String file_name = Utils.stringToMD5(url);
        Task mImageLoadTask = new Task(context,file_name, cache, new Task.InterfaceIMG() {
            @Override
            public void result(Bitmap bitmap) {
                image_view.setImageBitmap(bitmap);
            }
        });
        mImageLoadTask.execute(url);
    }

    /**
     * Picks the size API that fits the running level: allocation size on 19 and above, byte count
     * on 12 and above, otherwise row bytes times height. For example, 100 rows of 400 bytes gives
     * 40000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * The argument is a file path. Returns null on IOException, and decodeStream also returns null
     * for data it cannot decode.
     */
    public static Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getURLImageBitmapAsync(final Context context, String url,
                                              final Task.InterfaceIMG listener)
    {
        String file_name = url.substring(url.lastIndexOf("/") + 1);
        Task mImageLoadTask = new Task(context,file_name, false, new Task.InterfaceIMG() {
            @Override
            public void result(Bitmap bitmap) {
                listener.result(bitmap);
            }
        });
        mImageLoadTask.execute(url);
    }

    /**
     * Each instance serves one load: it downloads or reads one image into _bitmap and passes it to
     * _interface_img after the background work finishes.
     */
    public static class Task extends AsyncTask<String, Integer, Void>
    {
        private Bitmap _bitmap;
        private String _str_base_path;
        private String _str_img_path;
        private InterfaceIMG _interface_img;
        private boolean _compress;
        private boolean _cache;

        public interface InterfaceIMG
        {
            void result(Bitmap bitmap);
        }

        /**
         * The cache path is the cache directory plus "/hxad_game/" plus file_name. A null cache
         * argument throws NullPointerException when it is unboxed into _cache.
         */
        public Task(Context context, String file_name, Boolean cache, InterfaceIMG interface_img)
        {
            _interface_img = interface_img;
            _cache = cache;
            _str_base_path = context.getCacheDir() + "/hxad_game/";
            _str_img_path = _str_base_path + file_name;
        }

        @Override
        protected Void doInBackground(String... strings)
        {
            File filec = new File(_str_img_path);
            // The cached file is used only when the flag is set. Otherwise the image is downloaded
            // again and the file rewritten.
            if (filec.exists() && _cache)
            {
                _bitmap = getLocalBitmap(_str_img_path);
            }
            else
            {
                try
                {
                    URL url = new URL(strings[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connecting and reading each time out after 6000 ms.
                    conn.setConnectTimeout(6000);
                    conn.setReadTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    InputStream is = conn.getInputStream();
                    _bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // Data that does not decode leaves no cache file, so a later cached load
                    // fetches it again.
                    if (_bitmap == null)
                        return null;

                    // mkdir creates only the last directory, which is enough because the cache
                    // directory already exists.
                    File file = new File(_str_base_path);
                    if (!file.exists())
                    {
                        file.mkdir();
                    }
                    try
                    {
                        FileOutputStream out = new FileOutputStream(_str_img_path);
                        // Writes a lossless PNG; the quality value has no effect for PNG. A failed
                        // write is only logged, and the bitmap is still delivered.
                        _compress = _bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    // Connection, read or decode exceptions leave _bitmap null, so the callback
                    // receives null.
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground, which is why the ImageView callbacks can
         * touch the view directly.
         */
        @Override
        protected void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);
            _interface_img.result(_bitmap);
        }
    }

    /**
     * Logs only when HXADConfig.IS_LOG is true.
     */
    public static void logE(String str) {
        if(!HXADConfig.IS_LOG){
            return;
        }
        Log.e(TAG, str);
    }
}
