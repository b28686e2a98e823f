/*
 * Flutter screen that registers the generated plugins and then opens a method channel named after
 * the app package. Calls named test show a centred toast and reply with a null success; every
 * other method name is answered as not implemented.
 */
package com.cn.cyrinix.xinyongfu.flutter;

import com.cn.cyrinix.xinyongfu.utils.ToastUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class CustomFlutterActivity1 extends FlutterActivity {

    private static final String CHANNEL = "com.cn.cyrinix.xinyongfu";

    @Override
    public void configureFlutterEngine( FlutterEngine flutterEngine) {

        GeneratedPluginRegistrant.registerWith(flutterEngine);
        MethodChannel methodChannel =
                new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL);

        // 处理来自 Flutter 的原生方法调用
        methodChannel.setMethodCallHandler(
                (call, result) -> {
                    switch (call.method){
                        // The empty name falls through to default, so it gets the same
                        // not-implemented reply as an unknown name.
                        case "":
                        default:
                            result.notImplemented();
                            break;
                        case "test":
                            ToastUtils.showShortToastForCenter(CustomFlutterActivity1.this,"ofisieufhisuefhisefsefse");
                            result.success(null);
                            break;
                    }
                });
    }
}
