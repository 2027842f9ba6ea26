/*
 * Media kind of a phone call or session, one value per media type of the SIP engine.
 */
package com.taltanix.mpublic.bean.gphone.event;

public enum GPhoneMediaType {
    None,
    Audio,
    Video,
    AudioVideo,
    Audiobfcp,
    Videobfcp,
    AudioT140,
    BFCP,
    T140,
    Chat,
    FileTransfer,
    Messaging,
    Msrp,
    SMS,
    ShortMessage
}
