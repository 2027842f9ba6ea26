/*
 * Adapts a native ProxyVideoProducer to a pluggable AbstractNgnProxyVideoProducer delegate and
 * forwards every camera, preview and lifecycle call to that delegate. The constructor registers a
 * callback on the native producer, so its pause, prepare, start and stop events reach this
 * adaptor, which passes them on to the delegate. The delegate's class is static state shared by
 * all adaptors. It can be set through setProxyVideoProducer, and otherwise falls back to
 * NgnProxyVideoProducer on the first construction. When the delegate cannot be built it stays
 * null, and each forwarding method logs and returns 0, false or null instead of failing, within
 * the exception type it catches.
 */
package org.fenvavia.ngn.media;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.math.BigInteger;

import org.fenvavia.tinyWRAP.ProxyVideoProducer;
import org.fenvavia.tinyWRAP.ProxyVideoProducerCallback;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NgnProxyVideoProducerAdaptor extends AbstractNgnProxyVideoProducer {

    private static Logger LOGGER =  LoggerFactory.getLogger(NgnProxyVideoProducerAdaptor.class);
    /**
     * Fallback class, copied into proxyVideoProducerClass by the first constructor call that finds
     * no class chosen.
     */
    private static Class<? extends AbstractNgnProxyVideoProducer> defaultProxyVideoProducerClass = NgnProxyVideoProducer.class;
    /**
     * Shared by every adaptor; a change only affects adaptors constructed after it, because each
     * instance builds its delegate once in its constructor.
     */
    private static Class<? extends AbstractNgnProxyVideoProducer> proxyVideoProducerClass;

    private final BigInteger id;
    private final ProxyVideoProducer producer;
    private final MyProxyVideoProducerCallback mCallback;

    /**
     * The delegate all calls forward to; it stays null when reflective construction failed, and
     * nothing reassigns it afterwards.
     */
    private AbstractNgnProxyVideoProducer proxyVideoProducer;

    /**
     * Receives events from the native producer and routes them through the adaptor's protected
     * callback methods, so the delegate answers them.
     */
    static class MyProxyVideoProducerCallback extends ProxyVideoProducerCallback {
        private final NgnProxyVideoProducerAdaptor adaptor;

        MyProxyVideoProducerCallback(NgnProxyVideoProducerAdaptor adaptor) {
            this.adaptor = adaptor;
        }

        @Override
        public int pause() {
            try {
                // The adaptor's pauseCallback already catches every Exception from the delegate,
                // so after a failure the native side gets 0 either way.
                return adaptor.pauseCallback();
            } catch (NullPointerException e) {
                LOGGER.error("Exception Pause", e);
            }
            return 0;
        }

        @Override
        public int prepare(int width, int height, int fps) {
            try {
                return adaptor.prepareCallback(width, height, fps);
            } catch (NullPointerException e) {
                LOGGER.error("Exception Prepare", e);
            }
            return 0;
        }

        @Override
        public int start() {
            try {
                return adaptor.startCallback();
            } catch (NullPointerException e) {
                LOGGER.error("Exception Start", e);
            }
            return 0;
        }

        @Override
        public int stop() {
            try {
                // Unlike the other three events, this catches any Exception, because the adaptor's
                // stopCallback catches only NullPointerException and lets other delegate errors
                // through to here.
                return adaptor.stopCallback();
            } catch (Exception e) {
                LOGGER.error("Exception Stop", e);
            }
            return 0;
        }
    }

    public NgnProxyVideoProducerAdaptor(BigInteger id, ProxyVideoProducer producer) {
        super(id, producer);
        this.id = id;
        this.producer = producer;
        mCallback = new MyProxyVideoProducerCallback(this);
        // The callback is registered before the delegate exists, so an event arriving before the
        // assignment below finds a null delegate and is answered with 0.
        this.producer.setCallback(mCallback);
        try {
            // Lazy default: once filled in here, the class stays set for all later adaptors until
            // setProxyVideoProducer changes it.
            if (proxyVideoProducerClass == null) {
                proxyVideoProducer = null;
                proxyVideoProducerClass = defaultProxyVideoProducerClass;
            }

            // The chosen class must declare a (BigInteger, ProxyVideoProducer) constructor. A
            // missing or inaccessible constructor, or one that throws, lands in the catch and
            // leaves the delegate null.
            proxyVideoProducer = proxyVideoProducerClass.getDeclaredConstructor(BigInteger.class, ProxyVideoProducer.class)
                    .newInstance(id, producer);
        } catch (Exception e) {
            LOGGER.error(NgnProxyVideoProducerAdaptor.class.getCanonicalName(), "can't create instance for " + proxyVideoProducerClass);
            Log.e("USBMonitor","can't create instance for " + proxyVideoProducerClass, e);
        }
    }

    /**
     * Returns the same field in both branches, so callers get null when no delegate exists and
     * rely on their own catch of the resulting NullPointerException.
     */
    private AbstractNgnProxyVideoProducer getOrDefault() {
        if (proxyVideoProducer != null) {
            return proxyVideoProducer;
        }
        LOGGER.error("empty proxyVideoProducer");
        return proxyVideoProducer;
    }

    /**
     * Takes effect only for adaptors constructed afterwards; passing null makes the next
     * construction restore the default class.
     */
    public static void setProxyVideoProducer(Class<? extends AbstractNgnProxyVideoProducer> proxyVideoProducerClass) {
        NgnProxyVideoProducerAdaptor.proxyVideoProducerClass = proxyVideoProducerClass;
    }

    @Override
    public int compensCamRotation(boolean enable) {
        try {
            return getOrDefault().compensCamRotation(enable);
        } catch (Exception e) {
            LOGGER.error("Exception compensCamRotation", e);
        }
        return 0;
    }

    @Override
    public int getNativeCameraHardRotation(boolean enable) {
        try {
            return getOrDefault().getNativeCameraHardRotation(enable);
        } catch (Exception e) {
            LOGGER.error("Exception getNativeCameraHardRotation");
        }
        return 0;
    }

    @Override
    public void invalidate() {
        try {
            getOrDefault().invalidate();
        } catch (NullPointerException e) {
            LOGGER.error("Exception invalidate");
        }
    }

    @Override
    public boolean isFrontFacingCameraEnabled() {
        try {
            return getOrDefault().isFrontFacingCameraEnabled();
        } catch (Exception e) {
            LOGGER.error("Exception isFrontFacingCameraEnabled", e);
        }
        return false;
    }

    @Override
    protected int pauseCallback() {
        try {
            return getOrDefault().pauseCallback();
        } catch (Exception e) {
            LOGGER.error("Exception pauseCallback");
        }
        return 0;
    }

    @Override
    protected int prepareCallback(int width, int height, int fps) {
        try {
            return getOrDefault().prepareCallback(width, height, fps);
        } catch (Exception e) {
            LOGGER.error("Exception prepareCallback");
        }
        return 0;
    }

    @Override
    public void pushBlankPacket() {
        try {
            getOrDefault().pushBlankPacket();
        } catch (NullPointerException e) {
            LOGGER.error("Exception pushBlankPacket");
        }
    }

    @Override
    public void setContext(Context context) {
        try {
            getOrDefault().setContext(context);
        } catch (NullPointerException e) {
            LOGGER.error("Exception setSipSessionId");
        }
    }

    @Override
    public boolean setMirror(boolean mirror) {
        try {
            return getOrDefault().setMirror(mirror);
        } catch (Exception e) {
            LOGGER.error("Exception setMirror");
        }
        return false;
    }

    @Override
    public void setOnPause(boolean pause) {
        try {
            getOrDefault().setOnPause(pause);
        } catch (Exception e) {
            LOGGER.error("Exception setOnPause");
        }
    }

    @Override
    public boolean setRotation(int rotation) {
        try {
            return getOrDefault().setRotation(rotation);
        } catch (Exception e) {
            LOGGER.error("Exception setRotation");
        }
        return false;
    }

    @Override
    public void setSipSessionId(long id) {
        try {
            getOrDefault().setSipSessionId(id);
        } catch (NullPointerException e) {
            LOGGER.error("Exception setSipSessionId");
        }
    }

    @Override
    public void setmOnBlank(boolean onBlank) {
        try {
            getOrDefault().setmOnBlank(onBlank);
        } catch (NullPointerException e) {
            LOGGER.error("Exception setmOnBlank");
        }
    }

    @Override
    protected int startCallback() {
        try {
            return getOrDefault().startCallback();
        } catch (Exception e) {
            LOGGER.error("Exception startCallback");
        }
        return 0;
    }

    /**
     * Returns null when there is no delegate, so callers must handle a missing preview View.
     */
    @Override
    public View startPreview(Context context) {
        try {
            return getOrDefault().startPreview(context);
        } catch (Exception e) {
            LOGGER.error("Exception startPreview");
        }
        return null;
    }

    /**
     * This is the only synchronized method, so concurrent stop events are serialized with each
     * other but not with the other calls.
     */
    @Override
    protected synchronized int stopCallback() {
        try {
            return getOrDefault().stopCallback();
        } catch (NullPointerException e) {
            LOGGER.error("Exception stopCallback");
        }
        return 0;
    }

    @Override
    public void toggleCamera() {
        try {
            getOrDefault().toggleCamera();
        } catch (NullPointerException e) {
            LOGGER.error("Exception toggleCamera");
        }
    }
}
