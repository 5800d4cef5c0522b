package cache;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Clears the app's caches: Glide's in-memory image cache, and the files in the app's cache
 * directory (Glide's disk cache included).
 * <p>
 * There is no instance until init(Context) has run, which the application does in onCreate;
 * until then getInstance() returns null.
 */
public class CacheManager {
    private static final String TAG = "CacheManager";

    private static volatile CacheManager instance;

    private final Context context;

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the shared instance from the application context. Later calls keep the first one.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
    }

    /**
     * Null until init(Context) has been called.
     */
    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Empties Glide's memory cache and bitmap pool. Glide requires the main thread here.
     */
    public void clearMemory() {
        Glide.get(context).clearMemory();
    }

    /**
     * Deletes the contents of the app's cache directory on a background thread and returns at
     * once. Glide's disk cache is cleared through Glide, so its open journal stays consistent;
     * everything else in the directory is deleted.
     */
    public void clearDisk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(context).clearDiskCache();
                } catch (Exception e) {
                    Log.e(TAG, "clearDisk: Glide", e);
                }
                File cacheDir = context.getCacheDir();
                File[] children = cacheDir == null ? null : cacheDir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (!DiskCache.Factory.DEFAULT_DISK_CACHE_DIR.equals(child.getName())) {
                            delete(child);
                        }
                    }
                }
            }
        }, "CacheManager-clearDisk").start();
    }

    /**
     * clearMemory() and clearDisk() together.
     */
    public void clearAll() {
        clearMemory();
        clearDisk();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete() && file.exists()) {
            Log.w(TAG, "Could not delete " + file);
        }
    }
}
