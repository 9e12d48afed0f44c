package helpers;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are saved: the app's external files folder, or its internal one when there is
 * no external storage.
 */
public class StorageHelper {
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
