package app.ui

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Turns a file path into a content:// Uri that other apps may read, through the FileProvider
 * declared in the manifest. The file must lie under a directory listed in res/xml/file_paths.xml
 * (app files, external app files or cache), or getUriForFile throws IllegalArgumentException.
 */
object FileUriHelper {
    private const val AUTHORITY = "com.zaltefen.cash.counter.free.provider"

    @JvmStatic
    fun getUri(path: String, context: Context): Uri {
        return FileProvider.getUriForFile(context, AUTHORITY, File(path))
    }
}
