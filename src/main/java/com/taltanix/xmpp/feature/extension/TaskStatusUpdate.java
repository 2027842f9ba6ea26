/*
 * Carries a task id and an integer status as a Smack extension element named task_status_update,
 * with task_id and status as text children. Provider rebuilds an instance from incoming XML, using
 * flags that track which child the parser is inside, and returns null unless both numbers parsed.
 * toXML writes the same shape back by joining strings.
 */
package com.taltanix.xmpp.feature.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

public class TaskStatusUpdate implements ExtensionElement {
    private static final String ELEMENT_NAME = "task_status_update";
    private static final String NAMESPACE = "com.taltanix.task.status.update";

    private long mTaskId;
    private int mStatus;

    public TaskStatusUpdate(long taskId, int status) {
        this.mTaskId = taskId;
        this.mStatus = status;
    }

    public int getmStatus() {
        return mStatus;
    }

    public long getmTaskId() {
        return mTaskId;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setmTaskId(long mTaskId) {
        this.mTaskId = mTaskId;
    }

    public static final class Provider extends ExtensionElementProvider<TaskStatusUpdate> {
        @Override
        public TaskStatusUpdate parse(XmlPullParser parser, int initialDepth) throws Exception {
            long taskId = 0L;
            int status = 0;
            // bTaskId and bStatus mark that the parser is inside that child; bTaskIdData and
            // bStatusData record that its text parsed as a number.
            boolean bTaskId = false;
            boolean bStatus = false;
            boolean bTaskIdData = false;
            boolean bStatusData = false;
            boolean done = false;
            while (!done) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    // Children are matched by name alone, and children with any other name are
                    // ignored.
                    if ("task_id".equals(parser.getName())) {
                        bTaskId = true;
                    } else if ("status".equals(parser.getName())) {
                        bStatus = true;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("task_id".equals(parser.getName())) {
                        bTaskId = false;
                    } else if ("status".equals(parser.getName())) {
                        bStatus = false;
                    } else if ("task_status_update".equals(parser.getName())) {
                        done = true;
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // A value that fails to parse is dropped: the field keeps its default and its
                    // data flag stays false. For example, task_id text with a leading space makes
                    // the whole parse return null.
                    try {
                        if (bTaskId) {
                            taskId = Long.parseLong(parser.getText());
                            bTaskIdData = true;
                        } else if (bStatus) {
                            status = Integer.parseInt(parser.getText());
                            bStatusData = true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }

            // Both children are required, and a missing or malformed one yields null instead of an
            // exception.
            if (!bTaskIdData || !bStatusData) {
                return null;
            }
            return new TaskStatusUpdate(taskId, status);
        }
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
    public StringBuilder toXML(String enclosingNamespace) {
        StringBuilder buf = new StringBuilder();
        // enclosingNamespace is not used, and the namespace is always written as an xmlns
        // attribute; for example, id 42 and status 1 give <task_status_update
        // xmlns='com.taltanix.task.status.update'><task_id>42</task_id><status>1</status></task_status_update>.
        buf.append("<").append(ELEMENT_NAME).append(" xmlns='").append(NAMESPACE).append("'>");
        buf.append("<").append("task_id").append(">").append(mTaskId).append("</").append("task_id")
                .append(">");
        buf.append("<").append("status").append(">").append(mStatus).append("</").append("status")
                .append(">");
        buf.append("</").append(ELEMENT_NAME).append(">");
        return buf;
    }

}
