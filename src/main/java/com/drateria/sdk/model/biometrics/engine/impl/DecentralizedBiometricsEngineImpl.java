/*
 * Runs a chain of biometric processors one after another over samples from a single sampler, and
 * reports the outcome to a listener on the main thread. start builds the sampler and queues
 * initialization on a one-thread background executor. init loads the first processor and attaches
 * the sampler on the UI thread, and the sampler's readiness goes to the listener before basic
 * sampling begins. Each basic sample is checked for a subject; a hit switches to detailed
 * sampling, and a finished detailed result is cached before the next processor is taken or the run
 * completes. Terminal paths set the state, tear down the sampler and processor, and post a message
 * that handleMessage forwards to the listener.
 */
package com.drateria.sdk.model.biometrics.engine.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drateria.sdk.model.biometrics.engine.BiometricsEngineState;
import com.drateria.sdk.model.biometrics.engine.IBiometricsEngine;
import com.drateria.sdk.model.biometrics.engine.IBiometricsEngineListener;
import com.drateria.sdk.model.biometrics.engine.processing.handling.BiometricOutcome;
import com.drateria.sdk.model.biometrics.engine.sampling.IBiometricSampler;
import com.drateria.sdk.model.biometrics.engine.sampling.IDetailedSampleAvailableListener;
import com.drateria.sdk.model.biometrics.engine.sampling.IDetailedSampleRequest;
import com.drateria.sdk.model.biometrics.engine.sampling.IDetailedSamplingReadyListener;
import com.drateria.sdk.model.biometrics.engine.sampling.ISampleAvailableListener;
import com.drateria.sdk.model.biometrics.engine.sampling.ISampleRequest;
import com.drateria.sdk.model.biometrics.engine.sampling.ISamplerErrorListener;
import com.drateria.sdk.model.biometrics.engine.sampling.ISamplingMessageListener;
import com.drateria.sdk.model.biometrics.engine.sampling.ISamplingReadyListener;
import com.drateria.sdk.model.biometrics.exception.BiometricsException;
import com.drateria.sdk.model.biometrics.factory.IBiometricSamplerFactory;
import com.drateria.sdk.model.business.ICallback;
import com.drateria.sdk.model.domain.BiometricsResult;
import com.drateria.sdk.model.time.SimpleChronometer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The engine acts as its own main-thread Handler callback and as the sampler's error listener.
 */
