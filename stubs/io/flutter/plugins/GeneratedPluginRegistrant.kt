// Stand-in for the registrant Flutter makes from the app's plugins; none are known.
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine

/**
 * Does nothing, while Flutter's registrant adds each plugin.
 */
object GeneratedPluginRegistrant { fun registerWith(flutterEngine: FlutterEngine) {} }
