/*
 * Caches the last result an AsyncTaskLoader delivered, so restarting the loader hands that value
 * back instead of loading again. A reset drops the cache, and stopping cancels any unfinished
 * load.
 */
package com.taltanix.base.widget.gallerypick.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class WrappedAsyncTaskLoader<D> extends AsyncTaskLoader<D> {

    private D cachedResult;

    public WrappedAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D result) {
        // A result that finishes after reset is dropped, so a cleared loader is never refilled.
        if (isReset())
            return;

        cachedResult = result;
        super.deliverResult(result);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();
        cachedResult = null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // A cached result is redelivered at once; only an empty cache starts a background load.
        if (cachedResult != null) {
            deliverResult(cachedResult);
        } else if (takeContentChanged() || cachedResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }
}
