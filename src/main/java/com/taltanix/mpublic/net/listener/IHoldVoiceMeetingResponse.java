/*
 * Outcome of holding a voice meeting: the conference id on success, or failure.
 */
package com.taltanix.mpublic.net.listener;

public interface IHoldVoiceMeetingResponse {
    void holdSuccess(String conferenceId);

    void holdFail();
}
