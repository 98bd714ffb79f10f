// Stand-in for Flutter's BinaryMessenger: the Flutter engine is served by no registry here.
// Messages are Java objects that pass as they are.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends message to the Dart side's handler of channel. */
    void send(String channel, Object message, Reply callback);

    /** Sets the handler of the messages that the Dart side sends on channel; null removes it. */
    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    /** Takes the answer to one message; null means no handler took it. */
    interface Reply {
        void reply(Object reply);
    }
}
