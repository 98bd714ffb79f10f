/*
 * Hosts the Flutter UI and answers calls from it on one method channel. It returns public external
 * storage paths for ringtones, movies and pictures, shows a custom toast near the top of the
 * screen, and reports a fixed flavor string. Plugins are registered before the handler is set, and
 * every call ends with success, error or notImplemented.
 */
package cn.garlania.callshow

import android.annotation.SuppressLint
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    /**
     * This name must equal the one used on the Dart side for calls to reach this handler.
     */
    private val channel = "garlania.cn/callshow"

    @SuppressLint("InflateParams")
    private fun showToast(content: String) {

        // The toast is created with the text, then its view is replaced by the inflated layout, so
        // the text is written again into tv_msg below.
        val toast = Toast.makeText(applicationContext, content, Toast.LENGTH_SHORT)
        val layoutInflater = LayoutInflater.from(applicationContext)
        val view = layoutInflater.inflate(R.layout.layout_toast, null)

        // Anchored at the top centre, offset 90 pixels down.
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 90)
        toast.view = view

        val tipView = view.findViewById<TextView>(R.id.tv_msg)
        tipView.text = content
        toast.show()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {

        GeneratedPluginRegistrant.registerWith(flutterEngine)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channel).setMethodCallHandler { call, result ->

            when (call.method) {
                "getExternalPublicRingtonesDir" -> {

                    val ringtoneDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES)
                    if (ringtoneDir != null) {
                        result.success(ringtoneDir.absolutePath)
                    } else {
                        // A null directory is reported as an error with empty code and details.
                        result.error("", "Ringtones file is null", "")
                    }
                }

                "getExternalPublicMoviesDir" -> {
                    val moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    if (moviesDir != null) {
                        result.success(moviesDir.absolutePath)
                    } else {
                        result.error("", "Movies file is null", "")
                    }
                }

                "getExternalPublicPicturesDir" -> {
                    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    if (picturesDir != null) {
                        result.success(picturesDir.absolutePath)
                    } else {
                        result.error("", "Pictures file is null", "")
                    }
                }

                "showAdToast" -> {
                    // The arguments must be a map whose msg entry is a String, otherwise these
                    // casts throw.
                    val arg = call.arguments as Map<*, *>
                    val msg = arg["msg"] as String
                    showToast(msg)
                    result.success(null)
                }

                "getFlavor" -> {
                    // Always returns the same literal flavor string.
                    result.success("yyb")
                }

                else -> {
                    // Any other method name is reported back as not implemented.
                    result.notImplemented()
                }
            }
        }
    }
}
