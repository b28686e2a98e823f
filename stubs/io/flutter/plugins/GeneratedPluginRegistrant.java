// Stand-in for the registrant the flutter tool generates (not in the tree): the app has no Flutter plugins here, so nothing is registered.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
