/*
 * Serializable holder for SIP phone options: whether SIP is used, a resolution kept as text and an
 * integer code. Each field has a plain getter and setter with no validation.
 */
package com.taltanix.base.setting;

import java.io.Serializable;

public class SipPhoneSettingBean implements Serializable {
    private boolean useSip;
    private String sipResolution;
    private int sipCode;

    public int getSipCode() {
        return sipCode;
    }

    public String getSipResolution() {
        return sipResolution;
    }

    public boolean isUseSip() {
        return useSip;
    }

    public void setSipCode(int sipCode) {
        this.sipCode = sipCode;
    }

    public void setSipResolution(String sipResolution) {
        this.sipResolution = sipResolution;
    }

    public void setUseSip(boolean useSip) {
        this.useSip = useSip;
    }
}
