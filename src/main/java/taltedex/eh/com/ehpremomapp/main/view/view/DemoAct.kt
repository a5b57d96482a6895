/*
 * Hosts one Flutter page inside a native activity by acting as a FlutterBoost container on the
 * engine that FlutterBoost owns and shares. onCreate and onResume first ask the current top
 * container in FlutterContainerManager, if it is a different one, to detach from that engine.
 * onResume then attaches this activity's FlutterView and creates a PlatformPlugin on the engine's
 * platform channel. The isAttached flag makes attach and detach no-ops when repeated, and detach
 * destroys the plugin before the view leaves the engine. Each lifecycle callback records its event
 * in stage and reports creation, disappearance or destruction to the FlutterBoost plugin.
 */
package taltedex.eh.com.ehpremomapp.main.view.view

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterContainerManager
import com.idlefish.flutterboost.containers.FlutterViewContainer
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin
import java.util.UUID
import taltedex.eh.com.ehpremomapp.R

class DemoAct : AppCompatActivity(), FlutterViewContainer {
    /**
     * Random id made once per instance and returned by both getId and getUniqueId, so FlutterBoost
     * can tell this container apart from the others.
     */
    private val instanceId: String = UUID.randomUUID().toString()
    /**
     * True from performAttach until performDetach, which keeps repeated attach or detach calls
     * from acting twice.
     */
    private var isAttached = false

    /**
     * Obtain the FlutterEngine owned by FlutterBoost.
     */
    private fun getFlutterEngine(): FlutterEngine {
        return FlutterBoost.instance().engine;
    }

    /**
     * Bound in onCreate via findViewById, so any attach or detach before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var flutterView: FlutterView
    private var platformPlugin: PlatformPlugin? = null
    /**
     * Most recent lifecycle event, null before onCreate; only isPausing reads it.
     */
    private var stage: Lifecycle.Event? = null

    private fun detachLastFromEngine() {
        // Does nothing when no container is on top.
        val topContainer = FlutterContainerManager.instance().topContainer ?: return
        // The identity check skips this activity, so resuming while already on top does not detach
        // it just before it re-attaches.
        if (topContainer !== this) {
            topContainer.detachFromEngineIfNeeded()
        }
    }

    override fun detachFromEngineIfNeeded() {
        performDetach()
    }

    private fun performAttach() {
        if (!isAttached) {
            // performDetach nulls the plugin, so each attach cycle builds a fresh one.
            if (platformPlugin == null) {
                platformPlugin = PlatformPlugin(this, getFlutterEngine().platformChannel)
            }
            flutterView.attachToFlutterEngine(getFlutterEngine())
            isAttached = true
        }
    }

    private fun performDetach() {
        if (isAttached) {
            releasePlatformChannel()
            flutterView.detachFromFlutterEngine()
            isAttached = false
        }
    }

    private fun releasePlatformChannel() {
        platformPlugin?.destroy()
        platformPlugin = null
    }

    override fun finishContainer(resultMap: Map<String, Any>?) {
    }

    override fun getContextActivity(): Activity {
        return this
    }

    fun getId(): String {
        return instanceId
    }

    override fun getUniqueId(): String {
        return instanceId
    }

    /**
     * Fixed route name that FlutterBoost uses to pick the Flutter page shown here.
     */
    override fun getUrl(): String {
        return "calendar_path"
    }

    override fun getUrlParams(): Map<String, Any> {
        return mapOf(
            "type" to "textParmas"
        )
    }

    override fun isOpaque(): Boolean {
        return super<FlutterViewContainer>.isOpaque()
    }

    override fun isPausing(): Boolean {
        // Example: stage ON_STOP with isFinishing false gives true, while ON_STOP during finish()
        // gives false; ON_START or ON_RESUME always give false.
        return (stage == Lifecycle.Event.ON_PAUSE || stage == Lifecycle.Event.ON_STOP) && !isFinishing
    }
    //lifecyle start
    override fun onBackPressed() {
        super.onBackPressed()
        // The back press is also passed to FlutterBoost after the default handling.
        FlutterBoost.instance().plugin.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Always detch last container.
        detachLastFromEngine()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)
        flutterView = findViewById(R.id.fv)
        stage = Lifecycle.Event.ON_CREATE

        FlutterBoost.instance().plugin.onContainerCreated(this)
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy, so the plugin and view leave the engine while the
        // activity still exists.
        detachFromEngineIfNeeded()
        super.onDestroy()
        stage = Lifecycle.Event.ON_DESTROY
        FlutterBoost.instance().plugin.onContainerDestroyed(this)
    }

    override fun onPause() {
        super.onPause()
        stage = Lifecycle.Event.ON_PAUSE
        FlutterBoost.instance().plugin.onContainerDisappeared(this)
    }

    override fun onResume() {
        super.onResume()
        stage = Lifecycle.Event.ON_RESUME
        // Detaches again on every resume, because another container may have taken the engine
        // while this one was paused.
        detachLastFromEngine()
        performAttach()
        // Re-applies the plugin's system UI overlay state once the view is attached.
        platformPlugin?.updateSystemUiOverlays()
    }

    override fun onStart() {
        super.onStart()
        stage = Lifecycle.Event.ON_START
    }

    override fun onStop() {
        super.onStop()
        stage = Lifecycle.Event.ON_STOP
    }
    //lifecyle end
}
