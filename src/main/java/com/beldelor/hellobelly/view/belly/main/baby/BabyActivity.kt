/*
 * Shows a week's baby in three tabs: a 3D model in a WebView, the same model placed on a detected
 * plane in AR, and a frame sequence scrubbed by horizontal drags. Picking a tab fades out the old
 * view, frees the other modes and asks for permissions. A grant makes the presenter download the
 * model, and modelDownloaded or the download broadcast then reaches render3DModel. Flags such as
 * isSequenceSetup, is3dModelShowed and isArModelShowed are shared by the UI callbacks, the
 * per-frame AR listener and the async model load. AR work starts only once the renderable is built
 * and the fragment has been added.
 */
package com.beldelor.hellobelly.view.belly.main.baby

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.data.models.belly.BellySequence
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyBabyBinding
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.receivers.DownloadCompleteReceiver
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.ar.CustomVisualizer
import com.beldelor.hellobelly.utils.ar.RaiseTransformableNode
import com.beldelor.hellobelly.utils.ar.TwoFingerDragGestureRecognizer
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.views.belly.ScrollImageView
import com.beldelor.hellobelly.views.belly.WebViewer3D
import com.bugfender.sdk.Bugfender
import com.evernote.android.state.State
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.ar.core.Anchor
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.assets.RenderableSource
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.ArFragment

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as its own MVP view, download callback, per-frame scene listener and WebView log callback,
 * so all of these events land on the same fields below.
 */
