// Stand-in for Flutter's plugin registry: the Flutter engine is served by no registry here.
package io.flutter.embedding.engine.plugins;

import java.util.ArrayList;
import java.util.List;

/** Attaches each added plugin to the engine's binding, and detaches them all on removeAll. */
public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    /**
     * Flutter skips plugins whose class is already added; this stub attaches duplicates.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
