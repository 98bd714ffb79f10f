/*
 * Checks the preference helper's round trip for five value types and its default for a missing
 * key, and the screen helper's dp and pixel conversions against display metrics the test sets.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsHelper;
import app.screen.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsGiveBackEachTypeAndTheDefaultForAnAbsentKey() {
        Object[] values = {"text", 7, true, 1.5f, 9L};
        for (int i = 0; i < values.length; i++) {
            // Each value goes to its own key, so the types never overwrite one another.
            PrefsHelper.setValue(context, "key" + i, values[i]);
        }
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            // assertEquals compares with equals, so the boxed type must match as well: 7 read back
            // as a Long would fail.
            assertEquals(values[i], PrefsHelper.getValue(context, "key" + i, defaults[i]));
        }
        assertEquals(3, PrefsHelper.getValue(context, "absent", 3));
    }

    @Test
    public void screenConversionsUseTheDensity() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        metrics.widthPixels = 1080;
        // 1080 px at density 3 is 360 dp and 60 px is 20 dp; 16 dp at density 2.75 is 44 px.
        metrics.density = 3f;
        assertEquals(360f, ScreenUtils.INSTANCE.getScreenWidthDp(context), 0f);
        assertEquals(20f, ScreenUtils.INSTANCE.pxToDp(context, 60f), 0f);
        metrics.density = 2.75f;
        assertEquals(44f, ScreenUtils.INSTANCE.dpToPx(context, 16f), 0f);
        // At density zero the width is expected back unchanged as 1080.
        metrics.density = 0f;
        assertEquals(1080f, ScreenUtils.INSTANCE.getScreenWidthDp(context), 0f);
    }
}
