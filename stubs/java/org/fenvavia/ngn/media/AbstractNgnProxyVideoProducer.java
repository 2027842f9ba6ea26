// Stand-in for org.fenvavia.ngn.media.AbstractNgnProxyVideoProducer (SIP engine, not served): the
// base of the video producers plugged into a call (camera or USB camera). Only the members this app uses.
package org.fenvavia.ngn.media;

import android.content.Context;
import android.view.View;

import java.math.BigInteger;

import org.fenvavia.tinyWRAP.ProxyVideoProducer;

public abstract class AbstractNgnProxyVideoProducer {
    protected final BigInteger mId;
    protected boolean mValid;
    protected boolean mStarted;
    protected boolean mPrepared;
    protected boolean mPaused;
    protected long mSipSessionId = -1;

    protected AbstractNgnProxyVideoProducer(BigInteger id, ProxyVideoProducer producer) {
        mId = id;
        mValid = producer != null;
    }

    public BigInteger getId() {
        return mId;
    }

    public boolean isValid() {
        return mValid;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public abstract int compensCamRotation(boolean preview);

    public abstract int getNativeCameraHardRotation(boolean preview);

    public abstract void invalidate();

    public abstract boolean isFrontFacingCameraEnabled();

    protected abstract int pauseCallback();

    protected abstract int prepareCallback(int width, int height, int fps);

    protected abstract int startCallback();

    protected abstract int stopCallback();

    public abstract void pushBlankPacket();

    public abstract void setContext(Context context);

    public abstract boolean setMirror(boolean mirror);

    public abstract void setOnPause(boolean pause);

    public abstract boolean setRotation(int rotation);

    public void setSipSessionId(long id) {
        mSipSessionId = id;
    }

    public abstract void setmOnBlank(boolean onBlank);

    public abstract View startPreview(Context context);

    public abstract void toggleCamera();
}
