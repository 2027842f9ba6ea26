// Stand-in for org.fenvavia.ngn.media.NgnMediaType (SIP engine, not served).
package org.fenvavia.ngn.media;

public enum NgnMediaType {
    None, Audio, Video, AudioVideo, Audiobfcp, AudioT140, Videobfcp, T140, FileTransfer, Msrp, BFCP,
    Chat, Messaging, SMS, ShortMessage
}
