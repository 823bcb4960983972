// Stand-in for Flutter's method channels.
package io.flutter.plugin.common

class BinaryMessenger : HashMap<String, (MethodCall, MethodChannel.Result) -> Unit>()
class MethodCall(val method: String, val arguments: Any?)
class MethodChannel(val messenger: BinaryMessenger, val name: String) {
    /**
     * Has only success, while Flutter's Result also has error and notImplemented.
     */
    fun interface Result { fun success(result: Any?) }
    fun setMethodCallHandler(handler: (MethodCall, Result) -> Unit) { messenger[name] = handler }
}
