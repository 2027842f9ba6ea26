/*
 * Out-of-band data extension (XEP-0066, jabber:x:oob) of file messages: the URL the file was
 * uploaded to, as the text of the url child, with the file's MIME type, size in bytes, whether it
 * is encrypted and its play length (audio/video, -1 when unknown) as attributes of that child.
 */
package com.taltanix.xmpp.feature.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

public class OutOfBandData implements ExtensionElement {
    public static final String NAMESPACE = "jabber:x:oob";
    public static final String ELEMENT_NAME = "x";

    private final String url;
    private final String mime;
    private final long length;
    private final boolean encrypted;
    private final long duration;

    public OutOfBandData(String url, String mime, long length, boolean encrypted, long duration) {
        this.url = url;
        this.mime = mime;
        this.length = length;
        this.encrypted = encrypted;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getMime() {
        return mime;
    }

    public long getLength() {
        return length;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        XmlStringBuilder sb = new XmlStringBuilder()
                .prelude(ELEMENT_NAME, NAMESPACE)
                .rightAngleBracket();
        sb.halfOpenElement("url");
        sb.optAttribute("type", mime);
        if (length >= 0) {
            sb.attribute("length", String.valueOf(length));
        }
        if (encrypted) {
            sb.attribute("encrypted", "true");
        }
        if (duration >= 0) {
            sb.attribute("duration", String.valueOf(duration));
        }
        sb.rightAngleBracket();
        sb.escape(url);
        sb.closeElement("url");
        sb.closeElement(this);
        return sb;
    }

    public static final class Provider extends ExtensionElementProvider<OutOfBandData> {

        @Override
        public OutOfBandData parse(XmlPullParser parser, int initialDepth) throws Exception {
            String url = null;
            String mime = null;
            long length = -1;
            boolean encrypted = false;
            long duration = -1;
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG && "url".equals(parser.getName())) {
                    mime = parser.getAttributeValue(null, "type");
                    length = parseLong(parser.getAttributeValue(null, "length"));
                    encrypted = Boolean.parseBoolean(parser.getAttributeValue(null, "encrypted"));
                    duration = parseLong(parser.getAttributeValue(null, "duration"));
                    url = parser.nextText();
                } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
            }
            return url == null ? null : new OutOfBandData(url, mime, length, encrypted, duration);
        }

        private static long parseLong(String value) {
            try {
                return value == null ? -1 : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
