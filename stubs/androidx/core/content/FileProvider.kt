// Stand-in for androidx's FileProvider: it only makes content URIs.
package androidx.core.content

import android.content.Context
import android.net.Uri
import java.io.File

object FileProvider {
    /**
     * Uses the raw file path and checks no roots, unlike androidx, which maps configured paths and
     * throws for uncovered files.
     */
    fun getUriForFile(context: Context, authority: String, file: File): Uri =
        Uri.Builder().scheme("content").authority(authority).path(file.path).build()
}
