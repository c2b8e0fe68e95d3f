/*
 * Carries out one deferred action chosen by an integer kind, so that a single Runnable class can
 * be posted to executors for many separate jobs. These jobs include camera focus and metering,
 * video encoder session setup and teardown, surface request handling, login result delivery, crash
 * report custom keys, emoji font loading and observer registration. Each branch casts target, arg1
 * and arg2 to the types that its kind expects, so the code that builds the task must pair each
 * kind with matching arguments, or a ClassCastException is thrown at run time. Any kind outside 0
 * to 19 falls into the last branch.
 */
package app.core

import support.FontProviders
import support.FutureAdapter
import support.LoadCallback
import support.Threads

import checks.StateChecks

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.util.Rational
import android.view.Surface

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.K_2

import attributes.KeyValueStore
import callbacks.TaskCallback
import camera.CameraSurfaceRequest
import camera.CaptureConfigBuilder
import camera.EncodeException
import camera.EntryDispatcher
import camera.FocusMeteringRequest
import camera.OperationCancelled
import capture.CaptureOptions
import clock.TimeSource
import codec.CallbackTask
import codec.EncoderCallback
import codec.EncoderStateHandler
import codec.EncoderTask
import codec.MediaEncoder
import codec.ObserverRegistry
import codec.SurfaceInput
import completers.AdapterFuture
import completers.Completer
import control.AfTriggerCallback
import control.CameraControlUnit
import control.CropRegionProvider
import control.EnumOrdinals
import control.FocusMeteringUnit
import control.FocusResultListener
import control.FocusTimeoutTask
import crash.CrashReporter
import emoji.EmojiLoader
import emoji.FontMetadataLoader
import emoji.LoadCallbackWrapper
import emoji.MetadataLoader
import encoding.EncoderSession
import encoding.MediaTarget
import encoding.StateGate
import futures.PendingResult
import futureutils.FutureCallbackRunner
import futureutils.FutureHelpers
import futureutils.ImmediateFuture
import gating.PipelineGate
import infra.LogHelper
import infra.SerialExecutor
import login.CodeLoginHandler
import login.LoginRequest
import login.WebLoginHandler
import messaging.IntentHandler
import monitoring.RequestTracker
import preview.SurfaceViewHost
import quirks.QuirkRegistry
import recording.DeferredCall
import recording.EncoderSetupResolver
import recording.MediaSpecInfo
import recording.RecorderSurfaceHandler
import recording.SessionFutureResolver
import recording.SurfaceListener
import recording.VideoRecorder
import sdk.SdkException
import sdk.ServiceException
import sessions.SessionCallbackWrapper
import signals.ResultSignal
import states.EncoderSessionStates
import tasks.SessionTask

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Runnable that performs one of several deferred actions, chosen by [kind], on [target] with [arg1] and [arg2]. */
class TaskRunnable(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind 12 task, with the message and cause carried in arg1 and arg2; the tag argument
     * is not kept.
     */
    constructor(target: EncoderCallback, tag: Int, message: String?, cause: Throwable?) : this(target, message, cause, 12)

    override fun run() {
        when (kind) {
            0 -> {
                val h = (target as TaskCallback).subject as K_2
                // When arg1 is null, only the call with the arg2 observer is made; otherwise the
                // arg1 observer goes through i first.
                if (arg1 != null) h.i(arg1 as StateObserver)
                h.f(arg2 as StateObserver)
            }
            1 -> {
                val key = arg1 as String?
                val value = arg2 as String?
                val h = (target as CrashReporter).core
                // An IllegalArgumentException from the put is thrown again only when the context
                // exists and its application flags have bit 2 set; with a null context or that bit
                // clear, it is logged and ignored.
                try {
                    (h.metadata.customKeys as KeyValueStore).put(key, value)
                } catch (e: IllegalArgumentException) {
                    val ctx = h.context
                    if (ctx != null && (ctx.applicationInfo.flags and 2) != 0) throw e
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            2 -> {
                val loader = target as EmojiLoader
                val callback = arg1 as LoadCallback
                val executor = arg2 as ThreadPoolExecutor
                try {
                    // A missing font provider becomes a RuntimeException, so the catch below
                    // reports it through onFailed like any other failure.
                    val provider = FontProviders.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = provider.loader as FontMetadataLoader
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (provider.loader as MetadataLoader).load(LoadCallbackWrapper(callback, executor))
                } catch (t: Throwable) {
                    // On any failure, including a missing provider, the callback is told first and
                    // then the given executor is shut down.
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
            3 -> {
                // Kinds 3 and 5 have the same shape: the gate's active flag picks which one of the
                // two runnables runs.
                if ((target as StateGate).active) (arg1 as Runnable).run() else (arg2 as Runnable).run()
            }
            4 -> {
                (target as EntryDispatcher).dispatch(arg1 as MediaTarget, arg2 as MutableMap.MutableEntry<*, *>)
            }
            5 -> {
                if ((target as PipelineGate).active) (arg1 as Runnable).run() else (arg2 as Runnable).run()
            }
            6 -> {
                (target as VideoRecorder).let { p ->
                    p.pendingRequest?.takeIf { !it.isServiced() }?.cancelRequest()
                    val request = arg1 as CameraSurfaceRequest
                    val config = arg2 as StreamConfig
                    p.pendingRequest = request
                    p.pendingConfig = config
                    // The recorder's pending request and config already name this request when
                    // configure runs.
                    p.configure(request, config, true)
                }
            }
            7 -> {
                val handler = target as RecorderSurfaceHandler
                val request = arg1 as CameraSurfaceRequest
                val isServiced = request.isServiced()
                val recorder = handler.recorder
                // A request that is already serviced skips the session check and goes straight to
                // the warning at the end.
                if (!isServiced) {
                    val encoderSession = recorder.encoderSession
                    // A session still busy with this same request keeps it; other states get a new session.
                    val busyWithRequest = when (EnumOrdinals.ordinal(encoderSession.state)) {
                        0, 2, 4 -> false
                        // The === check compares identity, so an equal but distinct request object
                        // does not count as busy.
                        1, 3 -> encoderSession.surfaceRequest === request
                        else -> throw IllegalStateException(
                            "State " + EncoderSessionStates.nameOf(encoderSession.state) + " is not handled"
                        )
                    }
                    if (!busyWithRequest) {
                        val encoderFactory = recorder.encoderFactory
                        val executor = recorder.executor
                        val serialExecutor = recorder.serialExecutor
                        // A fresh session is built from the recorder's encoder factory, serial
                        // executor and executor.
                        val nextEncoderSession = EncoderSession(encoderFactory, serialExecutor, executor)
                        val recordingState = VideoRecorder.currentValue(recorder.mediaSpecSource) as MediaSpecInfo
                        val timebase = recorder.videoTimebase
                        // A new session must be at ordinal 0 to configure; in any other state an
                        // already failed future takes the place of setup.
                        val configureFuture: PendingResult = if (EnumOrdinals.ordinal(nextEncoderSession.state) != 0) {
                            ImmediateFuture(
                                1, IllegalStateException(
                                    "configure() shouldn't be called in ".concat(
                                        EncoderSessionStates.nameOf(nextEncoderSession.state)
                                    )
                                )
                            )
                        } else {
                            // The session moves to state 1 and records the request before its
                            // ready, release and setup futures are created.
                            nextEncoderSession.state = 1
                            nextEncoderSession.surfaceRequest = request
                            LogHelper.debug(
                                "VideoEncoderSession",
                                "Create VideoEncoderSession: $nextEncoderSession"
                            )
                            // Resolver mode 0 produces the ready future and mode 1 produces the
                            // release future for the same session.
                            nextEncoderSession.readyFuture = FutureAdapter.getFuture(SessionFutureResolver(nextEncoderSession, 0))
                            nextEncoderSession.releaseFuture = FutureAdapter.getFuture(SessionFutureResolver(nextEncoderSession, 1))
                            val setupFuture = FutureAdapter.getFuture(
                                EncoderSetupResolver(
                                    nextEncoderSession,
                                    request,
                                    arg2 as StreamConfig,
                                    timebase,
                                    recordingState
                                )
                            )
                            val onSetup = SessionTask(24, nextEncoderSession)
                            // The setup completion task runs on the session's serial executor once
                            // setupFuture settles.
                            setupFuture.addListener(
                                FutureCallbackRunner(setupFuture, 0, onSetup),
                                nextEncoderSession.serialExecutor as SerialExecutor
                            )
                            FutureHelpers.wrap(setupFuture)
                        }
                        // The recorder points at the new session right away, before configuration
                        // finishes, and does so whether configure started or was rejected.
                        recorder.encoderSession = nextEncoderSession
                        val onConfigured = TaskCallback(18, handler, nextEncoderSession, false)
                        // The handler's configured callback runs on the recorder's serial executor
                        // when configureFuture settles, including the failed case.
                        configureFuture.addListener(FutureCallbackRunner(configureFuture, 0, onConfigured), serialExecutor)
                        // Returning here skips the warning, which is meant only for requests that
                        // were ignored.
                        return
                    }
                }
                // Reached when the request was already serviced, or when the current session is in
                // ordinal 1 or 3 with this same request.
                LogHelper.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest $request isServiced: ${request.isServiced()} VideoEncoderSession: ${recorder.encoderSession} has been configured with a persistent in-progress recording."
                )
            }
            8 -> {
                // requireState is checked before anything changes, so a call made off the main
                // thread alters no state.
                StateChecks.requireState(
                    "Surface update cancellation should only occur on main thread.",
                    Threads.isMainThread()
                )
                (target as AtomicBoolean).set(true)
                val v = arg2 as SurfaceListener
                // The cancel flag is raised first, and then the listener is taken out of both the
                // config's listener list and the session's active listeners.
                val sessionContext: SurfaceSessionBase = arg1 as SurfaceSession
                (sessionContext.config.listeners as ArrayList<Any?>).remove(v)
                sessionContext.activeListeners.remove(v)
            }
            9 -> {
                val handler = target as CodeLoginHandler
                val args = arg1 as LoginRequest
                val flow = arg2 as Bundle?
                try {
                    // When checkResult throws an SdkException, complete is called with a null
                    // bundle and the error; otherwise it gets the bundle and no error.
                    handler.checkResult(args, flow)
                    handler.complete(args, flow, null)
                } catch (e: SdkException) {
                    handler.complete(args, null, e)
                }
            }
            10 -> {
                val logoutActivity = target as WebLoginHandler
                val args = arg1 as LoginRequest
                val flow = arg2 as Bundle?
                try {
                    logoutActivity.checkResult(args, flow)
                    logoutActivity.onSuccess(args, flow)
                } catch (e: ServiceException) {
                    // A ServiceException reports its request error's type, message and numeric
                    // code as text; any other SdkException reports only its message, with a null
                    // type and code.
                    val response = e.requestError
                    logoutActivity.onFailure(args, response.errorType, response.errorMessage(), response.errorCode.toString())
                } catch (e: SdkException) {
                    logoutActivity.onFailure(args, null, e.message, null)
                }
            }
            11 -> {
                val mediaCodecInfoForEncoding = target as MediaEncoder
                val previousEncoders = arg1 as ArrayList<*>
                val onEncodersReleased = arg2 as Runnable
                // In state 8, stopping and flushing are skipped, but onEncodersReleased still
                // runs.
                if (mediaCodecInfoForEncoding.state != 8) {
                    if (!previousEncoders.isEmpty()) {
                        LogHelper.debug(mediaCodecInfoForEncoding.tag, "encoded data and input buffers are returned")
                    }
                    val input = mediaCodecInfoForEncoding.input
                    // The codec is flushed instead of stopped only for surface input, when
                    // flushing is not disabled and the registry holds no
                    // StopCodecAfterSurfaceRemovalCrashMediaServerQuirk; the flushed field records
                    // that this path was taken.
                    if (input is SurfaceInput && !mediaCodecInfoForEncoding.flushDisabled && QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                        mediaCodecInfoForEncoding.codec.flush()
                        mediaCodecInfoForEncoding.flushed = true
                    } else {
                        mediaCodecInfoForEncoding.codec.stop()
                    }
                }
                onEncodersReleased.run()
                // The state is read after onEncodersReleased runs, so that callback can change
                // which branch follows.
                val encoderState = mediaCodecInfoForEncoding.state
                when (encoderState) {
                    // State 7 releases the codec; every other state, including 8, goes back to
                    // state 1.
                    7 -> mediaCodecInfoForEncoding.releaseCodec()
                    else -> {
                        // A codec that was flushed skips reset, while one that was stopped, or
                        // left alone in state 8, is reset.
                        if (!mediaCodecInfoForEncoding.flushed) mediaCodecInfoForEncoding.reset()
                        mediaCodecInfoForEncoding.setState(1)
                        // States 5 and 6 queue an encoder task stamped with the current time on
                        // the encoder's executor, and state 6 then also pauses.
                        if (encoderState == 5 || encoderState == 6) {
                            val r = TimeSource.now()
                            val execute = EncoderTask(mediaCodecInfoForEncoding, r, 1)
                            mediaCodecInfoForEncoding.executor.execute(execute)
                            if (encoderState == 6) mediaCodecInfoForEncoding.pause()
                        }
                    }
                }
            }
            12 -> {
                (target as EncoderCallback).onError(EncodeException(arg1 as String?, arg2 as Throwable?))
            }
            13 -> {
                val factory = target as ObserverRegistry
                val observers = factory.observers
                val callback = arg1 as ValueObserver
                val executor = arg2 as Executor
                (observers as MutableMap<Any?, Any?>)[callback] = executor
                val state = factory.currentState
                executor.execute(DeferredCall(callback, 12, state))
            }
            14 -> {
                val executor = arg1 as Executor
                val callback = arg2 as EncoderCallback
                val encoderInfoImpl = (target as EncoderStateHandler).encoder
                // Nothing is posted in state 8, and an executor that rejects the task is logged
                // instead of letting the exception escape.
                if (encoderInfoImpl.state != 8) {
                    try {
                        val submit = CallbackTask(callback, 2)
                        executor.execute(submit)
                    } catch (e: RejectedExecutionException) {
                        LogHelper.error(encoderInfoImpl.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }
            15 -> {
                val surfaceViewImpl = (target as SurfaceViewHost).surfaceCallback
                // Any earlier request is cancelled before this one is looked at.
                surfaceViewImpl.cancelPreviousRequest()
                // When the surface was marked invalid, the mark is cleared and the new request is
                // cancelled, with its ready completer set to null instead of the request being
                // served.
                if (surfaceViewImpl.surfaceInvalid) {
                    surfaceViewImpl.surfaceInvalid = false
                    (arg1 as CameraSurfaceRequest).cancelRequest()
                    (arg1 as CameraSurfaceRequest).readyCompleter.set(null)
                } else {
                    surfaceViewImpl.surfaceRequest = arg1 as CameraSurfaceRequest
                    surfaceViewImpl.readyListener = arg2 as SurfaceReadyListener
                    val resolution = (arg1 as CameraSurfaceRequest).resolution
                    surfaceViewImpl.targetSize = resolution
                    // surfaceProvided is reset so the surface has to be handed over again; when
                    // tryToComplete cannot do that yet, the holder is given the requested
                    // resolution and the code waits for a new surface.
                    surfaceViewImpl.surfaceProvided = false
                    if (!surfaceViewImpl.tryToComplete()) {
                        LogHelper.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceViewImpl.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }
            16 -> {
                val intent = arg1 as Intent
                val taskCompletionSource = arg2 as ResultSignal
                val handler = target as IntentHandler
                // The result signal completes with null even if handleIntent throws, and the
                // exception still propagates afterwards.
                try {
                    handler.handleIntent(intent)
                } finally {
                    taskCompletionSource.complete(null)
                }
            }
            17 -> {
                (target as CameraControlUnit).callbackRegistry.let { delayedExecutor ->
                    val callback = arg2 as CaptureCallback
                    (delayedExecutor.callbacks as HashSet<Any?>).add(callback)
                    (delayedExecutor.executors as ArrayMap<Any?, Any?>)[callback] = arg1 as Executor
                }
            }
            18 -> {
                val camera2CameraControlImpl = target as FocusMeteringUnit
                val position = arg1 as Completer
                val callback = arg2 as FocusMeteringRequest
                // An inactive unit fails the completer at once and changes nothing else.
                if (!camera2CameraControlImpl.active) {
                    position.setException(OperationCancelled("Camera is not active."))
                } else {
                    val j0Rect = (camera2CameraControlImpl.control.cropState.provider as CropRegionProvider).cropRegion()
                    // Without a stored crop aspect ratio, the crop region's width over height is
                    // used; for example, a 4000 by 3000 region gives 4000/3000.
                    val rational =
                        if (camera2CameraControlImpl.cropAspectRatio !== null) camera2CameraControlImpl.cropAspectRatio else {
                            val d = (camera2CameraControlImpl.control.cropState.provider as CropRegionProvider).cropRegion()
                            Rational(d.width(), d.height())
                        }
                    // Each metering kind is limited to the camera's maximum region count, which
                    // falls back to 0 when the characteristic is absent; the last argument is 1, 2
                    // or 4, one value for each kind.
                    val afRegions = camera2CameraControlImpl.meteringRegions(
                        callback.afPoints,
                        (camera2CameraControlImpl.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?)
                            ?: 0,
                        rational,
                        j0Rect,
                        1
                    )
                    val aeRegions = camera2CameraControlImpl.meteringRegions(
                        callback.aePoints,
                        (camera2CameraControlImpl.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?)
                            ?: 0,
                        rational,
                        j0Rect,
                        2
                    )
                    val awbRegions = camera2CameraControlImpl.meteringRegions(
                        callback.awbPoints,
                        (camera2CameraControlImpl.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?)
                            ?: 0,
                        rational,
                        j0Rect,
                        4
                    )
                    // The request fails only when all three region lists are empty; one supported
                    // kind is enough to go on.
                    if (afRegions.isEmpty() && aeRegions.isEmpty() && awbRegions.isEmpty()) {
                        position.setException(
                            IllegalArgumentException(
                                "None of the specified AF/AE/AWB MeteringPoints is supported on this camera."
                            )
                        )
                    } else {
                        // The old result listener is unregistered and any pending completer fails
                        // with OperationCancelled, so that the new completer takes its place.
                        val i = camera2CameraControlImpl.resultListener
                        (camera2CameraControlImpl.control.resultCallbacks.callbacks as HashSet<Any?>).remove(i)
                        camera2CameraControlImpl.pendingCompleter?.let {
                            it.setException(OperationCancelled("Cancelled by another startFocusAndMetering()"))
                            camera2CameraControlImpl.pendingCompleter = null
                        }
                        (camera2CameraControlImpl.control.resultCallbacks.callbacks as HashSet<Any?>).remove(null)
                        camera2CameraControlImpl.autoCancelFuture?.let {
                            it.cancel(true)
                            camera2CameraControlImpl.autoCancelFuture = null
                        }
                        camera2CameraControlImpl.pendingCompleter = position
                        val cancelAutoFocus = afRegions.toTypedArray()
                        val targetAe = aeRegions.toTypedArray()
                        val cancelAfterAe = awbRegions.toTypedArray()
                        val finalI = camera2CameraControlImpl.resultListener
                        val capturePipeline = camera2CameraControlImpl.control
                        (capturePipeline.resultCallbacks.callbacks as HashSet<Any?>).remove(finalI)
                        camera2CameraControlImpl.autoCancelFuture?.let {
                            it.cancel(true)
                            camera2CameraControlImpl.autoCancelFuture = null
                        }
                        // A timeout left from an earlier call is cancelled before the new one is
                        // scheduled.
                        camera2CameraControlImpl.timeoutFuture?.let {
                            it.cancel(true)
                            camera2CameraControlImpl.timeoutFuture = null
                        }
                        camera2CameraControlImpl.afRectangles = cancelAutoFocus
                        camera2CameraControlImpl.aeRectangles = targetAe
                        camera2CameraControlImpl.awbRectangles = cancelAfterAe
                        // With AF regions, focus is marked requested and not done, and, while the
                        // unit is active, a repeating request is submitted that carries the AF
                        // trigger option and a required AE mode. Without AF regions, focus counts
                        // as done. Both branches yield pendingSessionId().
                        var timeoutDuration = if (cancelAutoFocus.size > 0) {
                            camera2CameraControlImpl.focusRequested = true
                            camera2CameraControlImpl.focusDone = false
                            camera2CameraControlImpl.focusSucceeded = false
                            val j = capturePipeline.pendingSessionId()
                            if (camera2CameraControlImpl.active) {
                                val builder = CaptureConfigBuilder()
                                builder.templateType = camera2CameraControlImpl.templateType
                                builder.repeating = true
                                val options = MutableOptions.create()
                                options.put(CaptureOptions.keyOption(CaptureRequest.CONTROL_AF_TRIGGER), 1)
                                options.putWithPriority(
                                    CaptureOptions.keyOption(CaptureRequest.CONTROL_AE_MODE),
                                    OptionPriority.HIGH_PRIORITY_REQUIRED,
                                    CameraControlUnit.supportedAeMode(camera2CameraControlImpl.control.characteristics, 1)
                                )
                                builder.addOptions(CaptureOptions(0, ImmutableOptions.from(options)))
                                builder.addCallback(AfTriggerCallback())
                                camera2CameraControlImpl.control.submitCaptureRequests(Collections.singletonList(builder.build()))
                            }
                            j
                        } else {
                            camera2CameraControlImpl.focusRequested = false
                            camera2CameraControlImpl.focusDone = true
                            camera2CameraControlImpl.focusSucceeded = false
                            capturePipeline.pendingSessionId()
                        }
                        camera2CameraControlImpl.focusState = 0
                        // z is true when resolveAfMode(1) returns 1; it goes to the new result
                        // listener together with the session id.
                        val z = capturePipeline.resolveAfMode(1) == 1
                        val finalion = FocusResultListener(camera2CameraControlImpl, z, timeoutDuration)
                        camera2CameraControlImpl.resultListener = finalion
                        capturePipeline.addResultListener(finalion)

                        // timeoutDuration is reused to hold the incremented session counter; for
                        // example, a counter of 4 becomes 5, and both scheduled tasks carry this
                        // number.
                        timeoutDuration = ++camera2CameraControlImpl.sessionCounter
                        val cleanup = FocusTimeoutTask(camera2CameraControlImpl, timeoutDuration, 0)
                        // The timeout task is always scheduled at 5000 ms, and an auto-cancel task
                        // is added only when autoCancelMillis is positive.
                        camera2CameraControlImpl.timeoutFuture = camera2CameraControlImpl.scheduler.schedule(
                            cleanup, 5000L, TimeUnit.MILLISECONDS
                        )
                        if (callback.autoCancelMillis > 0L) {
                            camera2CameraControlImpl.autoCancelFuture = camera2CameraControlImpl.scheduler.schedule(
                                FocusTimeoutTask(camera2CameraControlImpl, timeoutDuration, 1), callback.autoCancelMillis,
                                TimeUnit.MILLISECONDS
                            )
                        }
                    }
                }
            }
            19 -> {
                val stateCallback = target as SessionCallbackWrapper
                val session = arg1 as CameraCaptureSession
                val surface = arg2 as Surface
                stateCallback.callback.onSurfacePrepared(session, surface)
            }
            else -> {
                // Every kind outside 0 to 19 lands here: after logging, the future in arg2 is
                // removed from the tracker's pending list.
                val h = target as RequestTracker
                Log.d("RequestMonitor", "RequestListener $arg1 done $h")
                (h.pendingRequests as MutableList<Any?>).remove(arg2 as AdapterFuture)
            }
        }
    }
}
