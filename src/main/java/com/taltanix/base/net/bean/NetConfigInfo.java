/*
 * Serializable holder of network endpoint settings: addresses, ports and monitor login values for
 * several services. Every value starts null, except inforbusFilePort, which starts at 0, and
 * setters store what they get with no checking or parsing.
 */
package com.taltanix.base.net.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class NetConfigInfo implements Serializable {
    private String baseNetwork;
    /**
     * Ports are kept as text, and nothing here checks that they are numeric.
     */
    private String inforbusBasePort;
    private String inforbusBoshPort;
    /**
     * The only numeric port, so an unset value reads as 0, not null.
     */
    private int inforbusFilePort;
    private String inforbusIp;
    private String inforbusWs2sPort;
    private String inforbusRestPort;
    private String monitorIp;
    private String monitorPort;
    private String monitorPassword;
    private String monitorAccount;
    private String pemsAddress;
    /**
     * The rtms address has separate data and control ports, each set on its own.
     */
    private String rtmsIp;
    private String rtmsDataPort;
    private String rtmsCtrolPort;
    private String supermapIp;
    private String supermapPort;
    private String voipIp;
    private String voipPort;
    private String vnmsProxyIp;
    private String vnmsPorxyPort;
    private String gMeetAddress;


    /**
     * Returns null until setBaseNetwork is called, since no default is supplied here.
     */
    public String getBaseNetwork() {
        return baseNetwork;
    }

    public String getInforbusBasePort() {
        return inforbusBasePort;
    }

    public String getInforbusBoshPort() {
        return inforbusBoshPort;
    }

    /**
     * Returns 0 when the port was never set.
     */
    public int getInforbusFilePort() {
        return inforbusFilePort;
    }

    /**
     * The inforbus address and its base, bosh, ws2s and rest ports are separate fields, and
     * nothing here combines them into a URL.
     */
    public String getInforbusIp() {
        return inforbusIp;
    }

    public String getInforbusRestPort() {
        return inforbusRestPort;
    }

    public String getInforbusWs2sPort() {
        return inforbusWs2sPort;
    }

    public String getMonitorAccount() {
        return monitorAccount;
    }

    public String getMonitorIp() {
        return monitorIp;
    }

    public String getMonitorPassword() {
        return monitorPassword;
    }

    public String getMonitorPort() {
        return monitorPort;
    }

    public String getPemsAddress() {
        return pemsAddress;
    }

    public String getRtmsCtrolPort() {
        return rtmsCtrolPort;
    }

    public String getRtmsDataPort() {
        return rtmsDataPort;
    }

    public String getRtmsIp() {
        return rtmsIp;
    }

    public String getSupermapIp() {
        return supermapIp;
    }

    public String getSupermapPort() {
        return supermapPort;
    }

    public String getVnmsPorxyPort() {
        return vnmsPorxyPort;
    }

    public String getVnmsProxyIp() {
        return vnmsProxyIp;
    }

    public String getVoipIp() {
        return voipIp;
    }

    public String getVoipPort() {
        return voipPort;
    }

    public String getgMeetAddress() {
        return gMeetAddress;
    }

    /**
     * Stores the reference as given, and null clears the value.
     */
    public void setBaseNetwork(String baseNetwork) {
        this.baseNetwork = baseNetwork;
    }

    public void setInforbusBasePort(String inforbusBasePort) {
        this.inforbusBasePort = inforbusBasePort;
    }

    public void setInforbusBoshPort(String inforbusBoshPort) {
        this.inforbusBoshPort = inforbusBoshPort;
    }

    /**
     * Accepts any int, including zero or negative values, with no range check.
     */
    public void setInforbusFilePort(int inforbusFilePort) {
        this.inforbusFilePort = inforbusFilePort;
    }

    public void setInforbusIp(String inforbusIp) {
        this.inforbusIp = inforbusIp;
    }

    public void setInforbusRestPort(String inforbusRestPort) {
        this.inforbusRestPort = inforbusRestPort;
    }

    public void setInforbusWs2sPort(String inforbusWs2sPort) {
        this.inforbusWs2sPort = inforbusWs2sPort;
    }

    public void setMonitorAccount(String monitorAccount) {
        this.monitorAccount = monitorAccount;
    }

    public void setMonitorIp(String monitorIp) {
        this.monitorIp = monitorIp;
    }

    public void setMonitorPassword(String monitorPassword) {
        this.monitorPassword = monitorPassword;
    }

    public void setMonitorPort(String monitorPort) {
        this.monitorPort = monitorPort;
    }

    public void setPemsAddress(String pemsAddress) {
        this.pemsAddress = pemsAddress;
    }

    public void setRtmsCtrolPort(String rtmsCtrolPort) {
        this.rtmsCtrolPort = rtmsCtrolPort;
    }

    public void setRtmsDataPort(String rtmsDataPort) {
        this.rtmsDataPort = rtmsDataPort;
    }

    public void setRtmsIp(String rtmsIp) {
        this.rtmsIp = rtmsIp;
    }

    public void setSupermapIp(String supermapIp) {
        this.supermapIp = supermapIp;
    }

    public void setSupermapPort(String supermapPort) {
        this.supermapPort = supermapPort;
    }

    public void setVnmsPorxyPort(String vnmsPorxyPort) {
        this.vnmsPorxyPort = vnmsPorxyPort;
    }

    public void setVnmsProxyIp(String vnmsProxyIp) {
        this.vnmsProxyIp = vnmsProxyIp;
    }

    public void setVoipIp(String voipIp) {
        this.voipIp = voipIp;
    }

    public void setVoipPort(String voipPort) {
        this.voipPort = voipPort;
    }

    public void setgMeetAddress(String gMeetAddress) {
        this.gMeetAddress = gMeetAddress;
    }
}
