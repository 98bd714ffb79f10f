/*
 * Converts between pixels and density-independent units and reads screen size from the display
 * metrics of a given Context. Each method is stateless and reads the metrics afresh on every call.
 */
package app.screen

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {

    fun getScreenHeight(context: Context): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val metrics = DisplayMetrics()
        // Real metrics include system decorations such as the navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics)
        } else {
            display.getMetrics(metrics)
        }
        return metrics.heightPixels
    }

    /**
     * Width in dp is the pixel width divided by density. For example, 1080 px at density 3.0 gives
     * 360 dp.
     */
    fun getScreenWidthDp(context: Context): Float {
        val density = context.resources.displayMetrics.density
        // A density of zero or less is treated as 1.
        return (context.resources.displayMetrics.widthPixels / if (density <= 0) 1f else density)
    }

    fun pxToDp(context: Context, pxValue: Float): Float {
        val density = context.resources.displayMetrics.density
        return pxValue / if (density <= 0) 1f else density
    }

    /**
     * Unlike pxToDp, density is not guarded here, so a density of zero yields 0.
     */
    fun dpToPx(context: Context, dpValue: Float): Float {
        return dpValue * context.resources.displayMetrics.density
    }
}
