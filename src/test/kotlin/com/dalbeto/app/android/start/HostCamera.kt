/*
 * Feeds CameraX a camera that lives in the JVM. install declares the camera features and
 * permission, then configures ProcessCameraProvider once, routing every analysis and capture
 * output to a Reader of this file. Use cases the camera attaches are kept in attached. A scheduled
 * thread delivers a frame to each repeating surface, and Control delivers one per still request;
 * both find the Reader by its Surface. Each Reader draws the current scene through pixels, encodes
 * it, queues it and calls its listener.
 */
package com.dalbeto.app.android.start

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MetadataHolderService
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder

/**
 * The host's camera. The machine has none, so CameraX gets one back camera through its own
 * configuration: the manifest's (Camera2's) with this camera in the phone's place. The
 * lens sees [scene]: every analysis frame (YUV_420_888) and every picture taken (a JPEG) is drawn
 * from it, so a test holds a label, a plate or a QR code before the lens.
 */
object HostCamera {

    /** What the lens sees, fitted into each frame on white; a white wall when null. */
    @Volatile
    var scene: Bitmap? = null

    /** Declares the camera as a phone with one does, and lets the app use it; before each start. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        // Both camera features are declared, so a check for either one finds a camera; features
        // and permission are set again on every call.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Reading the lazy property runs its block on the first install only; later calls find it
        // already done.
        configured
    }

    // CameraX takes its configuration once per process: the one the manifest names, read as CameraX
    // reads it, with this camera in the phone's place.
    private val configured: Unit by lazy {
        val app = RuntimeEnvironment.getApplication()
        // The provider is found through the MetadataHolderService entry of the manifest, read even
        // when that service is disabled. The entry names a class whose no-argument constructor
        // gives the CameraXConfig.Provider.
        val service = app.packageManager.getServiceInfo(
            ComponentName(app, MetadataHolderService::class.java),
            PackageManager.GET_META_DATA or PackageManager.MATCH_DISABLED_COMPONENTS,
        )
        // The !! throws when the manifest has no such entry.
        val provider = Class.forName(service.metaData.getString("${MetadataHolderService::class.java.name}.DEFAULT_CONFIG_PROVIDER")!!)
            .getDeclaredConstructor().newInstance() as CameraXConfig.Provider
        val manifestConfig = provider.cameraXConfig
        // Kept so that the replacement factory below can still start from the manifest's own
        // defaults for each use case type.
        val defaults = manifestConfig.getUseCaseConfigFactoryProvider(null)!!
        // The manifest's configuration is kept except for three providers: camera factory, surface
        // manager and use-case factory. Their lambdas ignore every argument, so each one always
        // hands out the same object of this file.
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder.fromConfig(manifestConfig)
                .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
                .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
                .setUseCaseConfigFactoryProvider { context ->
                    val manifestDefaults = defaults.newInstance(context)
                    // Each request starts from the manifest's default config for that capture type
                    // and mode, or from an empty bundle when there is none. Only analysis and
                    // capture then gain the reader provider.
                    UseCaseConfigFactory { type, mode ->
                        // Analysis and capture read this camera's frames instead of an ImageReader's.
                        (manifestDefaults.getConfig(type, mode)?.let(MutableOptionsBundle::from) ?: MutableOptionsBundle.create()).apply {
                            // Other capture types keep the defaults, so their surfaces never map
                            // to a Reader and get no frames.
                            when (type) {
                                UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS ->
                                    insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
                                UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE ->
                                    insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
                                else -> Unit
                            }
                        }
                    }
                }
                .build()
        )
    }

    /**
     * The single camera id, shared by Factory's id list, its presence source and Info.
     */
    private const val ID = "0"
    /**
     * Offered sizes, largest first; the first one also gives Info's sensor rectangle. The size a
     * use case actually streams at is chosen by SurfaceManager from its own supported list.
     */
    private val SIZES = listOf(Size(1080, 1920), Size(720, 1280), Size(640, 960), Size(480, 640), Size(240, 320))
    /**
     * Readers not yet closed; reader() searches this list by Surface, and close removes a reader
     * from it.
     */
    private val open = CopyOnWriteArrayList<Reader>()
    /**
     * Each reader CameraX asks for is built at the requested width, height and format and
     * registered in open; the last two arguments are ignored.
     */
    private val readers = ImageReaderProxyProvider { width, height, format, _, _ -> Reader(width, height, format).also { open += it } }
    /**
     * Use cases between Camera's attach and detach. Copy-on-write lists let the frame thread
     * iterate over them while the main thread attaches or detaches.
     */
    private val attached = CopyOnWriteArrayList<UseCase>()

