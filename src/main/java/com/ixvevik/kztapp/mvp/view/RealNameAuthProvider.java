/*
 * Sends a real-name verification: the face photo at compressPath, the credential number, its type
 * and the real name.
 */
package com.ixvevik.kztapp.mvp.view;

public interface RealNameAuthProvider {
    void uploadRealNameAuth(String compressPath, String identificationTv, String credentialsType, String realNameTv);
}
