/*
 * Receives the status of a meeting looked up by its id.
 */
package com.taltanix.mpublic.bean.gmeet;

public interface GMeetConferenceStatusListener {
    void onConferenceStatus(String conferenceId, int status);
}
