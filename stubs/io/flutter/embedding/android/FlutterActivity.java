// Stand-in for the Flutter engine's embedding API (not served by any registry): an Activity that attaches an engine and lets the subclass configure it; no Dart UI is drawn.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Like the real host: the engine cached under the "cached_engine_id" extra, else a new one.
        String cachedEngineId = getIntent().getStringExtra("cached_engine_id");
        flutterEngine = cachedEngineId != null
                ? FlutterEngineCache.getInstance().get(cachedEngineId) : new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }
}
