/*
 * Exercises the call show end to end: a video is set through the plugin channel,
 * PhoneListenService is created and bound, and built call notifications are posted to it. The
 * overlay window is found among the service window manager's views, and gestures on its controls
 * are checked against the broadcasts the notification's action intents send. Each notification
 * carries decline as its first action and answer as its last, the order CallNotifier maps gestures
 * onto.
 */
package com.example.callshow_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.callshow_settings.service.PhoneListenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.garlania.callshow.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class CallShowTest {
    private final AppHarness app = new AppHarness();
    private final Context context = app.activity;
    private ServiceController<PhoneListenService> controller;
    private ShadowWindowManagerImpl windows;

    private PhoneListenService service() {
        // The window manager shadow is taken from the service's own context, where the tests look
        // for the overlay.
        controller = Robolectric.buildService(PhoneListenService.class).create().bind();
        windows = Shadow.extract(controller.get().getSystemService(WindowManager.class));
        return controller.get();
    }

    private File setCallshow() throws Exception {
        File video = app.file("show.mp4", "video");
        // The audio file is written too, since setCallshow receives both paths.
        app.call("setCallshow", Map.of("videoPath", video.getPath(), "audioPath", app.file("a.mp3", "ring").getPath()));
        return video;
    }

    private static PendingIntent broadcast(Context context, String action) {
        // Request code 0 is shared, but each action string makes a distinct intent, so the three
        // pending intents stay separate.
        return PendingIntent.getBroadcast(context, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    private StatusBarNotification call(String category, boolean incoming) {
        Notification.Builder builder = new Notification.Builder(context, "calls").setCategory(category)
                .setContentTitle("张三").setContentText("13800138000")
                .addAction(new Notification.Action.Builder(null, "拒绝", broadcast(context, "decline")).build())
                .addAction(new Notification.Action.Builder(null, "接听", broadcast(context, "answer")).build());
        if (incoming) {
            // Only an incoming call gets a full-screen intent, and without one the call show
            // hides.
            builder.setFullScreenIntent(broadcast(context, "ring"), true);
        }
        // Posted as coming from the dialer package, with this process's uid and user.
        return new StatusBarNotification("com.android.dialer", "com.android.dialer", 1, null, Process.myUid(), 0,
                builder.build(), Process.myUserHandle(), null, 0);
    }

    /** The call show's window, or null. */
    private View callView() {
        // Idling first lets posted window additions and removals take effect before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay is recognized by containing the get_call control.
        return windows.getViews().stream().filter(v -> v.findViewById(ViewIds.get_call) != null).findFirst().orElse(null);
    }

    private View shown() {
        assertNotNull(callView());
        return callView();
    }

    private List<Intent> sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    private static void touch(View view, int action, float x) {
        // downTime 0 and y 10 are fixed; only the action and x vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    private static void slide(View view, float distance) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // With a width of 300, a distance of 180 releases past the 150 threshold, while 120 would
        // spring back.
        touch(view, MotionEvent.ACTION_MOVE, distance);
        touch(view, MotionEvent.ACTION_UP, distance);
    }

    @Test
    public void incomingCallShowsTheVideoWithTheCaller() throws Exception {
        File video = setCallshow();
        service().onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        View view = shown();
        assertEquals("张三", ((TextView) view.findViewById(ViewIds.name_tv)).getText().toString());
        assertEquals("13800138000", ((TextView) view.findViewById(ViewIds.number_tv)).getText().toString());
        assertEquals(Uri.fromFile(video).toString(), shadowOf((VideoView) view.findViewById(ViewIds.video_view)).getVideoURIString());
    }

    @Test
    public void slidingOrTappingAnswersAndDeclines() throws Exception {
        setCallshow();
        PhoneListenService service = service();
        String[][] cases = {{"answer", "slide"}, {"answer", "tap"}, {"decline", "slide"}, {"decline", "tap"}};
        for (String[] c : cases) {
            service.onNotificationPosted(call(Notification.CATEGORY_CALL, true));
            View control = shown().findViewById(c[0].equals("answer") ? ViewIds.get_call : ViewIds.end_call);
            if (c[1].equals("slide")) {
                // 0.6 of the width clears the half-width threshold that SlidingView needs.
                slide(control, control.getWidth() * 0.6f);
            } else {
                touch(control, MotionEvent.ACTION_DOWN, 5);
                touch(control, MotionEvent.ACTION_UP, 5);
                // A single tap is confirmed only once the double-tap timeout passes without a
                // second tap, so the clock is advanced by exactly that.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
            }
            // Either gesture must remove the overlay and leave the matching action's broadcast as
            // the last one sent.
            assertNull(callView());
            List<Intent> sent = sent();
            assertEquals(c[0], sent.get(sent.size() - 1).getAction());
        }
    }

    @Test
    public void aShortSlideSpringsBackAndSendsNothing() throws Exception {
        setCallshow();
        service().onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        View control = shown().findViewById(ViewIds.get_call);
        // A zero width would make the distance zero, and the spring-back check would pass without
        // any slide.
        assertTrue(control.getWidth() > 0);
        slide(control, control.getWidth() * 0.4f);
        assertEquals(0f, control.getTranslationX(), 0f);
        assertNotNull(callView());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void nothingShowsWhenResetOrWithoutVideo() throws Exception {
        PhoneListenService service = service();
        service.onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        // Before setCallshow the show setting is absent, which counts as off, and no video is
        // kept.
        assertNull(callView());
        setCallshow();
        // After resetCallshow, the next incoming call must show nothing.
        app.call("resetCallshow", null);
        service.onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        assertNull(callView());
    }

    @Test
    public void otherNotificationsShowNothingAndAnsweredOrDestroyedHides() throws Exception {
        setCallshow();
        PhoneListenService service = service();
        // A message-category notification is not a call and is ignored even with a full-screen
        // intent.
        service.onNotificationPosted(call(Notification.CATEGORY_MESSAGE, true));
        assertNull(callView());
        service.onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        shown();
        // The same call without a full-screen intent, as once answered, hides the overlay.
        service.onNotificationPosted(call(Notification.CATEGORY_CALL, false));
        assertNull(callView());
        service.onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        shown();
        // Destroying the service must take the overlay down as well.
        controller.destroy();
        assertNull(callView());
    }

    @Test
    public void belowOTheCallShowTakesTouches() throws Exception {
        setCallshow();
        PhoneListenService service = service();
        // SDK_INT is lowered after the service is created and before the post, so the window for
        // this call is set up as on API 25.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        service.onNotificationPosted(call(Notification.CATEGORY_CALL, true));
        // Below API 26 the overlay must use TYPE_PHONE, since TYPE_APPLICATION_OVERLAY exists only
        // from API 26.
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, ((WindowManager.LayoutParams) shown().getLayoutParams()).type);
    }
}
