/*
 * Holds the result of a password-change check: a validity flag and a message.
 */
package com.ixvevik.kztapp.bean.result;

public class ChangePswInfo {
    /**
     * A primitive boolean, so it reads false until set; the getter is named isIsValid.
     */
    private boolean isValid;
    private String validaionMessage;

    public String getValidaionMessage() {
        return validaionMessage;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setValidaionMessage(String validaionMessage) {
        this.validaionMessage = validaionMessage;
    }
}
