/*
 * Declares getVersion with a void return, so no version value comes back from the call itself.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 版本信息提供
 */
public interface VersionProvider {
    void getVersion();
}
