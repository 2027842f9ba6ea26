// Stand-in for org.fenvavia.ngn.media.NgnProxyVideoProducer (SIP engine's phone-camera producer, not
// served): keeps the producer state; no camera frames are captured on this platform.
package org.fenvavia.ngn.media;

import android.content.Context;
import android.view.View;

import java.math.BigInteger;

import org.fenvavia.tinyWRAP.ProxyVideoProducer;

public class NgnProxyVideoProducer extends AbstractNgnProxyVideoProducer {
    private final ProxyVideoProducer producer;
    private Context context;
    private View preview;
    private boolean frontFacing = true;
    private boolean blank;

    public NgnProxyVideoProducer(BigInteger id, ProxyVideoProducer producer) {
        super(id, producer);
        this.producer = producer;
    }

    @Override
    public int compensCamRotation(boolean preview) {
        return 0;
    }

    @Override
    public int getNativeCameraHardRotation(boolean preview) {
        return frontFacing ? 270 : 90;
    }

    @Override
    public void invalidate() {
        mValid = false;
        preview = null;
    }

    @Override
    public boolean isFrontFacingCameraEnabled() {
        return frontFacing;
    }

    @Override
    protected int pauseCallback() {
        mPaused = true;
        return 0;
    }

    @Override
    protected int prepareCallback(int width, int height, int fps) {
        mPrepared = true;
        return producer != null && producer.setActualCameraOutputSize(width, height) ? 0 : -1;
    }

    @Override
    protected int startCallback() {
        mStarted = true;
        mPaused = false;
        return 0;
    }

    @Override
    protected int stopCallback() {
        mStarted = false;
        return 0;
    }

    @Override
    public void pushBlankPacket() {
        if (blank && producer != null) {
            producer.push(java.nio.ByteBuffer.allocate(0), 0);
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean setMirror(boolean mirror) {
        return mValid && producer.setMirror(mirror);
    }

    @Override
    public void setOnPause(boolean pause) {
        mPaused = pause;
    }

    @Override
    public boolean setRotation(int rotation) {
        return mValid && producer.setRotation(rotation);
    }

    @Override
    public void setmOnBlank(boolean onBlank) {
        blank = onBlank;
    }

    @Override
    public View startPreview(Context context) {
        if (context != null) {
            this.context = context;
        }
        if (preview == null && this.context != null) {
            preview = new View(this.context);
        }
        return preview;
    }

    @Override
    public void toggleCamera() {
        frontFacing = !frontFacing;
    }
}
