/*
 * Public-field bean for a live invite's status, type, stream, title, base address and sender.
 */
package com.taltanix.xmpp.ui;

public class LiveInviteInfo {
    public int status;
    public int inviteType;
    public String stream;
    public String title;
    public String baseMrl;
    public String senderUserName;
}