public class DecentralizedBiometricsEngineImpl<InputType, SubjectType>
            implements IBiometricsEngine<InputType, SubjectType>, Handler.Callback, ISamplerErrorListener {


    /**
     * Message.what codes posted to mUiHandler by the terminal paths and switched on in
     * handleMessage; each value must stay distinct.
     */
    private static final int DISPATCH_ON_COMPLETE = 1;
    private static final int DISPATCH_ON_FAILURE = 2;
    private static final int DISPATCH_ON_CANCELLED = 3;
    private static final int DISPATCH_ON_TIMEOUT = 4;

    private static final int DISPATCH_ON_ERROR = 5;

    /**
     * Processors still to run, in the order addProcessors received them; prepareNextPair removes
     * from the head, so the list empties as the chain advances and start does not refill it.
     */
    private List<ModularBiometricProcessor<InputType, SubjectType>> allComponents = new ArrayList<>();
    /**
     * The processor currently fed with samples, or null before init and after the last one is
     * released.
     */
    private ModularBiometricProcessor<InputType, SubjectType> mProcessor;

    private IBiometricSampler<InputType, SubjectType> mBiometricSampler;
    private IBiometricsEngineListener<InputType> mEngineListener = null;

    /**
     * Lock shared by pause, resume, the sampler's ready callback and
     * RequestNextSampleCallback.call; a sample request waits on it while the state is PAUSED.
     */
    private final Object mPauseMonitor = new Object();

    private volatile BiometricsEngineState mCurrentState = BiometricsEngineState.INITIATED;
    private volatile BiometricsEngineState mPreviousState;

    /**
     * -1 with a null message means no error; updateState resets both on every transition.
     */
    private volatile int mErrorCode = -1;
    private String mErrorMessage = null;

    private IBiometricSamplerFactory<InputType, SubjectType> mCameraSamplerFactory = null;
    /**
     * Set while a basic sample is being digested, so samples arriving meanwhile are skipped rather
     * than queued behind it.
     */
    private volatile boolean processing = false;

    /**
     * Results keyed by UID; cacheResult merges repeated UIDs into the first entry.
     */
    private Map<String, BiometricsResult<InputType>> mResultsMap = new HashMap<>();
    private static final String LOG_TAG = DecentralizedBiometricsEngineImpl.class.getSimpleName();

    /**
     * Sum of every added processor's timeout, compared with the chronometer's elapsed
     * milliseconds; processors with 5000 and 10000 give 15000, a budget for the whole chain rather
     * than for each processor.
     */
    private long grandTimeout;
    /**
     * Started at the first basic sample of a run and restarted when a paused request wakes up;
     * start clears it so the next run gets a fresh one.
     */
    private SimpleChronometer mTimeoutMonitor;

    /**
     * Bound to the main looper with this engine as callback, so posted runnables and dispatched
     * messages run on the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Single-thread executor used by the first start; init shuts it down and replaces it with a
     * fixed pool of one thread, so background work stays serialized.
     */
    private ExecutorService mExecutorService = new ThreadPoolExecutor(1, 1,
            1L, TimeUnit.MINUTES,
            new LinkedBlockingQueue<Runnable>()) {
                @Override
                public void afterExecute(Runnable r, Throwable t) {
                    super.afterExecute(r, t);
                    // A throwable reported for a finished task is printed and rethrown as an Error
                    // on the worker thread.
                    if (t != null) {
                        t.printStackTrace();
                        throw new Error("Execution exception " + t);
                    }
                }
            };


    /**
     * Bundle keys for the code and message carried by failure and error messages.
     */
    private static final String EXTRA_KEY_CODE = "code";
    private static final String EXTRA_KEY_MESSAGE = "message";


    /**
     * Shuts the executor down from a fresh thread rather than from the background task that asks
     * for it; shutdown still lets already queued tasks run.
     */
    private void asyncShutdown() {
        new Thread() {
            public void run() {
                safeShutdown();
            }
        }.start();
    }
    /**
     * Runs on the UI thread: registers the engine as the sampler's error listener, then queues
     * basic sampling as a separate UI task.
     */
    private Runnable attachSampler() {
        return new Runnable() {
            @Override
            public void run() {
                mBiometricSampler.init(DecentralizedBiometricsEngineImpl.this);
                executeOnUIThread(startBasicSampling());
            }
        };
    }


    /**
     * A result whose UID is already present is merged into the stored one, so the map keeps one
     * entry per UID.
     */
    private void cacheResult(BiometricsResult<InputType> result) {
        if (mResultsMap.containsKey(result.getUID())) {
            mResultsMap.get(result.getUID()).merge(result);
        } else {
            mResultsMap.put(result.getUID(), result);
        }
    }

    /**
     * Releases the sampler on the UI thread as part of uninit.
     */
    private Runnable detachSampler() {
        return new Runnable() {
            @Override
            public void run() {
                mBiometricSampler.uninit();
            }
        };
    }

    /**
     * The chronometer is created on the caller's thread when the first basic sample arrives, so
     * the timeout budget counts from the first sample, not from start.
     */
    private Runnable digestBasicSample(final InputType data){
        if (mTimeoutMonitor == null) {
            mTimeoutMonitor = new SimpleChronometer();
            mTimeoutMonitor.start();
        }
        return new Runnable() {
            @Override
            public void run() {
                // The sample is ignored when a digest is already marked in progress; the flag is
                // cleared at the end whether or not a processor is loaded.
                if (!processing) {
                    processing = true;
                    if (mProcessor != null) {
                        try {
                            // Elapsed time is compared with the summed budget: with 15000 ms, a
                            // sample at 14999 ms is still examined and one at 15001 ms ends the
                            // run through onTimeout.
                            if (mTimeoutMonitor.getElapsedMillis() <= grandTimeout) {
                                final SubjectType subject = mProcessor.detectSubject(data);
                                // A detected subject switches the sampler to detailed sampling on
                                // the UI thread; otherwise another basic sample is requested,
                                // which keeps the loop going.
                                if (subject != null) {
                                    executeOnUIThread(startDetailedSampling(subject));
                                } else {
                                    mRequestNextBasicSample.call();
                                }
                            } else {
                                // the summed timeout of all processors has elapsed
                                onTimeout();
                            }
                        } catch (BiometricsException e) {
                            e.printStackTrace();
                            // A detection exception ends the run with the exception's own error
                            // code.
                            onError(e.getErrorCode(), e.toString());
                        }
                    }
                    processing = false;
                }
            }
        };
    }

    /**
     * Runs on the background thread for each detailed sample. When processSample returns false the
     * processor wants more input, and the loop goes back to basic sampling rather than requesting
     * another detailed sample.
     */
    private Runnable digestDetailedSample(final InputType data){

        return new Runnable() {
            @Override
            public void run() {
                try {
                    if (mProcessor.processSample(data)) {
                        BiometricsResult<InputType> result = mProcessor.getResults();
                        BiometricOutcome outcome = mProcessor.handleResult(result);
                        // Only a successful outcome is cached. An error outcome ends the run with
                        // code 9 and any other outcome fails with its own code; both return before
                        // the next processor is taken.
                        if (outcome.getSuccess()) {
                            // getResults is called a second time here, so the cached object is
                            // whatever the processor returns on this call.
                            cacheResult(mProcessor.getResults());
                        } else if (outcome.getIsError()) {
                            onError(9, outcome.getStrDescription());
                            return;
                        } else {
                            onFailure(outcome.getCode(), outcome.getStrDescription());
                            return;
                        }
                        // Releases the finished processor and initializes the next one; when none
                        // is left the run completes and the cached results are delivered.
                        boolean hasMoreProcessors = prepareNextPair();
                        if (!hasMoreProcessors) {
                            onComplete();
                        } else {
                            mRequestNextBasicSample.call();
                        }
                    } else {
                        mRequestNextBasicSample.call();
                    }
                } catch (BiometricsException e) {
                    onError(e.getErrorCode(), "Error digesting sample: " + e.toString());
                } catch (Throwable t) {
                    // Any other throwable is reported as an error with code 0 instead of reaching
                    // the executor.
                    onError(0, "Unchecked exception "+ t.toString());
                }
            }
        };
    }

    /**
     * Runs as the first background task. It shuts down the executor it runs on, and the current
     * task still finishes. It then loads the first processor and installs a fresh single-thread
     * executor before attaching the sampler.
     */
    private void init() throws BiometricsException {
        safeShutdown();
        prepareNextPair();
        if (mProcessor == null) {
            // A second start reports this same code 1 when the previous run consumed every
            // processor and none were added since.
            throw new BiometricsException("There are no processors available", 1);
        }
        mSamplingReadyListener = new BasicSamplingReadyListener();
        mExecutorService = Executors.newFixedThreadPool(1);
        executeOnUIThread(attachSampler());
    }

    private Runnable initialize() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    init();
                } catch (BiometricsException e) {
                    e.printStackTrace();
                    // An init failure goes through onError, so the listener hears about it on the
                    // main thread.
                    onError(e.getErrorCode(), e.getMessage());
                }
            }
        };
    }
    /**
     * Receives the sampler's first readiness; init sets it before the sampler is attached.
     */
    private ISamplingReadyListener<InputType> mSamplingReadyListener;

    /**
     * Hands the first readiness to the engine listener; sampling begins only when the listener
     * invokes the callback it is given.
     */
    public class BasicSamplingReadyListener implements ISamplingReadyListener<InputType> {

        private BasicSamplingReadyListener() {}

        @Override
        public void onSamplingReady(final ISampleRequest<InputType> kickoffTrigger) {
            mEngineListener.onSamplingReady(new ICallback() {
                @Override
                public void call() {
                    // Every later step calls the callback built here to ask for the next basic
                    // sample.
                    mRequestNextBasicSample = new RequestNextSampleCallback(kickoffTrigger);
                    mRequestNextBasicSample.call();
                }
            });
        }
    }

    /**
     * Asks the sampler for one basic sample on each call and blocks while the engine is paused. It
     * does nothing once the state is neither READY nor STARTED, which is how stop, errors and
     * completion end the loop.
     */
    public class RequestNextSampleCallback implements ICallback {
        private final ISampleAvailableListener<InputType> sampleAvailableListener = new ISampleAvailableListener<InputType>() {

            @Override
            public void onSampleAvailable(InputType sample) {
                // While a digest is in progress the sample is dropped, and a fresh request is
                // queued behind the running digest instead.
                if (processing) {
                    executeOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            mRequestNextBasicSample.call();
                        }
                    });
                } else {
                    executeOnBackgroundThread(digestBasicSample(sample));
                }
            }
        };

        private final ISampleRequest<InputType> kickoffTrigger;

        private RequestNextSampleCallback(ISampleRequest<InputType> kickoffTrigger) {
            this.kickoffTrigger = kickoffTrigger;
        }

        private void requestNextSample() {
            kickoffTrigger.requestSample(sampleAvailableListener);
        }

        @Override
        public void call() {
            // Blocks the calling thread until resume or the sampler's ready callback changes the
            // state and notifies, then restarts the timeout chronometer. An interrupt ends the
            // wait early, skips the restart and falls through to the state check.
            if (isInState(BiometricsEngineState.PAUSED)) {
                synchronized (mPauseMonitor) {
                    try {
                        while (isInState(BiometricsEngineState.PAUSED)) {
                            mPauseMonitor.wait();
                        }
                        mTimeoutMonitor.restart();
                    } catch (InterruptedException ignored) {

                    }
                }
            }

            switch (getState()) {
                // READY deliberately falls through to STARTED, so the first request both marks the
                // run started and asks for a sample.
                case READY:
                    updateState(BiometricsEngineState.STARTED);
                case STARTED:
                    requestNextSample();
                    break;
                default:
                    break;
            }
        }
    }

    private ICallback mRequestNextBasicSample;

    /**
     * Every terminal handler follows one order: change the state, release the sampler and
     * processor through uninit, then post the message for handleMessage.
     */
    private void onCancelled() {
        updateState(BiometricsEngineState.CANCELLED);
        uninit();

        mUiHandler.obtainMessage(DISPATCH_ON_CANCELLED).sendToTarget();
    }

    private void onComplete() {
        updateState(BiometricsEngineState.STOPPED);
        uninit();

        mUiHandler.obtainMessage(DISPATCH_ON_COMPLETE).sendToTarget();
    }


    /**
     * updateState clears the error fields, so getErrorCode returns -1 after a failure; the code
     * and message travel only in the message bundle.
     */
    private void onFailure(int code, String message) {
        updateState(BiometricsEngineState.STOPPED);
        uninit();

        Message errorMessage = mUiHandler.obtainMessage(DISPATCH_ON_FAILURE);
        Bundle data = new Bundle();

        data.putString(EXTRA_KEY_MESSAGE, message);
        data.putInt(EXTRA_KEY_CODE, code);
        errorMessage.setData(data);
        errorMessage.sendToTarget();
    }

    /**
     * The error fields are set after updateState because it resets them; -10000 is the code
     * getErrorCode then reports.
     */
    private void onTimeout() {
        updateState(BiometricsEngineState.ERROR);
        mErrorCode = -10000;
        mErrorMessage = "Process timed out.";

        uninit();

        mUiHandler.obtainMessage(DISPATCH_ON_TIMEOUT).sendToTarget();
    }


    /**
     * Returns true while a processor is loaded. The sampler must also implement
     * ISamplingMessageListener, or the cast throws ClassCastException.
     */
    private boolean prepareNextPair() throws BiometricsException{
        if (mProcessor != null){
            mProcessor.uninit();
            mProcessor = null;
        }
        if (allComponents.size() > 0) {
            mProcessor = allComponents.remove(0);
            mProcessor.init();
            mProcessor.addSampleListener((ISamplingMessageListener) mBiometricSampler);
        }
        return mProcessor != null;
    }


    /**
     * Repeated calls are harmless, since a null executor is left alone; afterwards
     * executeOnBackgroundThread drops work until a new executor is assigned.
     */
    private void safeShutdown() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }


    /**
     * After a pause, the sampler's ready callback resumes the run instead of asking the listener
     * again: it sets STARTED and wakes any request waiting on the monitor.
     */
    private Runnable startBasicSampling() {
        return new Runnable() {
            @Override
            public void run() {
                mBiometricSampler.startSampling(new ISamplingReadyListener<InputType>() {
                    @Override
                    public void onSamplingReady(ISampleRequest<InputType> request) {
                        if (isInState(BiometricsEngineState.PAUSED)) {
                            synchronized (mPauseMonitor) {
                                updateState(BiometricsEngineState.STARTED);
                                mPauseMonitor.notifyAll();
                            }
                        } else {
                            mSamplingReadyListener.onSamplingReady(request);
                        }
                    }
                });
            }
        };
    }

    /**
     * Each detailed readiness asks for one sample of the given subject, which is then digested on
     * the background thread.
     */
    private Runnable startDetailedSampling(final SubjectType subjectType) {
        return new Runnable() {
            @Override
            public void run() {
                mBiometricSampler.startDetailedSampling(new IDetailedSamplingReadyListener<InputType, SubjectType>() {
                    @Override
                    public void onSamplingReady(final IDetailedSampleRequest<InputType, SubjectType> request) {
                        request.requestSample(subjectType, new IDetailedSampleAvailableListener<InputType>() {
                            @Override
                            public void onSampleAvailable(InputType sample) {
                                executeOnBackgroundThread(digestDetailedSample(sample));
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * Releases the current processor, then shuts the executor down from another thread; with no
     * processor loaded the executor stays up.
     */
    private Runnable uninitDelegate() {

        return new Runnable() {
            @Override
            public void run() {
                if (mProcessor != null) {
                    mProcessor.uninit();
                    asyncShutdown();
                }
            }
        };
    }



    /**
     * Only null and INITIATED are rejected; any other transition is accepted, and the error fields
     * are reset each time.
     */
    private synchronized void updateState(BiometricsEngineState newState) {
        if ((newState == null) || newState == BiometricsEngineState.INITIATED) {
            throw new IllegalStateException("Illegal transition from " + mCurrentState + " to " + newState + " state");
        }
        mPreviousState = mCurrentState;
        mCurrentState = newState;
        mErrorCode = -1;
        mErrorMessage = null;
    }

    /**
     * Work submitted while the executor is null, such as after safeShutdown, is silently dropped;
     * throwables from the task are printed and swallowed.
     */
    public void executeOnBackgroundThread(final Runnable runnable){
        if (mExecutorService != null) {
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs after the current
     * UI task.
     */
    public void executeOnUIThread(final Runnable runnable) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the entries into a new map, so callers can change it without touching the cache; the
     * result objects themselves are shared.
     */
    public Map<String, BiometricsResult<InputType>> exportResults() {
        HashMap<String, BiometricsResult<InputType>> exportedResults = new HashMap<>();
        Iterator<Map.Entry<String, BiometricsResult<InputType>>> it = mResultsMap.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<String, BiometricsResult<InputType>> current = it.next();
            exportedResults.put(current.getKey(), current.getValue());
        }
        return exportedResults;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public BiometricsEngineState getState() {
        return mCurrentState;
    }

    @Override
    public long getTimeout() {
        return grandTimeout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case DISPATCH_ON_COMPLETE:
                    if (mEngineListener != null) {
                        mEngineListener.onComplete(exportResults());
                    }

                    break;

                case DISPATCH_ON_FAILURE:
                    if (mEngineListener != null) {
                        mEngineListener.onFailure(msg.getData().getInt(EXTRA_KEY_CODE, 245), msg.getData().getString(EXTRA_KEY_MESSAGE, "Unknown"));
                    }

                    break;

                case DISPATCH_ON_TIMEOUT:
                    if (mEngineListener != null) {
                        mEngineListener.onTimeout();
                    }

                    break;

                case DISPATCH_ON_ERROR:
                    if (mEngineListener != null) {
                        mEngineListener.onError(msg.getData().getInt(EXTRA_KEY_CODE, 0), msg.getData().getString(EXTRA_KEY_MESSAGE, "Unknown"));
                    }

                    break;

                case DISPATCH_ON_CANCELLED:
                    if (mEngineListener != null) {
                        mEngineListener.onCancelled();
                    }

                    break;

                default:
                    break;
            }
        } catch (Throwable t) {
            // failures inside the listener are not propagated
        }

        return false;
    }

    @Override
    public boolean isInState(BiometricsEngineState... states) {
        if (states != null) {
            for (BiometricsEngineState state : states) {
                if (mCurrentState == state) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onError(int errorCode) {
        onError(errorCode, "Sampler failed with code " + errorCode);
    }

    @Override
    public void pause() {
        if (isInState(BiometricsEngineState.PAUSED)) {
            throw new IllegalStateException("The process is already paused.");
        }
        if (isInState(BiometricsEngineState.STARTED)) {
            if (mProcessor != null) {
                mProcessor.pause();
            }
            synchronized (mPauseMonitor) {
                updateState(BiometricsEngineState.PAUSED);
            }
        }
    }

    @Override
    public void resume() throws BiometricsException {
        if (isInState(BiometricsEngineState.PAUSED)) {
            updateState(BiometricsEngineState.STARTED);
            if (mProcessor != null) {
                mProcessor.resume();
            }
            synchronized (mPauseMonitor) {
                mPauseMonitor.notifyAll();
            }
        }
    }

    @Override
    public void setEngineListener(IBiometricsEngineListener<InputType> listener) {
        mEngineListener = listener;
    }

    @Override
    public void start(IBiometricSamplerFactory<InputType, SubjectType> factory, IBiometricsEngineListener<InputType> listener) throws BiometricsException{
        if (listener == null) {
            throw new BiometricsException("A listener must be provided.");
        }
        if (factory == null) {
            throw new BiometricsException("The factory must not be null");
        }
        mBiometricSampler = factory.createBiometricSampler();
        if (mBiometricSampler == null) {
            throw new BiometricsException("The provided factory produced a null sampler");
        }
        mCameraSamplerFactory = factory;
        mEngineListener = listener;
        updateState(BiometricsEngineState.READY);
        mErrorCode = -1;
        mErrorMessage = null;
        mTimeoutMonitor = null;
        if (mExecutorService == null) {
            mExecutorService = Executors.newFixedThreadPool(1);
        }

        executeOnBackgroundThread(initialize());
    }

    @Override
    public void stop() throws BiometricsException {
        onCancelled();
    }

    /**
     * Sampler release goes to the UI thread and processor release to the background thread, each
     * queued behind work already posted there.
     */
    public void uninit() {
        executeOnUIThread(detachSampler());
        executeOnBackgroundThread(uninitDelegate());
    }


    /**
     * Sets the error fields after updateState, which would otherwise clear them, so getErrorCode
     * and getErrorMessage reflect this error.
     */
    private void onError(int errorCode, String errorMessage) {
        updateState(BiometricsEngineState.ERROR);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;

        uninit();

        Message errorMsg = mUiHandler.obtainMessage(DISPATCH_ON_ERROR);
        Bundle data = new Bundle();

        data.putString(EXTRA_KEY_MESSAGE, errorMessage);
        data.putInt(EXTRA_KEY_CODE, errorCode);
        errorMsg.setData(data);
        errorMsg.sendToTarget();
    }


    @SafeVarargs
    @Override
    public final DecentralizedBiometricsEngineImpl<InputType, SubjectType> addProcessors(ModularBiometricProcessor<InputType, SubjectType> ... components) {
        if((components == null) || components.length == 0) {
            throw new IllegalArgumentException("Processors are void");
        }

        for(ModularBiometricProcessor<InputType, SubjectType> currentComponent : components) {
            if(currentComponent == null) {
                throw new IllegalArgumentException("Null processor.");
            }
            allComponents.add(currentComponent);
            grandTimeout += currentComponent.getTimeout();
        }
        return this;
    }
}
