// Stand-in for the app's Dart side, which Flutter's engine runs on a phone: it calls a method on
// a named channel and listens on an event channel, through the engine's DartExecutor.
package io.flutter.dart;

import java.util.function.Consumer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

public class DartSide {
    private final DartExecutor executor;

    public DartSide(FlutterEngine engine) {
        executor = engine.getDartExecutor();
    }

    /** Calls method on channel; gives the reply, or null while none has come. */
    public Reply invokeMethod(String channel, String method, Object arguments) {
        Reply[] got = new Reply[1];
        // The reply is caught only if the handler answers before sendFromDart returns;
        // invokeMethod in Dart instead returns a Future that completes later.
        executor.sendFromDart(channel, new MethodCall(method, arguments), reply -> got[0] = new Reply((Object[]) reply));
        return got[0];
    }

    /** Starts listening on the event channel; each event goes to onEvent. */
    public void listen(String channel, Consumer<Object> onEvent) {
        executor.setDartHandler(channel, (event, reply) -> onEvent.accept(event));
        executor.sendFromDart(channel, new MethodCall("listen", null), null);
    }

    /** A method's reply: a success value, an error, or notImplemented. */
    public static class Reply {
        public final boolean notImplemented;
        public final boolean error;
        public final Object value;
        public final String errorCode;
        public final String errorMessage;

        Reply(Object[] envelope) {
            notImplemented = envelope == null;
            error = envelope != null && envelope.length == 3;
            value = envelope != null && envelope.length == 1 ? envelope[0] : null;
            errorCode = error ? (String) envelope[0] : null;
            errorMessage = error ? (String) envelope[1] : null;
        }

        @Override
        public String toString() {
            return notImplemented ? "notImplemented" : error ? "error(" + errorCode + ", " + errorMessage + ")" : "success(" + value + ")";
        }
    }
}