    // Ten frames a second to the repeating outputs (the analysis) of the use cases bound.
    private val frames = Executors.newSingleThreadScheduledExecutor { Thread(it, "host-camera").apply { isDaemon = true } }.apply {
        // The executor is created with the HostCamera object on first use and is never shut down;
        // its daemon thread does not keep the JVM alive.
        scheduleWithFixedDelay({
            // An exception escaping here would cancel every later run, because a periodic task of
            // a scheduled executor stops at the first one. With nothing attached, a run delivers
            // nothing.
            attached.flatMap { it.sessionConfig.repeatingCaptureConfig.surfaces }.forEach { reader(it)?.deliver() }
        }, 100, 100, TimeUnit.MILLISECONDS)
    }

    // A surface closed by an unbind while a frame goes out fails its request: it gets no frame, and
    // the camera goes on serving the use cases bound after it.
    private fun reader(surface: DeferrableSurface): Reader? =
        surface.surface.takeIf { it.isDone }?.let { future -> runCatching { future.get() }.getOrNull() }?.let { s -> open.firstOrNull { it.surface == s } }

    /** The scene fitted into [width] x [height] on white, as ARGB pixels. */
    private fun pixels(width: Int, height: Int): IntArray {
        // Starts all white, so a null scene, or the bands left around a scene of another aspect
        // ratio, stays white.
        val out = IntArray(width * height) { Color.WHITE }
        val picture = scene ?: return out
        val source = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // The smaller ratio keeps the whole scene inside the frame. For example, a 300 x 300 code
        // in a 480 x 640 frame scales by min(1.6, 2.13) = 1.6 to 480 x 480, with left 0 and top
        // (640 - 480) / 2 = 80.
        val scale = minOf(width.toDouble() / picture.width, height.toDouble() / picture.height)
        val left = ((width - picture.width * scale) / 2).toInt()
        val top = ((height - picture.height * scale) / 2).toInt()
        // Nearest-neighbour sampling: each output pixel takes the source pixel at its offset
        // divided by scale, so at 1.6, output x 8 reads source x 5.
        for (y in 0 until (picture.height * scale).toInt()) for (x in 0 until (picture.width * scale).toInt()) {
            out[(top + y) * width + left + x] = source[(y / scale).toInt() * picture.width + (x / scale).toInt()]
        }
        return out
    }

    /** The output a use case reads, filled by the camera as an ImageReader would be. */
    private class Reader(private val width: Int, private val height: Int, private val format: Int) : ImageReaderProxy {
        /**
         * This Surface is the reader's identity: reader() maps a use case's DeferrableSurface back
         * to a Reader by comparing with it, and nothing is drawn into it.
         */
        private val surface = Surface(SurfaceTexture(0))
        private val images = ArrayDeque<ImageProxy>()
        @Volatile
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        @Volatile
        private var executor: Executor? = null
        // The planes of the scene last seen: a still scene gives the same bytes frame after frame.
        private var seen: Pair<Bitmap?, List<ByteArray>>? = null

