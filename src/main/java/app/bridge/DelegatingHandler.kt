/*
 * One class implements many unrelated callback interfaces, and each instance serves only one role.
 * Each constructor fixes an integer kind and a delegate object. Every callback casts the delegate
 * to the type its branch expects and forwards to it, and the kind chooses the branch inside
 * methods that serve several roles. The roles cover task continuations, remote service calls,
 * camera preview setup, future completers, list layout bounds, event logging, install-referrer
 * handling, encoder and recording results, and permission results. The instance's state is only
 * those two fields, plus one shared instance in the companion object.
 */
package app.bridge

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.m0_2
import androidx.recyclerview.widget.RecyclerView

import apiconfig.ApiOptions
import api.ApiHandle

import base.CancelHandle
import base.CancelTokenStub
import base.Checks

import binder.AccountClient
import binder.AccountService
import binder.BinderCodec
import binder.SessionClient
import binder.SessionService
import binder.TaskResultStub

import callbacks.InstallResultStub

import calls.ClientCall
import calls.ListenerKey

import clock.TimeSource

import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.location.LocationRequest

import common.SdkContext
import common.SdkStatus
import common.SelectionAdjust

import completer.CompleterAttacher
import completer.ResultCompleter

import config.CameraHandle
import config.MutableOptions
import config.SurfaceTask

import connector.EventConnectorImpl

import core.ModelProvider
import core.PreviewUseCase
import core.SurfaceProviderCallback
import core.SurfaceRequestHandle

import crash.EventSink

import encoder.CodecEncoder
import encoder.CodecInputBuffer

import events.EventLoggerImpl

import executors.ContextExecutors

import extras.CreationData
import extras.EmptyExtras

import features.FeatureInfo

import fragments.CancelAction
import fragments.FragmentHost
import fragments.LaunchedRequest

import futures.CallbackRunnable
import futures.ChainedFuture
import futures.CombinedFuture
import futures.FutureResultCallback
import futures.FutureUtils

import handlers.IndexedCallback
import handles.HandleKind

import holders.HeldListener

import input.FieldValue

import install.InstallClient
import install.InstallCodec
import install.InstallService

import jobs.PendingJob

import layout.BoundsCallback
import layout.ItemLayoutParams
import layout.ListLayoutManager

import location.CancelForwarder
import location.ListenerRelay
import location.LocationClient
import location.LocationService
import location.ParcelUtil
import location.ReceiverSpec
import location.RegistrationCallback
import location.RequestOptions
import location.StatusCallback
import location.StatusStub
import location.UpdateRegistration

import logging.CameraLog

import modules.ModuleRequest

import options.TargetOptions

import os.CancelListener

import parcels.ParcelWriter

import preview.PreviewImpl
import preview.PreviewLayout
import preview.StreamObserver
import preview.SurfaceViewImpl
import preview.TextureViewImpl

import query.QueryFunction
import query.QueryInput

import ranges.TextRanges

import recording.DeferredRunnable
import recording.RecordingSession

import referrer.ReferrerClient

import relay.LocationRelay

import remote.RemoteClient
import remote.RemoteRequest
import remote.RemoteService
import remote.TaskBinderCallback

import reports.CrashController
import reports.ReportTrigger

import requests.AccountRequest
import requests.SessionRequest

import result.ResultHandler

import selection.SelectionManager

import shield.CrashShield

import strings.TextSearch

import tasks.BaseTask
import tasks.ListenerEntry
import tasks.TaskContinuation
import app.tasks2.TaskExecutors
import app.tasks2.TaskImpl
import tasks.TaskSource

import threads.Threads

import tracking.CurrentLocationSpec
import tracking.LocationRequestBuilder

import functions.UnaryFunction

import util.Guards
import util.TaskUtils

import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared handler for many callback interfaces; [kind] selects the behaviour and
 * [delegate] holds the object the selected behaviour works on.
 */
