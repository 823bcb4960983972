/*
 * Robolectric tests that start MainActivity with a zip-typed VIEW intent, then call its
 * method-channel handlers directly through the stub messenger's map and capture each reply
 * synchronously. zipImport checks that the intent's file path is returned once and then only as an
 * empty string. shareFile checks the intent that the share handler starts.
 */
package org.tormetec.synchronizer

import android.content.Intent
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val file = System.getProperty("file", "/sdcard/a.zip")

    private fun open(path: String?) = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_VIEW).setDataAndType(path?.let { Uri.parse("file://$it") }, "application/zip")
    ).setup().get()

    private fun MainActivity.call(channel: String, method: String, arguments: Any? = null): Any? {
        // Unit stands for no reply, which keeps it apart from a handler that replies null, as
        // share-file must.
        var answer: Any? = Unit
        // getValue throws if MainActivity registered no handler under this channel name.
        flutterEngine.dartExecutor.binaryMessenger.getValue("synchronizer.example/$channel")(
            MethodCall(method, arguments)) { answer = it }
        return answer
    }

    @Test
    fun zipImport() {
        val activity = open(file)
        assertEquals(file, activity.call("zip", "zip-import").also { println("zip-import: $it") })
        assertEquals("", activity.call("zip", "zip-import"))
        assertEquals("", open(null).call("zip", "zip-import"))
    }

    @Test
    fun shareFile() {
        val activity = open(null)
        assertEquals(null, activity.call("share", "share-file",
            hashMapOf("filepath" to file, "mimeType" to "application/zip")))
        // The started intent wraps the send intent. With the stub FileProvider, its stream URI
        // keeps the raw file path.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        println("share-file: $uri")
        assertEquals(file, uri.path)
    }
}
