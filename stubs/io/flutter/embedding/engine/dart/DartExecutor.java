// Stand-in for Flutter's DartExecutor: the Flutter engine is served by no registry here.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The engine's messenger: platform handlers take what the Dart side sends on their channel, Dart
 * handlers take what the platform side sends. Values pass as they are, with no encoding.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, MessageHandler> dartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, Reply callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    /** The Dart side's handler of the messages that the platform side sends on channel. */
    public void setDartHandler(String channel, MessageHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** A message from the Dart side to the platform side's handler of channel. */
    public void sendFromDart(String channel, Object message, Reply callback) {
        deliver(platformHandlers.get(channel), message, callback);
    }

    /**
     * The handler runs at once on the caller's thread, whereas Flutter's engine passes messages
     * between threads and answers later.
     */
    private static void deliver(MessageHandler handler, Object message, Reply callback) {
        Reply reply = callback != null ? callback : r -> { };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
