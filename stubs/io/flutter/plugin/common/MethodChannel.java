// Stand-in for Flutter's MethodChannel: the Flutter engine is served by no registry here.
package io.flutter.plugin.common;

/**
 * Hands each MethodCall that the Dart side sends on the channel to the handler. The reply is
 * {value} on success, {code, message, details} on error and null for notImplemented.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        // Flutter catches a RuntimeException from the handler and replies with error code "error";
        // here it propagates to the messenger.
        messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall((MethodCall) message, new Result() {
            @Override
            public void success(Object result) {
                reply.reply(new Object[]{result});
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(new Object[]{errorCode, errorMessage, errorDetails});
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        }));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