class BabyActivity :
    MvpActivity<ActivityBellyBabyBinding, IBabyView, BabyPresenter>(),
    IBabyView,
    DownloadCompleteReceiver.IDownloadCompleteCallback,
    Scene.OnUpdateListener,
    WebViewer3D.IWebViewLogCallback {

    @Inject
    lateinit var preferences: BellyAppPreferences

    /**
     * Stays -1 until showArModel stores the presenter's id, and downloadComplete ignores any
     * broadcast with another id. It is kept across recreation together with
     * hasSelectionVisualiser, modelUrl, title and week.
     */
    @State
    var downloadId: Long = -1L
    /**
     * Registered in onStart and unregistered in onStop.
     */
    private val completeReceiver = DownloadCompleteReceiver(this)
    override val view: BabyActivity = this

    private var typefaceBold: Typeface? = null

    private var arFragment: ArFragment?     = null
    private var anchorNode: AnchorNode?     = null
    private var babyRenderable: ModelRenderable? = null

    private var twoFingerDragGestureRecognizer: TwoFingerDragGestureRecognizer? = null
    /**
     * Set the first time startAR runs, so CustomVisualizer is installed only once.
     */
    @State
    var hasSelectionVisualiser = false

    /**
     * isSequenceSetup becomes true once the level drawable is built, and the 3D and AR tabs clear
     * it when they drop the image.
     */
    private var isSequenceSetup   = false
    private var is3dModelShowed   = false
    private var isArModelShowed   = false
    /**
     * maxDegrees is the image width rounded down to a multiple of the frame count, and it stays 0
     * until frames arrive. currentDegrees is kept in [0, maxDegrees).
     */
    private var maxDegrees        = 0
    private var currentDegrees    = 0

    private var currentTabView: View? = null
    private var currentView   : View? = null
    /**
     * isTracking holds the camera state of the last frame, and isHitting records whether the
     * screen centre hits a plane.
     */
    private var isTracking      = false
    private var isHitting       = false

    @State
    var modelUrl: String? = null
    @State
    var title: String? = null
    @State
    var week: Int = 0

    // ── UI ───────────────────────────────────────────────────────────────────

    private fun initCoordinatorLayout() = binding.coordinatorLayout.post {
        // The post defers this until after layout, so the height is real. For example, 1800 px
        // gives a sheet of 1200 px.
        binding.bottomSheetText.layoutParams = binding.bottomSheetText.layoutParams.apply { height = binding.coordinatorLayout.height * 2 / 3 }
        binding.bottomSheetText.requestLayout()
    }

    private fun initSequences() = binding.ivBaby.setHorizontalScrollListener(
        object : ScrollImageView.IHorizontalScrollListener {
            // Drags are dropped until frames exist, which keeps the modulo in updateCurrentImage
            // from dividing by zero.
            override fun onScroll(dx: Float) { if (maxDegrees != 0) updateCurrentImage(dx) }
        }
    )

    private fun initARFragment() {
        // The tree-count check skips building the log string when no logging tree is planted.
        if (Timber.treeCount() > 0) Timber.d("#ar initARFragment")
        arFragment = ArFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.belly_fade_out, R.anim.belly_fade_in)
            .add(R.id.frame_ar, arFragment!!)
            .commit()

        // commit() is asynchronous, so startAR is posted 500 ms later to run after the fragment
        // has been added, not in this call.
        binding.frameAr.postDelayed({ startAR() }, 500L)
    }

    private fun onClickSelect(v: View) {
        // A tap on the tab already selected does nothing. Otherwise the styles swap and the branch
        // for the tapped tab runs.
        if (currentTabView == v) return
        changeActiveView(currentTabView, false)
        changeActiveView(v, true)
        currentTabView = v

        when (v.id) {
            R.id.tv_model_3d -> {
                // Each branch fades the old view out over a second, and only its end action frees
                // the modes not being shown. Clearing isSequenceSetup forces the frames to be
                // rebuilt when the picture tab comes back.
                alphaViewAction(currentView, false) {
                    binding.tvArInformation.visibility = View.GONE
                    binding.frameAr.visibility  = View.GONE
                    releaseAR()
                    isSequenceSetup = false
                    binding.ivBaby.apply { visibility = View.GONE; setImageDrawable(null) }
                }
                currentView = binding.webViewerFull
                binding.webViewerFull.visibility = View.VISIBLE
                alphaViewAction(binding.webViewerFull, true) { }
                // A grant sends the URL and title to the presenter, and rendering follows later
                // through modelDownloaded or downloadComplete.
                checkPermissionStorage()
            }
            R.id.tv_model_ar -> {
                alphaViewAction(currentView, false) {
                    binding.webViewerFull.visibility = View.GONE
                    release3D()
                    isSequenceSetup = false
                    binding.ivBaby.apply { visibility = View.GONE; setImageDrawable(null) }
                }
                currentView = binding.frameAr
                binding.frameAr.visibility = View.VISIBLE
                // The info text shows only if a fragment already exists, and the progress bar
                // stays up until the renderable is built.
                binding.tvArInformation.visibility = if (arFragment != null) View.VISIBLE else View.GONE
                binding.progressBar.visibility         = if (babyRenderable != null) View.GONE else View.VISIBLE
                alphaViewAction(binding.frameAr, true) { }
                checkPermissionCameraAndStorage()
            }
            R.id.tv_model_art -> {
                alphaViewAction(currentView, false) {
                    binding.webViewerFull.visibility  = View.GONE
                    release3D()
                    binding.tvArInformation.visibility = View.GONE
                    binding.frameAr.visibility  = View.GONE
                    releaseAR()
                }
                currentView = binding.ivBaby
                binding.ivBaby.visibility = View.VISIBLE
                // Frames already in the drawable just fade in. Otherwise the laid-out size goes to
                // the presenter, which answers through showFrameSequences.
                if (isSequenceSetup) {
                    alphaViewAction(binding.ivBaby, true) { }
                } else {
                    binding.ivBaby.post { presenter.loadDrawablesAction.onNext(
                        Pair.create(binding.ivBaby.width, binding.ivBaby.height)) }
                }
            }
        }
    }


    /**
     * Anything that is not a TextView, including a null first tab, is ignored. A background of 0
     * clears the active highlight, and the bold typeface is applied again after the style.
     */
    private fun changeActiveView(v: View?, active: Boolean) {
        if (v is TextView) {
            v.setBackgroundResource(if (active) R.drawable.belly_background_model_active else 0)
            v.setTextStyle(if (active) R.style.BellyModelText_Active else R.style.BellyModelText_NonActive)
            CalligraphyUtils.applyFontToTextView(v, typefaceBold)
        }
    }

    /**
     * Nothing animates when currentView or v is null, and then onEnd never runs, so the releases
     * in onClickSelect depend on both being set.
     */
    private fun alphaViewAction(v: View?, visible: Boolean, onEnd: () -> Unit) {
        if (currentView != null && v != null) {
            v.animate()
                .setDuration(1000L)
                .alpha(if (visible) 1f else 0f)
                .withEndAction { onEnd() }
        }
    }

    /**
     * The drag distance in pixels is subtracted and the result wrapped into [0, maxDegrees). For
     * example, with maxDegrees 1000, currentDegrees 10 and dx 25, the value is -15; % keeps the
     * sign, giving -15, and adding 1000 gives 985. The level then picks the frame.
     */
    private fun updateCurrentImage(dx: Float) {
        if (isSequenceSetup) {
            currentDegrees -= dx.toInt()
            if (currentDegrees < 0 || currentDegrees >= maxDegrees) currentDegrees %= maxDegrees
            if (currentDegrees < 0) currentDegrees += maxDegrees
            binding.ivBaby.setImageLevel(currentDegrees)
        }
    }

    // ── 3D / AR ──────────────────────────────────────────────────────────────

    private fun release3D() {
        Timber.d("#baby release3D")
        // The WebView is only paused here, so render3DModel can resume it while is3dModelShowed is
        // true.
        binding.webViewerFull.onPause()
    }

    private fun releaseAR() {
        if (Timber.treeCount() > 0) Timber.d("#ar releaseAR")
        // Removes the frame listener, detaches the placed anchor and stops the fragment. The
        // fragment and gesture recognizer are kept, so the next AR visit calls startAR on the same
        // fragment.
        arFragment?.let {
            it.arSceneView?.scene?.removeOnUpdateListener(this)
            if (anchorNode != null) it.arSceneView?.scene?.onRemoveChild(anchorNode)
            it.onStop()
        }
        // Clearing the renderable makes the next AR visit rebuild the model, and clearing
        // isArModelShowed lets the add button place it again.
        babyRenderable = null
        isArModelShowed = false
        isTracking      = false
        isHitting       = false
    }

    private fun render3DModel() {
        // modelUrl must already be set by showArModel or by restored state. The path is where the
        // download was stored.
        val modelPath = DownloadUtils
            .getDestinationUri(modelUrl!!, applicationContext)
            .also { if (Timber.treeCount() > 0) Timber.d("#baby model path: $it") }

        // The 3D tab loads the model once and afterwards only resumes it. The AR tab builds the
        // renderable first, then creates the fragment on first use or restarts it.
        if (currentView == binding.webViewerFull) {
            Analytics.trackEvent("womb_3d_open")
            if (is3dModelShowed) {
                binding.webViewerFull.onResume()
            } else {
                binding.webViewerFull.loadModel(modelPath, false)
                is3dModelShowed = true
            }
        } else if (currentView == binding.frameAr) {
            Analytics.trackEvent("womb_ar_open")
            if (babyRenderable == null) {
                createModelRenderable(modelPath!!)
            } else {
                if (arFragment == null) initARFragment() else startAR()
            }
        }
    }

    /**
     * The future's thenAccept and exceptionally need API 24.
     */
    @TargetApi(24)
    private fun createModelRenderable(modelPath: Uri) {
        // The GLB is scaled by 150 and recentred on its root.
        val source = RenderableSource.builder()
            .setSource(this, modelPath, RenderableSource.SourceType.GLB)
            .setScale(150F)
            .setRecenterMode(RenderableSource.RecenterMode.ROOT)
            .build()
        ModelRenderable.builder()
            .setSource(this, source)
            .build()
            .thenAccept { renderable ->
                if (Timber.treeCount() > 0) Timber.d("#ar baby model was loaded")
                babyRenderable = renderable
                binding.progressBar.visibility = View.GONE
                // The load is asynchronous, so AR starts only if the AR tab is still selected;
                // otherwise the renderable waits for the next visit.
                if (currentTabView == binding.tvModelAr) {
                    if (arFragment == null) initARFragment() else startAR()
                }
            }
            .exceptionally { throwable ->
                Toast.makeText(this, R.string.belly_error_create_renderable, Toast.LENGTH_SHORT).show()
                if (Timber.treeCount() > 0) Timber.e(throwable, "#ar baby error create model renderable")
                Bugfender.e("ARLogError", "#ar baby error create model, message: ${throwable.message}")
                // Null is the future's value after a failure. babyRenderable stays null, so a
                // later render tries again.
                null
            }
    }

    private fun addObject() {
        if (Timber.treeCount() > 0) Timber.d("#ar addObject")
        val frame  = arFragment?.arSceneView?.arFrame
        val center = getScreenCenter()
        if (frame != null) {
            // Takes the first hit on a plane whose pose lies inside its extents. The return leaves
            // addObject entirely, so at most one anchor is made per call.
            frame.hitTest(center.x.toFloat(), center.y.toFloat()).forEach { hit ->
                val trackable = hit.trackable
                if (trackable is Plane && trackable.isPoseInExtents(hit.hitPose)) {
                    if (babyRenderable != null) addObjectToScene(hit.createAnchor())
                    return
                }
            }
        }
    }

    private fun addObjectToScene(anchor: Anchor) {
        if (Timber.treeCount() > 0) Timber.d("#ar addObjectToScene")

        // ── Anchor ───────────────────────────────────────────────────────────
        anchorNode = AnchorNode(anchor).apply { isSmoothed = true }
        // Attaching to the scene makes the node follow the AR anchor's pose, with smoothing on.
        anchorNode?.setParent(arFragment?.arSceneView?.scene)

        // ── Model node ───────────────────────────────────────────────────────
        val modelNode = Node().apply {
            renderable = babyRenderable
            localPosition = Vector3(0f, 0.2f, 0f)   // ← 0.2 m above the anchor point
            // The model is turned 240 degrees about the vertical Y axis.
            localRotation = Quaternion.axisAngle(Vector3(0f, 1f, 0f), 240f)
        }

        // ── Transformable wrapper ─────────────────────────────────────────────
        val transformableNode = RaiseTransformableNode(
            arFragment?.transformationSystem,
            twoFingerDragGestureRecognizer,
            modelNode
        )
        // The hierarchy is anchor, then the transformable wrapper, then the model, which is both
        // passed to the wrapper and made its child.
        transformableNode.setParent(anchorNode)
        modelNode.setParent(transformableNode)

        // Selecting the wrapper lets gestures act on it at once and shows the selection
        // visualizer.
        transformableNode.select()
    }

    private fun startAR() {
        if (Timber.treeCount() > 0) Timber.d("#ar startAR")
        // Each call restarts the fragment and adds this listener again, and releaseAR removes it,
        // so there is one listener per start.
        arFragment?.onStart()
        binding.tvArInformation.visibility = View.VISIBLE

        // The recognizer is built and added to the transformation system only once, then reused
        // across restarts.
        if (twoFingerDragGestureRecognizer == null) {
            twoFingerDragGestureRecognizer = TwoFingerDragGestureRecognizer(
                arFragment?.transformationSystem?.gesturePointersUtility
            ).also { arFragment?.transformationSystem?.addGestureRecognizer(it) }
        }

        arFragment?.arSceneView?.scene?.addOnUpdateListener(this)

        if (!hasSelectionVisualiser) {
            hasSelectionVisualiser = true
            arFragment?.transformationSystem?.selectionVisualizer =
                CustomVisualizer()
        }
    }

    // ── Tracking ─────────────────────────────────────────────────────────────

    private fun updateTracking() {
        val frame = arFragment?.arSceneView?.arFrame
        if (frame != null) {
            // Without a frame the previous value is kept.
            isTracking = frame.camera.trackingState == TrackingState.TRACKING
        }
    }

    private fun updateHitTest(): Boolean {
        val frame  = arFragment?.arSceneView?.arFrame
        val pt     = getScreenCenter()
        // isHitting is reset, then set when any hit at the centre lands inside a plane's extents.
        // The method returns true only when the state flips, for example from no plane to plane,
        // so onUpdate does not redo view changes every frame.
        val wasHit = isHitting
        isHitting  = false

        frame?.hitTest(pt.x.toFloat(), pt.y.toFloat())?.forEach { hit ->
            val trackable = hit.trackable
            if (trackable is Plane && trackable.isPoseInExtents(hit.hitPose)) {
                isHitting = true
                return@forEach
            }
        }
        return wasHit != isHitting
    }

    private fun showARHelp(show: Boolean, showInfo: Boolean) {
        // onUpdate passes opposite values, so the add button and the info text swap: a plane under
        // the centre shows the button and hides the info.
        binding.viewAddAr.isEnabled = show
        binding.viewAddAr.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvArInformation.visibility = if (showInfo) View.VISIBLE else View.GONE
    }

    private fun getScreenCenter(): Point {
        // This is the centre of the content view, for example (540, 960) on a 1080×1920 view. It
        // is the same point used by addObject and updateHitTest.
        val vw = findViewById<View>(android.R.id.content)!!
        return Point(vw.width / 2, vw.height / 2)
    }

    // ── Permissions ───────────────────────────────────────────────────────────

    private fun checkPermissionStorage() {
        // On a grant the presenter is asked to download. A plain denial shows a dialog that asks
        // again, and a permanent denial offers the app settings.
        askPermission("android.permission.WRITE_EXTERNAL_STORAGE") {
            presenter.downloadModelAction.onNext(Pair.create(modelUrl, title))
        }.onDeclined { e ->
            if (e.hasDenied()) {
                DialogUtils.createWriteStorageDialog(this) { e.askAgain() }.show()
            }
            if (e.hasForeverDenied()) {
                DialogUtils.createPermissionDialog(this, R.string.belly_dialog_permissions_3d_text) {
                    e.goToSettings()
                }.show()
            }
        }
    }

    private fun checkPermissionCameraAndStorage() {
        // Both permissions must be granted before the download starts, and the rationale dialog is
        // about the camera.
        askPermission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA") {
            presenter.downloadModelAction.onNext(Pair.create(modelUrl, title))
        }.onDeclined { e ->
            if (e.hasDenied()) {
                DialogUtils.createPermissionRationaleDialog(this, "android.permission.CAMERA") { e.askAgain() }.show()
            }
            if (e.hasForeverDenied()) {
                DialogUtils.createPermissionDialog(this, R.string.belly_dialog_permissions_ar_text) {
                    e.goToSettings()
                }.show()
            }
        }
    }

    private fun checkArCoreInstall() {
        try {
            // The second argument is read from preferences. INSTALLED reveals the AR tab, and
            // INSTALL_REQUESTED stores false so later checks pass false. Errors are only logged,
            // leaving the tab as it was.
            when (ArCoreApk.getInstance().requestInstall(this, preferences.isArcoreStartInstalled())) {
                ArCoreApk.InstallStatus.INSTALLED         -> binding.tvModelAr.visibility = View.VISIBLE
                ArCoreApk.InstallStatus.INSTALL_REQUESTED -> preferences.setStartArcoreInstalled(false)
                else -> if (Timber.treeCount() > 0) Timber.d("#ar checkArCoreInstall else block")
            }
        } catch (t: Throwable) {
            Timber.e(t, "#ar error start ArCore")
        }
    }

    private fun checkAr() {
        val availability: ArCoreApk.Availability = ArCoreApk.getInstance().checkAvailability(this)
        // While availability is transient, the AR tab is hidden and checked again every 500 ms.
        // Support also requires GLES 3, or the tab stays hidden. This runs on every onResume.
        if (availability.isTransient) {
            binding.tvModelAr.visibility = View.GONE
            binding.tvModelAr.postDelayed({ checkAr() }, 500L)
        } else if (availability.isSupported && ViewUtils.checkGlEs3Support(this)) {
            checkArCoreInstall()
        } else {
            binding.tvModelAr.visibility = View.GONE
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onLowMemory() {
        if (Timber.treeCount() > 0) Timber.e("#baby onLowMemory")
        // Frees both modes and also destroys the WebView.
        release3D()
        releaseAR()
        binding.webViewerFull.onPause()
        binding.webViewerFull.destroy()
        super.onLowMemory()
    }

    override fun onUpdate(frameTime: FrameTime) {
        // Frames are ignored unless the AR tab is selected and a fragment exists. The frame is
        // forwarded to the fragment, and the help changes only while tracking, only when the hit
        // state flips and only before a model is placed.
        if (currentTabView != binding.tvModelAr) return
        val fragment = arFragment ?: return
        fragment.onUpdate(frameTime)
        updateTracking()
        if (isTracking && updateHitTest() && !isArModelShowed) {
            showARHelp(isHitting, !isHitting)
        }
    }

    override fun downloadComplete(downloadCompleteId: Long) {
        // Acts only on this screen's download, only while no renderable is built, and only with
        // GLES 3.
        if (downloadId == downloadCompleteId && babyRenderable == null &&
            ViewUtils.isOpenGlEs3Supported(this)) render3DModel()
    }

    // ── MVP / WebView callbacks ───────────────────────────────────────────────

    override fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showArModel(arModel: BellyArModel) {
        binding.tvModel3d.visibility = View.VISIBLE
        // The stored title, URL and id serve later rendering and state saving, and the permission
        // check for the current tab starts the download.
        binding.webViewerFull.visibility    = if (currentTabView == binding.tvModel3d) View.VISIBLE else View.GONE
        title        = arModel.title
        modelUrl     = arModel.modelUrl
        downloadId   = arModel.downloadId
        binding.tvModelTitle.text    = arModel.title
        binding.tvModelDescription.text = arModel.description
        if (currentTabView == binding.tvModel3d) checkPermissionStorage()
        if (currentTabView == binding.tvModelAr) checkPermissionCameraAndStorage()
    }

    override fun modelDownloaded() {
        if (Timber.treeCount() > 0) Timber.d("#baby modelDownloaded")
        // GLES 3 is needed by both the 3D and AR paths.
        if (ViewUtils.isOpenGlEs3Supported(this)) render3DModel()
    }

    override fun showSequence(sequence: BellySequence) {
        binding.tvModelArt.visibility = View.VISIBLE
        // The picture tab may be the starting one (no OpenGL ES 3), which no tap selects: it asks
        // for its frames here, once they are known, as onClickSelect does.
        if (currentTabView == binding.tvModelArt && !isSequenceSetup) binding.ivBaby.post { presenter.loadDrawablesAction.onNext(
            Pair.create(binding.ivBaby.width, binding.ivBaby.height)) }
    }

    override fun showFrameSequences(frameSequences: List<Drawable>) {
        Analytics.trackEvent("womb_art_open")

        binding.ivBaby.post {
            // The post waits for a real width. For example, width 1083 and 10 frames give
            // maxDegrees 1080 and a sector of 108, so frame 3 covers levels 324 to 432.
            maxDegrees = binding.ivBaby.width
            val levelListDrawable = LevelListDrawable()

            maxDegrees -= (maxDegrees % frameSequences.size)
            val sectorDegrees = maxDegrees / frameSequences.size

            for (i in frameSequences.indices) {
                levelListDrawable.addLevel(
                    sectorDegrees * i,
                    sectorDegrees * i + sectorDegrees,
                    frameSequences[i]
                )
            }

            binding.ivBaby.setImageDrawable(levelListDrawable)
            isSequenceSetup = true
            currentDegrees  = 0
            // Starts at the first frame.
            updateCurrentImage(0f)

            // Fades in only if an earlier fade left the image hidden.
            if (binding.ivBaby.alpha == 0f) alphaViewAction(binding.ivBaby, true) { }
        }
    }

    override fun onWebViewResume() {
        // Shows progress when the WebView resumes on the 3D tab, and a status console message
        // later hides it.
        if (currentTabView == binding.tvModel3d) binding.progressBar.visibility = View.VISIBLE
    }

    override val bindingInflater: (LayoutInflater) -> ActivityBellyBabyBinding =
        ActivityBellyBabyBinding::inflate

    override fun initArgs(arguments: Bundle?) {
        // With no bundle, week keeps its current value. A missing extra falls back to the selected
        // week.
        arguments ?: return
        week = arguments.getInt(EXTRA_WEEK, preferences.selectedWeek)
        if (Timber.treeCount() > 0) Timber.d("#ar week: $week")
    }

    /**
     * The key differs per week, built from "belly::baby_12" for week 12.
     */
    override val presenterCode: Int get() = "belly::baby_$week".hashCode()

    override fun initComponent(component: ActivityComponent) { component.injectBabyActivity(this) }

    override fun createPresenter() = BabyPresenter(week)

    override fun initViews(savedInstanceState: Bundle?) {
        typefaceBold = TypefaceUtils.load(assets, getString(R.string.font_bold))
        binding.webViewerFull.setCallback(this)
        binding.progressBar.visibility = View.VISIBLE
        // The start tab is 3D with GLES 3 and the picture sequence otherwise. Progress stays up
        // until content arrives.
        if (ViewUtils.isOpenGlEs3Supported(this)) {
            currentTabView = binding.tvModel3d
            currentView    = binding.webViewerFull
        } else {
            currentTabView = binding.tvModelArt
            currentView    = binding.ivBaby
        }
        initCoordinatorLayout()
        initSequences()
        binding.ivClose.setOnClickListener { finishAfterTransition() }
        binding.tvModel3d.setOnClickListener { onClickSelect(it) }
        binding.tvModelAr.setOnClickListener { onClickSelect(it) }
        binding.tvModelArt.setOnClickListener { onClickSelect(it) }
        binding.viewAddAr.setOnClickListener {
            if (Timber.treeCount() > 0) Timber.d("#baby onClickAddAr")
            // The flag is set before addObject, so repeated taps place one model, and releaseAR
            // clears it.
            if (!isArModelShowed) {
                isArModelShowed = true
                showARHelp(false, false)
                addObject()
            }
        }
    }

    override fun onWebViewNotSupport3D() {
        if (Timber.treeCount() > 0) Timber.d("#baby WebView not support WebGL2")
        // The setting is stored, and the switch to the picture tab goes through the normal tab
        // path, which fades out and releases.
        preferences.setWeb3dSupport(false)
        binding.tvModel3d.visibility = View.GONE
        binding.webViewerFull.visibility    = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        onClickSelect(binding.tvModelArt)
    }

    override fun onWebViewError(message: String) {
        if (Timber.treeCount() > 0) Timber.e("#webview3d error message: $message")
        Bugfender.e("3DConsoleError", "WebViewer3D console error: $message")
        Toast.makeText(this, R.string.belly_error_create_renderable, Toast.LENGTH_SHORT).show()
        binding.progressBar.visibility = View.GONE
        // Reset so that the next render3DModel loads the model again instead of resuming it.
        is3dModelShowed = false
    }

    override fun onWebViewConsoleMessage(message: String) {
        if (message.contains("status")) {
            // Every non-digit is stripped, so "status: 1" becomes 1. Status 1 marks the model as
            // shown and hides progress, and other values keep progress visible.
            val status = message.replace("[^0-9]".toRegex(), "").trim().toInt()
            is3dModelShowed      = status == 1
            binding.progressBar.visibility = if (status != 1) View.VISIBLE else View.GONE
        } else {
            if (Timber.treeCount() > 0) Timber.d("#baby webView 3d message: $message")
            Bugfender.e("3DConsoleMessage", "WebViewer3D console message: $message")
        }
    }

    /**
     * The WebView is paused and resumed only while it is the shown view, and onResume also checks
     * AR availability again.
     */
    override fun onPause()   { if (Timber.treeCount() > 0) Timber.d("#baby onPause"); if (currentView == binding.webViewerFull) binding.webViewerFull.onPause(); super.onPause() }
    override fun onResume() { if (Timber.treeCount() > 0) Timber.d("#baby onResume"); super.onResume(); if (currentView == binding.webViewerFull) binding.webViewerFull.onResume(); checkAr() }
    /**
     * The download receiver is registered here and unregistered in onStop, one pair per start, and
     * errors from resuming the WebView are logged.
     */
    override fun onStart()   { super.onStart(); if (Timber.treeCount() > 0) Timber.d("#baby onStart"); registerReceiver(completeReceiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")); try { if (currentView == binding.webViewerFull) binding.webViewerFull.onResume() } catch (e: Exception) { if (Timber.treeCount() > 0) Timber.e(e, "#baby error sceneView resume") } }
    /**
     * Leaving the screen also releases AR when a fragment exists.
     */
    override fun onStop()    { if (Timber.treeCount() > 0) Timber.d("#baby onStop"); if (currentView == binding.webViewerFull) binding.webViewerFull.onPause(); if (arFragment != null) releaseAR(); unregisterReceiver(completeReceiver); super.onStop() }
    override fun onDestroy() { if (Timber.treeCount() > 0) Timber.d("#baby onDestroy"); release3D(); releaseAR(); binding.webViewerFull.destroy(); super.onDestroy() }

    companion object {
        private const val EXTRA_WEEK = "extra::week"
        /**
         * The week goes in as the extra that initArgs reads.
         */
        fun openScreen(context: Context, week: Int) {
            context.startActivity(Intent(context, BabyActivity::class.java).apply {
                putExtra(EXTRA_WEEK, week)
            })
        }
    }
}
