/*
 * Declares a Smack extension element named task in the com.taltanix.task namespace, and reports that
 * name and namespace through getElementName and getNamespace.
 */
package com.taltanix.xmpp.feature.extension;

import org.jivesoftware.smack.packet.ExtensionElement;

public class TaskElement implements ExtensionElement {
    public static final String ELEMENT_NAME = "task";
    public static final String NAMESPACE = "com.taltanix.task";

    @Override
    public StringBuilder toXML(String enclosingNamespace) {
        return null;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    private long taskId;
}
