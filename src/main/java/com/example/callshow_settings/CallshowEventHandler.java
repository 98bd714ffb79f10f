/*
 * Keeps one shared instance that owns the "callshow_settings/event" channel and pushes maps from
 * native code to Flutter. onListen stores the sink and onCancel clears it. CallshowSettingsPlugin
 * attaches and detaches the handler together with its own binding. ResultActivity and the plugin
 * call sendEvent whenever they have an ability result.
 */
package com.example.callshow_settings;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public class CallshowEventHandler implements FlutterPlugin, EventChannel.StreamHandler {
    private EventChannel channel;
    private EventChannel.EventSink eventSink;
    private static CallshowEventHandler instance = new CallshowEventHandler();

    private CallshowEventHandler() {
    }

    public static CallshowEventHandler getInstance() {
        return instance;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "callshow_settings/event");
        channel.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setStreamHandler(null);
        channel = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object o) {
        eventSink = null;
    }

    /**
     * Events sent while no Flutter listener is active are dropped, not queued, because the sink is
     * null then.
     */
    public void sendEvent(Map<String, Object> args) {
        if (eventSink != null) {
            eventSink.success(args);
        }
    }
}
