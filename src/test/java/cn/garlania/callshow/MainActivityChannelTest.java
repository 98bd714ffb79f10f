/*
 * Sends calls on the main activity's own garlania.cn/callshow channel and checks the replies:
 * public directory paths, a toast at the top with the given message, the flavor string, and a
 * not-implemented reply for an unknown method.
 */
package cn.garlania.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.flutter.dart.DartSide;

@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelTest {
    /**
     * JUnit creates a new instance per test, so each test launches a fresh app.
     */
    private final DartSide dart = new AppHarness().dart;

    private DartSide.Reply call(String method, Object arguments) {
        return dart.invokeMethod("garlania.cn/callshow", method, arguments);
    }

    @Test
    public void publicDirsGiveTheirPaths() {
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath(),
                call("getExternalPublicRingtonesDir", null).value);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                call("getExternalPublicMoviesDir", null).value);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                call("getExternalPublicPicturesDir", null).value);
    }

    @Test
    public void showAdToastShowsTheMessageAtTheTop() {
        call("showAdToast", Map.of("msg", "看广告得奖励"));
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so the text is read from its tv_msg child.
        assertEquals("看广告得奖励", ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        // The toast sits 90 pixels below the top edge.
        assertEquals(90, toast.getYOffset());
    }

    @Test
    public void flavorIsYybAndOtherMethodsAreNotImplemented() {
        assertEquals("yyb", call("getFlavor", null).value);
        // getVersion has no handler, so the reply carries the not-implemented flag rather than a
        // value.
        assertTrue(call("getVersion", null).notImplemented);
    }
}
