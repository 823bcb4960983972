package org.tormetec.synchronizer

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.File

class MainActivity : FlutterActivity() {

    private val shareChannel = "synchronizer.example/share"
    private val zipChannel = "synchronizer.example/zip"

    /**
     * An empty string means no file is waiting. Each "zip-import" call returns the current value
     * and then resets it, so a second call gets an empty string.
     */
    private var pendingPath: String = ""

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        //Get external file path if necessary
        if (intent.action == Intent.ACTION_VIEW) {
            // Only MIME types under application/ are accepted. A null type fails the == true
            // check, so pendingPath stays empty.
            if (intent.type?.startsWith("application/") == true) {
                pendingPath = intent.data?.path ?: ""
            }
        }
        //Zip import method: hands over the pending path once, then clears it
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, zipChannel)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "zip-import" -> {
                        result.success(pendingPath)
                        pendingPath = ""
                    }
                }
            }
        //Send file method
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, shareChannel)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "share-file" -> {
                        // Dart must send a map with the keys subject, filename, filepath and
                        // mimeType.
                        val callData = call.arguments as HashMap<*, *>
                        val subject = callData["subject"] as String?
                        val fileName = callData["filename"] as String?
                        val filePath = callData["filepath"] as String?
                        val mimeType = callData["mimeType"] as String?
                        val fileUri: Uri = FileProvider.getUriForFile(
                            this,
                            "example.synchronizer.fileprovider",
                            File(filePath)
                        )
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = mimeType
                            putExtra(Intent.EXTRA_STREAM, fileUri)
                            // This grant lets the receiving app read the content URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        startActivity(Intent.createChooser(intent, subject))
                        // Dart gets its reply once the chooser is launched, not after the user
                        // picks a target.
                        result.success(null)
                    }
                }
            }
    }
}
