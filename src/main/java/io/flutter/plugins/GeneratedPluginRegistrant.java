/*
 * Adds the single CallshowSettingsPlugin instance to the engine's plugin registry, which attaches
 * it to that engine.
 */
package io.flutter.plugins;

import com.example.callshow_settings.CallshowSettingsPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with its engine; Flutter's tool writes this class into each app.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new CallshowSettingsPlugin());
    }
}
