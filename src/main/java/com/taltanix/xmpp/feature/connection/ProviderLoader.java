/*
 * Registers the Smack providers listed in the app's raw service resource with ProviderManager, at
 * most once per process, guarded by a static flag.
 */
package com.taltanix.xmpp.feature.connection;

import android.content.Context;

import com.taltanix.sdk.R;

import java.io.IOException;
import java.io.InputStream;

import org.jivesoftware.smack.provider.ProviderFileLoader;
import org.jivesoftware.smack.provider.ProviderManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** service.providers load class **/
public class ProviderLoader {
    private static final Logger logger = LoggerFactory.getLogger(ProviderLoader.class.getName());
    /**
     * Becomes true after the first registration, so later calls to loadProviders do nothing.
     */
    private static boolean loaded = false;

    public static void loadProviders(Context context){
        if(!loaded){
            InputStream serviceStream = context.getResources().openRawResource(R.raw.service);
            // ProviderFileLoader parses the stream while it is constructed, so the stream can be
            // closed right after the loader is added.
            ProviderFileLoader providerFileLoader = new ProviderFileLoader(serviceStream);
            ProviderManager.addLoader(providerFileLoader);
            try {
                serviceStream.close();
            } catch (IOException e) {
                // A close failure is only logged, because the providers are already registered and
                // loaded is still set.
                logger.error("service.providers close fail, the exception is ", e);
            }

            loaded = true;
        }
    }
}
