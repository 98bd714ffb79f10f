// Stand-in for Flutter's EventChannel: the Flutter engine is served by no registry here.
package io.flutter.plugin.common;

/**
 * When the Dart side sends MethodCall "listen" on the channel, the stream handler gets a sink
 * whose events go to the Dart side's handler of the channel.
 */
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, event -> messenger.send(name, event, null));
                reply.reply(new Object[]{null});
            } else {
                // Unlike Flutter, which calls onCancel on "cancel", this stub answers every method
                // but "listen" with null.
                reply.reply(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