        fun deliver() {
            val picture = scene
            // The cache is keyed by identity. Assigning a new Bitmap to scene re-encodes, while
            // drawing into the same Bitmap keeps the old bytes. A null scene is cached too, as one
            // white frame.
            val bytes = seen?.takeIf { it.first === picture }?.second ?: encode(pixels(width, height)).also { seen = picture to it }
            synchronized(this) { images.addLast(FrameProxy(Frame(width, height, format, bytes))) }
            // With no listener, the frame just waits in the queue. The listener is copied to a
            // local, so a clear between the check and the call cannot null it.
            val listener = listener ?: return
            executor?.execute { listener.onImageAvailable(this) }
        }

        /** JPEG bytes, or the Y, U and V planes of YUV_420_888 (U and V at half size). */
        private fun encode(argb: IntArray): List<ByteArray> {
            // A JPEG reader gets a single plane: the whole scene encoded by the JVM's ImageIO,
            // with alpha dropped by the RGB image type.
            if (format == ImageFormat.JPEG) {
                val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, width, height, argb, 0, width) }
                return listOf(ByteArrayOutputStream().also { ImageIO.write(picture, "jpg", it) }.toByteArray())
            }
            // Any other format is written as YUV_420_888 with one chroma sample per 2 x 2 block. A
            // 640 x 480 frame gives a Y plane of 307200 bytes and U and V planes of 76800 bytes
            // each.
            val y = ByteArray(width * height)
            val u = ByteArray(width * height / 4)
            val v = ByteArray(width * height / 4)
            for (row in 0 until height) for (col in 0 until width) {
                val c = argb[row * width + col]
                val (r, g, b) = Triple(Color.red(c), Color.green(c), Color.blue(c))
                // Luma uses the usual RGB weights and falls between 0 and 255, but is stored in a
                // signed byte; readers mask it back with and 0xff.
                y[row * width + col] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().toByte()
                // Only the top-left pixel of each 2 x 2 block sets that block's chroma. For
                // example, row 2, col 4 in a 640-wide frame lands at 1 * 320 + 2 = 322.
                if (row % 2 == 0 && col % 2 == 0) {
                    val i = row / 2 * (width / 2) + col / 2
                    // Chroma is centred on 128 and clamped, so a grey pixel gives U and V near
                    // 128.
                    u[i] = (-0.169 * r - 0.331 * g + 0.5 * b + 128).toInt().coerceIn(0, 255).toByte()
                    v[i] = (0.5 * r - 0.419 * g - 0.081 * b + 128).toInt().coerceIn(0, 255).toByte()
                }
            }
            return listOf(y, u, v)
        }

        @Synchronized
        override fun acquireLatestImage(): ImageProxy? {
            // Older frames are closed and dropped so the newest one is returned; an empty queue
            // gives null.
            while (images.size > 1) images.removeFirst().close()
            return images.removeFirstOrNull()
        }

        @Synchronized
        override fun acquireNextImage(): ImageProxy? = images.removeFirstOrNull()

        override fun close() {
            // Leaving open first means later lookups by reader() no longer find this reader; its
            // queued frames are then dropped.
            open -= this
            synchronized(this) { images.clear() }
        }

        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = 4
        override fun getSurface() = surface

        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
        }

        /**
         * The executor is kept, but deliver skips the call once the listener is null.
         */
        override fun clearOnImageAvailableListener() {
            listener = null
        }
    }

    /** One frame over [bytes]: a JPEG's, or YUV_420_888 planes with U and V at half size. */
    private class Frame(private val w: Int, private val h: Int, private val fmt: Int, bytes: List<ByteArray>) : Image() {
        /**
         * One Plane per byte array, in order: the JPEG bytes, or the Y, U and V planes.
         */
        private val planeArray: Array<Plane> = bytes.map { plane ->
            val rowStride = if (fmt == ImageFormat.JPEG) 0 else if (plane.size == w * h) w else w / 2
            object : Plane() {
                override fun getRowStride() = rowStride
                override fun getPixelStride() = if (fmt == ImageFormat.JPEG) 0 else 1
                /**
                 * Each call wraps the same array in a new buffer, so every reader of the plane
                 * starts at position 0 and no bytes are copied.
                 */
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(plane)
            }
        }.toTypedArray()
        /**
         * Creation time from System.nanoTime; FrameProxy passes it into its image info.
         */
        private val time = System.nanoTime()

        override fun getFormat() = fmt
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planeArray
        override fun close() = Unit
    }

    private class FrameProxy(private val frame: Frame) : ImageProxy {
        /**
         * The crop starts as the whole frame, and setting null restores it.
         */
        private var crop = Rect(0, 0, frame.width, frame.height)
        /**
         * Image info with no tags, the frame's timestamp, rotation 0 and an identity Matrix.
         */
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), frame.timestamp, 0, Matrix(), 0)

        override fun close() = Unit
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, frame.width, frame.height)
        }
        override fun getFormat() = frame.format
        override fun getHeight() = frame.height
        override fun getWidth() = frame.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = frame.planes.map {
            object : ImageProxy.PlaneProxy {
                override fun getRowStride() = it.rowStride
                override fun getPixelStride() = it.pixelStride
                override fun getBuffer() = it.buffer
            }
        }.toTypedArray()
        override fun getImageInfo() = info
        override fun getImage() = frame
    }

    /**
     * getCamera returns the single Camera for any id, while only ID is reported as available and
     * present.
     */
    private object Factory : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = Camera
        override fun getAvailableCameraIds() = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> = ConstantObservable.withValue(listOf(CameraIdentifier.create(ID)))
        override fun onCameraIdsUpdated(cameraIds: List<String>) = Unit
    }

    /** One camera alone: never two at once. */
    private object Coordinator : CameraCoordinator {
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) = Unit
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) = Unit
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun shutdown() = Unit
        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /** Each use case streams at the first size it asks for. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        /**
         * Every format maps to its config type at PREVIEW size, whatever size is asked for.
         */
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase) =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        /**
         * Each new use case gets a stream spec at the first size of its own supported list.
         * first() throws if that list is empty, and existing surfaces are not considered.
         */
        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean,
        ) = SurfaceStreamSpecQueryResult(newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(it.value.first()).build() }, emptyMap(), 30)

        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /**
     * The state is always reported as OPEN; open, close and release do nothing, and release
     * completes at once.
     */
    private object Camera : CameraInternal {
        override fun open() = Unit
        override fun close() = Unit
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState(): Observable<CameraInternal.State> = ConstantObservable.withValue(CameraInternal.State.OPEN)

        /**
         * Attaching adds the use case to attached, which is what gives its repeating surfaces
         * frames. It then starts the use case's session and tells it the camera control is ready.
         */
        override fun attachUseCases(useCases: Collection<UseCase>) = useCases.forEach {
            attached += it
            it.onSessionStart()
            it.onCameraControlReady()
        }

        /**
         * Detaching removes the use case first, so the frame thread stops delivering to it, and
         * then stops its session.
         */
        override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach {
            attached -= it
            it.onSessionStop()
        }

        override fun getCameraControlInternal(): CameraControlInternal = Control
        override fun getCameraInfoInternal(): CameraInfoInternal = Info
        override fun onUseCaseActive(useCase: UseCase) = Unit
        override fun onUseCaseInactive(useCase: UseCase) = Unit
        override fun onUseCaseUpdated(useCase: UseCase) = Unit
        override fun onUseCaseReset(useCase: UseCase) = Unit
    }

    /** Takes a still: one JPEG of the scene to each output of each request. */
    private object Control : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        /**
         * All other calls go to CameraX's empty control; the interop config and session config are
         * empty as well.
         */
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()

        /**
         * Runs synchronously on the caller's thread. For each request, its callbacks first hear
         * started. Then each of its surfaces that maps to a Reader gets one frame in that reader's
         * format. Finally the callbacks hear completed, with an empty result. The returned future
         * is already done and holds one null per request.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            captureConfigs.forEach { config ->
                config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                config.surfaces.forEach { reader(it)?.deliver() }
                config.cameraCaptureCallbacks.forEach { it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult.create()) }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
    }

    /**
     * A fixed back camera with no flash, zoom held at 1, no exposure compensation and no
     * high-speed modes. It reports itself as a fake implementation.
     */
    private object Info : CameraInfoInternal {
        override fun getCameraId() = ID
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = Rational.ZERO
            override fun isExposureCompensationSupported() = false
        }
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) = Unit
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) = Unit
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        /**
         * YUV, JPEG and PRIVATE are offered, each at all of SIZES.
         */
        override fun getSupportedOutputFormats() = setOf(ImageFormat.YUV_420_888, ImageFormat.JPEG, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int) = SIZES
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        /**
         * The sensor rectangle is the largest size, 1080 x 1920.
         */
        override fun getSensorRect() = Rect(0, 0, SIZES[0].width, SIZES[0].height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
    }

    /**
     * CameraX turns YUV frames into bitmaps (ImageProxy.toBitmap) in a native library of its own,
     * which a JVM cannot load: the same conversion in Kotlin.
     */
    @Implements(className = "androidx.camera.core.ImageProcessingUtil", isInAndroidSdk = false)
    class ShadowImageProcessingUtil {
        companion object {
            /**
             * Replaces the class's static initializer with an empty one, so the original never
             * runs under Robolectric.
             */
            @JvmStatic
            @Implementation
            fun __staticInitializer__() = Unit

            /**
             * Reads through each plane's row and pixel strides, so it fits Frame's layout of pixel
             * stride 1 and half-width chroma rows as well as others. The destructuring needs at
             * least three planes.
             */
            @JvmStatic
            @Implementation
            fun convertYUVToBitmap(image: ImageProxy): Bitmap {
                val (y, u, v) = image.planes
                val argb = IntArray(image.width * image.height) { i ->
                    val row = i / image.width
                    val col = i % image.width
                    // Masking with 0xff turns the signed byte back into a value from 0 to 255.
                    val l = y.buffer.get(row * y.rowStride + col * y.pixelStride).toInt() and 0xff
                    // Each 2 x 2 block of pixels shares one chroma sample, the one encode wrote
                    // from the block's top-left pixel.
                    val uv = row / 2 * u.rowStride + col / 2 * u.pixelStride
                    val cb = (u.buffer.get(uv).toInt() and 0xff) - 128
                    val cr = (v.buffer.get(row / 2 * v.rowStride + col / 2 * v.pixelStride).toInt() and 0xff) - 128
                    // Inverts encode's weights and clamps each channel to 0..255. Truncation and
                    // chroma subsampling mean the scene's colours come back only approximately.
                    Color.rgb(
                        (l + 1.402 * cr).toInt().coerceIn(0, 255),
                        (l - 0.344 * cb - 0.714 * cr).toInt().coerceIn(0, 255),
                        (l + 1.772 * cb).toInt().coerceIn(0, 255),
                    )
                }
                return Bitmap.createBitmap(argb, image.width, image.height, Bitmap.Config.ARGB_8888)
            }
        }
    }

    /**
     * Shows a picture taken (ImageView.setImageURI): Robolectric's ImageDecoder lacks the form of
     * the file-descriptor decoder Android 15 calls, so that form reads through the stream one.
     */
    @Implements(ImageDecoder::class, isInAndroidSdk = false)
    class ShadowFileImageDecoder : ShadowImageDecoder() {
        companion object {
            /**
             * The length and animation flag are dropped. The descriptor is read as a stream from
             * its current position, through ShadowImageDecoder's stream decoder with a
             * default-size buffer.
             */
            @JvmStatic
            @Implementation
            fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
                ImageDecoder_nCreateInputStream(FileInputStream(fd), ByteArray(DEFAULT_BUFFER_SIZE), source)
        }
    }
}
