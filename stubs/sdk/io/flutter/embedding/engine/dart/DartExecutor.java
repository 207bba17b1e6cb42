// Stand-in for the Flutter engine's DartExecutor (not served): its messenger keeps the handler of each channel
// and hands it the calls sent on that channel (what the Dart side sends in the real engine).
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) result.notImplemented();
        else handler.onMethodCall(call, result);
    }
}
