// Stand-in for the Flutter engine's messenger (not served by any registry): keeps the method-call handlers by channel name and delivers calls made by the Dart side.
package io.flutter.plugin.common;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /** Delivers a call as the Dart side would send it on {@code channel}; the handler answers through {@code result}. */
    public void deliverFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            // As the engine does: a handler's exception goes back to Dart as an error reply.
            Log.e("MethodChannel#" + channel, "Failed to handle method call", e);
            result.error("error", e.getMessage(), null);
        }
    }
}
