/*
 * Describes an upload service by its domain JID, its protocol version and an optional maximum file
 * size, where a null maximum means no limit.
 */
package com.taltanix.xmpp.feature.manager;

import org.jivesoftware.smack.util.Objects;
import org.jxmpp.jid.DomainBareJid;

public class UploadService {

    private final Long maxSize;
    private final DomainBareJid jid;
    private final Version version;

    UploadService(DomainBareJid jid, Version version) {
        this(jid, version, null);
    }

    public DomainBareJid getJid() {
        return jid;
    }

    public boolean hasLimit() {
        return maxSize != null;
    }

    public Version getVersion() {
        return this.version;

    }

    public Long getMaxSize() {
        return maxSize;
    }

    UploadService(DomainBareJid jid, Version version, Long maxSize) {
        this.jid = Objects.requireNonNull(jid);
        this.version = version;
        this.maxSize = maxSize;
    }

    /**
     * Equal sizes pass: with maxSize 100, size 100 returns true and 101 returns false, and with no
     * limit every size passes.
     */
    public boolean isWithinLimit(long size) {
        if (!hasLimit()) {
            return true;
        }
        return size > maxSize ? false : true;
    }

    public enum Version {
        v0_2,
        v0_3
    }
}
