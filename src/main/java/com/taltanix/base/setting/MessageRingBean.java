/*
 * Serializable pair of message alert switches, sound and vibration, each stored and returned
 * unchanged; both read false until set.
 */
package com.taltanix.base.setting;

import java.io.Serializable;

/**
 * 
 * 类名 : MessageRingBean
 * <p>
 * 功能 : 消息铃声实体
 * <p>
 *
 */
public class MessageRingBean implements Serializable {

    private boolean useVoice; // 声音
    private boolean vibra; // 振动

    public boolean isUseVoice() {
        return useVoice;
    }

    public boolean isVibra() {
        return vibra;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setVibra(boolean vibra) {
        this.vibra = vibra;
    }

}
