/*
 * Marker extension written as an empty alive element in its own namespace, with a provider that
 * reads it back.
 */
package com.taltanix.xmpp.feature.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

/**
 * 消息扩展
 */
public class AliveHeadline implements ExtensionElement {
    public static final String NAMESPACE = "com.taltanix.numax.alive";
    public static final String ELEMENT_NAME = "alive";
    /**
     * 头条类型
     */
    private int type;


    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * Emits only the opening and closing tags, so the output carries no attributes or child
     * content.
     */
    @Override
    public CharSequence toXML(String enclosingNamespace) {
        XmlStringBuilder sb = new XmlStringBuilder()
                .prelude(ELEMENT_NAME, NAMESPACE)
                .rightAngleBracket();
        sb.closeElement(this);
        return sb;
    }

    public static final class Provider extends ExtensionElementProvider<AliveHeadline> {

        /**
         * Creates a fresh instance without reading the parser, so any content inside the element
         * is ignored and the type field keeps its default of 0.
         */
        @Override
        public AliveHeadline parse(XmlPullParser parser, int initialDepth)
                throws Exception {
            AliveHeadline alive = new AliveHeadline();

            return alive;
        }
    }
}