class DelegatingHandler :
    FutureResultCallback,
    EventSink,
    QueryFunction,
    TaskContinuation,
    ClientCall,
    CompleterAttacher,
    ResultHandler,
    CancelListener,
    SurfaceProviderCallback,
    BoundsCallback {
    /**
     * The role selector read by run, attach, onSuccess and onFailure; a value that no branch names
     * falls through to that method's else branch.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The object the current role acts on; each method casts it to one fixed type, so a delegate
     * of any other type throws ClassCastException at the first cast.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores the role and its target as given; no checks are made, so a mismatched pair fails only
     * when a callback runs.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    private fun onError(error: Throwable) {
    }

    /**
     * Continuation run after app settings load: a null result logs a warning and yields a task
     * already finished with null, otherwise it returns a task that waits for both the report send
     * and the controller worker's job on the current state value.
     */
    override fun then(result: Any?): TaskImpl {
        val task: TaskImpl
        if (result == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = TaskUtils.forResult(null)
        } else {
            val trigger = delegate as ReportTrigger
            val sendTask = CrashController.sendReports(trigger.controller)
            val controller = trigger.controller
            task = TaskUtils.whenAll(Arrays.asList<BaseTask>(sendTask, controller.worker.submit(controller.state.value, null)))
        }
        return task
    }

    /**
     * Builds and sends one remote call per kind, with the TaskSource from completion as the
     * receiver of the outcome; kinds 9, 18, 20 and 21 each wrap the delegate request in a parcel,
     * and every other kind runs the current-location path.
     */
    override fun run(client: Any?, completion: Any?) {
        when (kind) {
            9 -> {
                // Kind 9 writes the interface token, then a binder callback tied to the source,
                // then the RemoteRequest, and sends transaction code 1.
                val remoteClient = client as RemoteClient
                val source = completion as TaskSource
                val callback = TaskBinderCallback(source, 0)
                val service = remoteClient.service() as RemoteService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeBinder(parcel, callback)
                ParcelWriter.writeParcelable(parcel, delegate as RemoteRequest)
                service.send(parcel, 1)
                return
            }

            18 -> {
                // Kind 18 uses a raw transact with a reply parcel, so a failure on the remote side
                // comes back through readException on this thread.
                val installClient = client as InstallClient
                val source = completion as TaskSource
                val callback = InstallResultStub(source)
                val service = installClient.service() as InstallService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val marker = InstallCodec.initMarker
                parcel.writeStrongBinder(callback)
                val request = delegate as ModuleRequest
                // Following the usual AIDL layout, a 1 written before the request's fields tells
                // the reader that a non-null parcelable follows.
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                // The finally block recycles both parcels even when transact or readException
                // throws.
                try {
                    service.remote.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
                return
            }

            20 -> {
                // Kinds 20 and 21 share one layout (callback binder, then request) and differ only
                // in the stub's second argument (0 against 2), the request type and the call code
                // (2 against 3).
                val sessionClient = client as SessionClient
                val source = completion as TaskSource
                val callback = TaskResultStub(source, 0)
                val service = sessionClient.service() as SessionService
                val request = delegate as SessionRequest
                val parcel = service.obtainParcel()
                val marker = BinderCodec.initMarker
                parcel.writeStrongBinder(callback)
                BinderCodec.writeParcelable(parcel, request)
                service.call(parcel, 2)
                return
            }

            21 -> {
                val accountClient = client as AccountClient
                val source = completion as TaskSource
                val callback = TaskResultStub(source, 2)
                val service = accountClient.service() as AccountService
                val request = delegate as AccountRequest
                val parcel = service.obtainParcel()
                val marker = BinderCodec.initMarker
                parcel.writeStrongBinder(callback)
                BinderCodec.writeParcelable(parcel, request)
                service.call(parcel, 3)
                return
            }

            else -> {
                // The location path tries three strategies in turn and returns after the first one
                // the connected service supports.
                val source = completion as TaskSource
                val locationClient = client as LocationClient
                val spec = delegate as CurrentLocationSpec
                // Prefer the callback-based service call when the remote side supports it.
                val features = locationClient.availableFeatures()
                // A linear scan of the advertised features by name; if the list is null or no
                // entry matches, feature ends as null and this strategy is skipped. For example,
                // an entry with this name at version 0 also fails the version test.
                if (features != null) {
                    var index = 0
                    var feature: FeatureInfo?
                    while (true) {
                        if (index >= features.size) {
                            feature = null
                            break
                        }
                        feature = features[index]
                        if ("location_updates_with_callback" == feature.name) {
                            break
                        }
                        index++
                    }
                    if (feature != null && feature.version() >= 1L) {
                        val service = locationClient.service() as LocationService
                        val statusCallback = StatusCallback(source)
                        // The receiver spec carries only the status callback, so the outcome
                        // reaches the source through that callback rather than through a listener.
                        val receiver = ReceiverSpec(4, null, statusCallback, null, null)
                        val parcel = Parcel.obtain()
                        parcel.writeInterfaceToken(service.descriptor)
                        ParcelUtil.writeTyped(parcel, spec)
                        ParcelUtil.writeTyped(parcel, receiver)
                        // The reply's strong binder is read and checked against the cancel-token
                        // interface, and the reply is recycled before returning.
                        val reply = service.callForResult(parcel, 92)
                        val binder = reply.readStrongBinder()
                        val marker = CancelTokenStub.initMarker
                        if (binder != null) {
                            val local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (local is CancelHandle) {
                                val token: CancelHandle = local
                            }
                        }
                        reply.recycle()
                        return
                    }
                }
                // Second strategy: the feature list is scanned again, and this call needs the
                // named feature at version 2 or higher; a version 1 entry falls through to the
                // fallback.
                val currentLocationFeatures = locationClient.availableFeatures()
                if (currentLocationFeatures != null) {
                    var index = 0
                    var feature: FeatureInfo?
                    while (true) {
                        if (index >= currentLocationFeatures.size) {
                            feature = null
                            break
                        }
                        feature = currentLocationFeatures[index]
                        if ("get_current_location" == feature.name) {
                            break
                        }
                        index++
                    }
                    if (feature != null && feature.version() >= 2L) {
                        val service = locationClient.service() as LocationService
                        val statusCallback = StatusCallback(source)
                        val parcel = Parcel.obtain()
                        parcel.writeInterfaceToken(service.descriptor)
                        ParcelUtil.writeTyped(parcel, spec)
                        parcel.writeStrongBinder(statusCallback)
                        val reply = service.callForResult(parcel, 87)
                        val binder = reply.readStrongBinder()
                        val marker = CancelTokenStub.initMarker
                        if (binder != null) {
                            val local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (local is CancelHandle) {
                                val token: CancelHandle = local
                            }
                        }
                        reply.recycle()
                        return
                    }
                }
                // Fallback: register a one-off location update listener.
                val listenerSource = L1_2(20, locationClient, source, false)
                val holder = HeldListener(listenerSource)
                Objects.requireNonNull(holder.key as ListenerKey?)
                val relay = LocationRelay(holder, 20, source)
                val registrationSource = TaskSource()
                // Starts from an interval of 0 and the spec's maximum update age, then copies the
                // spec's remaining settings one field at a time.
                val builder = LocationRequestBuilder(0L, spec.maxUpdateAgeMillis)
                builder.minUpdateIntervalMillis = 0L
                val duration = spec.durationMillis
                // The duration check runs before the value is stored, so zero or a negative
                // duration never reaches the builder.
                Checks.require("durationMillis must be greater than 0", duration > 0L)
                builder.durationMillis = duration
                builder.setPriority(spec.priority)
                builder.setGranularity(spec.granularity)
                builder.bypass = spec.bypass
                val throttle = spec.throttleBehavior
                val reported: Int
                val valid: Boolean
                // Throttle values 0, 1 and 2 pass; any other value, say 3, sets valid to false and
                // is passed to the formatted check as 3.
                if (throttle != 0 && throttle != 1) {
                    if (throttle == 2) {
                        valid = true
                        reported = 2
                    } else {
                        reported = throttle
                        valid = false
                    }
                } else {
                    reported = throttle
                    valid = true
                }
                Checks.requireFormatted(valid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", reported)
                builder.throttleBehavior = throttle
                builder.waitForAccurate = true
                builder.impersonation = spec.impersonation
                val request: LocationRequest = builder.build()
                val key = holder.key as ListenerKey
                Objects.requireNonNull(key)
                // The callback feature is looked up again here; the result only chooses which
                // registration call to use.
                val callbackFeatures = locationClient.availableFeatures()
                val useCallbackApi: Int
                if (callbackFeatures != null) {
                    var index = 0
                    var feature: FeatureInfo?
                    while (true) {
                        if (index >= callbackFeatures.size) {
                            feature = null
                            break
                        }
                        feature = callbackFeatures[index]
                        if ("location_updates_with_callback" == feature.name) {
                            break
                        }
                        index++
                    }
                    if (feature != null && feature.version() >= 1L) {
                        useCallbackApi = 1
                    } else {
                        useCallbackApi = 0
                    }
                } else {
                    useCallbackApi = 0
                }
                // The listener map is locked so that the lookup, the replacement and the service
                // call are one step for this key.
                synchronized(locationClient.listeners) {
                    val existing = locationClient.listeners.get(key) as ListenerRelay?
                    if (existing != null && useCallbackApi == 0) {
                        throw IllegalStateException()
                    }
                    val newRelay = ListenerRelay(relay)
                    locationClient.listeners.put(key, newRelay)
                    if (useCallbackApi != 0) {
                        val service = locationClient.service() as LocationService
                        val identityHashCode = System.identityHashCode(key.listener)
                        // The id joins the listener type and the identity hash in decimal, so type
                        // "T" with hash 12345 gives "T@12345".
                        val id = key.listenerType + "@" + identityHashCode
                        val receiver = ReceiverSpec(2, existing, newRelay, null, id)
                        val status = StatusStub(null, registrationSource)
                        val parcel = Parcel.obtain()
                        parcel.writeInterfaceToken(service.descriptor)
                        ParcelUtil.writeTyped(parcel, receiver)
                        ParcelUtil.writeTyped(parcel, request)
                        parcel.writeStrongBinder(status)
                        // Callback registration sends the receiver, the request and a status stub
                        // that completes registrationSource, as a one-way call with code 88.
                        service.callOneWay(parcel, 88)
                    } else {
                        val service = locationClient.service() as LocationService
                        // The legacy path wraps the request with an expiry of Long.MAX_VALUE and
                        // gives a registration callback that completes registrationSource, sent
                        // one-way with code 59.
                        val options = RequestOptions(request, null, false, false, false, false, Long.MAX_VALUE)
                        val registration = RegistrationCallback(registrationSource, newRelay)
                        val identityHashCode = System.identityHashCode(key.listener)
                        val id = key.listenerType + "@" + identityHashCode
                        val update = UpdateRegistration(1, options, null, newRelay, null, registration, id)
                        val parcel = Parcel.obtain()
                        parcel.writeInterfaceToken(service.descriptor)
                        ParcelUtil.writeTyped(parcel, update)
                        service.callOneWay(parcel, 59)
                    }
                }
                // The forwarder is queued on the registration task with the immediate executor,
                // and flushIfComplete runs after the entry is queued, so the flush can see it.
                val registrationTask = registrationSource.task
                val forwarder = CancelForwarder(source)
                val executor = TaskExecutors.immediate
                val entry = ListenerEntry(executor, forwarder)
                registrationTask.pending.enqueue(entry)
                registrationTask.flushIfComplete()
                return
            }
        }
    }

    /**
     * Sets up the preview for a new surface request; every view change must run on the main
     * thread.
     */
    override fun onSurfaceRequested(request: SurfaceRequestHandle) {
        // Off the main thread, the same request is posted to the layout's main executor through a
        // DeferredRunnable and this call returns; the reposted call then runs the body.
        if (!Threads.isMainThread()) {
            ContextExecutors.mainThreadExecutor((delegate as PreviewLayout).context).execute(DeferredRunnable(this, 18, request))
            return
        }
        CameraLog.debug("PreviewView", "Surface requested by Preview.")
        val camera: CameraHandle = request.surface
        (delegate as PreviewLayout).cameraInfo = camera.cameraInfo()
        val transform = (delegate as PreviewLayout).viewportTransform
        val rect = camera.internalInfo().sensorRect()
        // The aspect ratio comes from the sensor rect, e.g. 4000 by 3000 gives 4000/3000; the crop
        // rect is written under the transform's own lock.
        transform.aspectRatio = Rational(rect.width(), rect.height())
        synchronized(transform) {
            transform.cropRect = rect
        }
        request.setInfoListener(ContextExecutors.mainThreadExecutor((delegate as PreviewLayout).context), SurfaceTask(this, camera, request, 6))
        val layout = delegate as PreviewLayout
        val current = layout.implementation
        val mode = layout.implementationMode
        // The implementation is replaced when it is not a SurfaceViewImpl or when the request
        // needs a texture view; in that second case a TextureViewImpl is built, so an existing
        // TextureViewImpl is swapped for a fresh one.
        if (current !is SurfaceViewImpl || PreviewLayout.needsTextureView(request, mode)) {
            val target = delegate as PreviewLayout
            val replacement: PreviewImpl
            if (PreviewLayout.needsTextureView(request, target.implementationMode)) {
                val owner = delegate as PreviewLayout
                val textureImpl = TextureViewImpl(owner, owner.transformSource)
                replacement = textureImpl
                textureImpl.surfaceReleased = false
                textureImpl.pendingNextFrame = AtomicReference()
            } else {
                val owner = delegate as PreviewLayout
                replacement = SurfaceViewImpl(owner, owner.transformSource)
            }
            target.implementation = replacement
        }
        val owner = delegate as PreviewLayout
        // The new observer is stored in activeStreamObserver, then registered on the camera state
        // source using the main executor, then passed to the implementation along with the surface
        // request.
        val observer = StreamObserver(camera.cameraInfo(), owner.streamStateHolder, owner.implementation)
        (delegate as PreviewLayout).activeStreamObserver.set(observer)
        camera.stateSource().addObserver(ContextExecutors.mainThreadExecutor((delegate as PreviewLayout).context), observer)
        (delegate as PreviewLayout).implementation.onSurfaceRequested(request, SurfaceTask(this, observer, camera, 7))
        val parent = delegate as PreviewLayout
        // The auxiliary view is added only when indexOfChild returns -1, so repeated requests
        // never add it twice.
        if (parent.indexOfChild(parent.auxiliaryView) == -1) {
            val host = delegate as PreviewLayout
            host.addView(host.auxiliaryView)
        }
    }

    /**
     * Hands the completer to the future named by the delegate and returns a label for debugging;
     * kind 11 means a ChainedFuture and any other kind a CombinedFuture.
     */
    override fun attach(completer: ResultCompleter): Any? {
        when (kind) {
            11 -> {
                val future = delegate as ChainedFuture
                // The completer can be set only once; a second attach fails this state check while
                // the first completer is still stored.
                Guards.checkState("The result can only set once!", future.completer == null)
                future.completer = completer
                return "FutureChain[$future]"
            }

            else -> {
                val future = delegate as CombinedFuture
                Guards.checkState("The result can only set once!", future.completer == null)
                future.completer = completer
                return "ListFuture[$this]"
            }
        }
    }

    /**
     * Builds the default key for a model class and asks the delegate provider for the model under
     * that key.
     */
    fun get(modelClass: kotlin.jvm.internal.e_2): i0_2 {
        val jClass: Class<*> = modelClass.V
        val anonymousClass = jClass.isAnonymousClass
        var name: String? = null
        // Anonymous and local classes keep name null and reach the exception below.
        if (!anonymousClass && !jClass.isLocalClass) {
            val array = jClass.isArray
            val names = kotlin.jvm.internal.e_2.X
            // For a primitive array, a name mapped from the component type gets "Array" appended;
            // any other array, or a primitive type with no mapping, becomes "kotlin.Array".
            if (array) {
                val componentType = jClass.componentType
                if (componentType.isPrimitive) {
                    val primitiveName = names.get(componentType.name) as String?
                    if (primitiveName != null) {
                        name = primitiveName + "Array"
                    }
                }
                if (name == null) {
                    name = "kotlin.Array"
                }
            } else {
                name = names.get(jClass.name) as String?
                if (name == null) {
                    name = jClass.canonicalName
                }
            }
        }
        // Besides local and anonymous classes, a class with no mapping and no canonical name also
        // ends here.
        if (name == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The key is the fixed prefix followed by the name, so classes that resolve to the same
        // name share one stored model.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name
        return (delegate as ModelProvider).getModel(modelClass, key)
    }

    /**
     * The end bound of the parent is its width less its right padding, e.g. 1080 - 16 = 1064.
     */
    override fun parentEnd(): Int {
        val manager = delegate as ListLayoutManager
        return manager.layoutWidth - manager.rightPadding()
    }

    override fun execute(input: QueryInput): Any? = (delegate as UnaryFunction).invoke(input)

    /**
     * The start of a child includes its decor inset and margin: left 100, inset 4 and margin 8
     * give 88.
     */
    override fun childStart(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.left - (view.layoutParams as ItemLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    override fun childAt(index: Int): View = (delegate as ListLayoutManager).getChildAtIndex(index)

    override fun parentStart(): Int = (delegate as ListLayoutManager).leftPadding()

    /**
     * The end of a child likewise adds both on the right: right 300, inset 4 and margin 8 give
     * 312.
     */
    override fun childEnd(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.right + (view.layoutParams as ItemLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    /**
     * The event reaches the logger only when SdkStatus reports ready; otherwise it is dropped
     * without a queue.
     */
    fun trackEvent(eventName: String?, parameters: Bundle?) {
        val sdk = SdkContext.instance
        if (SdkStatus.isReady()) {
            (delegate as EventLoggerImpl).log(eventName, parameters)
        }
    }

    fun onReferrerServiceDisconnected() {
    }

    override fun onEvent(bundle: Bundle) {
        (delegate as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Handles the referrer-client setup result and always exits early when the crash shield marks
     * this object.
     */
    fun onReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        val client = delegate as ReferrerClient
        try {
            // Code 0 reads the referrer and code 2 only sets the updated flag; any other non-zero
            // code writes nothing but still ends the connection.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails
                try {
                    // A RemoteException while reading returns at once, so neither the flag nor
                    // endConnection runs on that path.
                    details = client.installReferrer()
                } catch (e: RemoteException) {
                    return
                }
                val referrer = details.a.getString("install_referrer")
                // The referrer is saved only when it contains one of the two checked substrings;
                // the updated flag is set in both cases.
                if (referrer != null && (TextSearch.containsText(referrer, "fb") || TextSearch.containsText(referrer, "facebook"))) {
                    SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Exceptions from endConnection are swallowed so that closing cannot reach the crash
            // shield below.
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
            return
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            return
        }
    }

    /**
     * Before the child leaves the list, it is handed to RecyclerView.H and its animation is
     * cleared; a null child skips both, and removeViewAt is still called.
     */
    fun removeViewAt(index: Int) {
        val group: ViewGroup = delegate as RecyclerView
        val childAt = group.getChildAt(index)
        if (childAt != null) {
            RecyclerView.H(childAt)
            childAt.clearAnimation()
        }
        group.removeViewAt(index)
    }

    override fun onCancel() {
        (delegate as CancelAction).cancel()
    }

    /**
     * Kind 3 runs the pending job, kind 22 finalizes the recording without an error, and every
     * other kind submits the acquired buffer as the end of the encoder's input.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> {
                (delegate as PendingJob).run()
                return
            }

            22 -> {
                CameraLog.debug("Recorder", "Encodings end successfully.")
                val session = delegate as RecordingSession
                // Success with no recording state throws an AssertionError rather than finalizing
                // nothing.
                if (session.state == null) {
                    throw AssertionError("Attempted to finalize in-progress recording, but no recording is in progress.")
                }
                session.finalizeInProgressRecording(null)
                return
            }

            else -> {
                // The buffer gets the current uptime in microseconds as its timestamp; a negative
                // value fails the argument check.
                val buffer = result as CodecInputBuffer
                val encoder = delegate as CodecEncoder
                val timestamp = TimeSource.uptimeUs()
                // The terminated flag is checked before and after the timestamp is set, so a
                // buffer canceled in between is not submitted.
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                Guards.checkArgument(timestamp >= 0L)
                buffer.presentationTimeUs = timestamp
                val terminated = buffer.terminated
                if (terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                // Submit this buffer as the end-of-stream marker.
                buffer.endOfStream = true
                val completer = buffer.completer
                val data = buffer.byteBuffer
                // getAndSet lets only the first caller queue the buffer; flag 4 is passed when
                // endOfStream is set, 0 otherwise, and an IllegalStateException from the codec
                // goes to the completer rather than being thrown.
                if (!terminated.getAndSet(true)) {
                    try {
                        buffer.codec.queueInputBuffer(buffer.index, data.position(), data.limit(), buffer.presentationTimeUs, if (buffer.endOfStream) 4 else 0)
                        completer.set(null)
                    } catch (e: IllegalStateException) {
                        completer.setException(e)
                    }
                }
                // A non-cancellable view of the termination future gets a listener that runs on
                // the encoder's executor and wraps this handler.
                val future = FutureUtils.nonCancellable(buffer.terminationFuture)
                val callback = IndexedCallback(22, this)
                future.addListener(CallbackRunnable(future, 0, callback), encoder.executor)
                return
            }
        }
    }

    /**
     * Applies the drag to the selection, then sets the handle state to Cursor when the new range
     * is collapsed and to Selection when it is not.
     */
    fun updateHandleState(value: FieldValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjust) {
        val state =
            if (TextRanges.isCollapsed(SelectionManager.updateSelection(delegate as SelectionManager, value, position, isStartHandle, false, adjustment, false))) {
                HandleKind.Cursor
            } else {
                HandleKind.Selection
            }
        (delegate as SelectionManager).setHandleState(state)
    }

    /**
     * Turns a map of permission grants into the name and result arrays that fragments expect, and
     * sends them to the fragment of the oldest pending request.
     */
    override fun onResult(result: Any?) {
        val grants = result as Map<*, *>
        val permissions = grants.keys.map { it as String }.toTypedArray()
        val values = ArrayList(grants.values)
        val results = IntArray(values.size)
        for (index in 0 until values.size) {
            // Both arrays follow the map's iteration order, so {A: true, B: false} gives names [A,
            // B] and results [0, -1], the granted and denied codes.
            results[index] = if (values[index] as Boolean) 0 else -1
        }
        val host = delegate as FragmentHost
        // The oldest request is removed first; with none pending, or with its fragment no longer
        // in the store, the result is only logged.
        val request = host.pendingRequests.pollFirst() as LaunchedRequest?
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            val store = host.store
            val who = request.who
            val fragment = store.findByWho(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
            } else {
                fragment.onRequestPermissionsResult(request.requestCode, permissions, results)
            }
        }
    }

    /**
     * Kind 3 ignores failures, kind 22 finalizes the recording with the error and requires that
     * one is in progress, and other kinds report the error to the encoder.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            3 -> return
            22 -> {
                val session = delegate as RecordingSession
                Guards.checkState("In-progress recording shouldn't be null", session.state != null)
                session.finalizeInProgressRecording(error)
                return
            }

            else -> {
                (delegate as CodecEncoder).handleError(0, "Unable to acquire InputBuffer.", error)
                return
            }
        }
    }

    /**
     * The flag is not stored and the delegate stays null, so this constructor fits only branches
     * that never read it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Only the options become the delegate; the handle is not kept.
     */
    constructor(handle: ApiHandle?, options: ApiOptions?, kind: Int) {
        this.kind = kind
        this.delegate = options
    }

    /**
     * Kind 4, the event-logging role, with a logger built for the context and no application id.
     */
    constructor(context: Context) {
        kind = 4
        val logger = EventLoggerImpl(context, null)
        delegate = logger
    }

    constructor(context: Context, applicationId: String?) {
        kind = 4
        val logger = EventLoggerImpl(context, applicationId)
        delegate = logger
    }

    /**
     * Kind 2 builds preview options as the delegate; every other kind starts with an empty
     * HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                val options = MutableOptions.create()
                delegate = options
                val targetClassKey = TargetOptions.TARGET_CLASS
                var targetName: Any? = null
                var targetClass: Any? = null
                try {
                    targetClass = options.retrieveOption(targetClassKey)
                } catch (e: IllegalArgumentException) {
                }
                val configuredClass = targetClass as Class<*>?
                if (configuredClass != null && configuredClass != PreviewUseCase::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for $this: $configuredClass")
                }
                val classKey = TargetOptions.TARGET_CLASS
                val mutableOptions = delegate as MutableOptions
                mutableOptions.insertOption(classKey, PreviewUseCase::class.java)
                val nameKey = TargetOptions.TARGET_NAME
                try {
                    targetName = mutableOptions.retrieveOption(nameKey)
                } catch (e: IllegalArgumentException) {
                }
                // When no target name is set, a unique default is made from the canonical class
                // name, a dash and a random UUID.
                if (targetName == null) {
                    val name = PreviewUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
                    mutableOptions.insertOption(TargetOptions.TARGET_NAME, name)
                }
                return
            }

            else -> {
                delegate = HashSet<Any?>()
                return
            }
        }
    }

    /**
     * Kind 6 wraps a function that execute later calls with each query input.
     */
    constructor(block: UnaryFunction) {
        kind = 6
        delegate = block
    }

    constructor(store: m0_2, factory: k0_2?) : this(store, factory, EmptyExtras.instance)

    /**
     * Kind 26 wraps a model provider for the given store, factory and extras; the two-argument
     * form passes EmptyExtras.instance.
     */
    constructor(store: m0_2, factory: k0_2?, defaultCreationExtras: CreationData) {
        kind = 26
        val provider = ModelProvider(store, factory, defaultCreationExtras)
        delegate = provider
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DelegatingHandler? = null
    }
}
