/*
 * Carries a group-share payload (id, title, integer type, description and cover picture) as a
 * Smack extension element and converts it to and from XML. Callers build one through builder(),
 * whose build() calls the private constructor. The nested Provider walks the incoming element's
 * children, feeds each known child's text to a Builder and returns the result once the element
 * closes. toXML writes the same child names that Provider reads, and the public setters let an
 * instance change after it is built.
 */
package com.taltanix.xmpp.feature.extension;

import java.io.IOException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.ParserUtils;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupShare implements ExtensionElement {

    private static final Logger LOGGER = LoggerFactory.getLogger(GroupShare.class.getName());

    /**
     * The name and namespace together identify the element; XmlStringBuilder(this) in toXML reads
     * them back through getElementName and getNamespace to open the tag.
     */
    public static final String ELEMENT_NAME = "groupshare";
    public static final String NAMESPACE = "com.taltanix.numax.groupshare";

    public static Builder builder() {
        return new Builder();
    }

    private String groupShareCoverPic;
    private String groupShareDescription;
    private String groupShareId;
    private String groupShareTitle;
    /**
     * Stays 0 when never set, which is also what a parsed element without a groupsharetype child
     * yields.
     */
    private int groupShareType;

    public String getGroupShareCoverPic() {
        return groupShareCoverPic;
    }

    public String getGroupShareDescription() {
        return groupShareDescription;
    }

    public String getGroupShareId() {
        return groupShareId;
    }

    public String getGroupShareTitle() {
        return groupShareTitle;
    }

    public int getGroupShareType() {
        return groupShareType;
    }

    public void setGroupShareCoverPic(String groupShareCoverPic) {
        this.groupShareCoverPic = groupShareCoverPic;
    }

    public void setGroupShareDescription(String groupShareDescription) {
        this.groupShareDescription = groupShareDescription;
    }

    public void setGroupShareId(String groupShareId) {
        this.groupShareId = groupShareId;
    }

    public void setGroupShareTitle(String groupShareTitle) {
        this.groupShareTitle = groupShareTitle;
    }

    public void setGroupShareType(int groupShareType) {
        this.groupShareType = groupShareType;
    }

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        // Opens the tag with the name and xmlns taken from this element, and rightAngleBracket
        // then ends the start tag so that child elements can follow.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        // optElement leaves out a child whose value is null, so an unset string field produces no
        // element rather than an empty one.
        xml.optElement("groupshareid", groupShareId);
        xml.optElement("groupsharetitle", groupShareTitle);
        // The boxed type is never null, so this child is always written; for example, an unset
        // type appears as groupsharetype with the text 0.
        xml.optElement("groupsharetype", Integer.valueOf(groupShareType));
        xml.optElement("groupsharedescription", groupShareDescription);
        xml.optElement("groupsharecoverpic", groupShareCoverPic);
        xml.closeElement(this);
        return xml;
    }

    private GroupShare(String groupShareId, String groupShareTitle, int groupShareType, String groupShareDescription, String groupShareCoverPic) {
        this.groupShareId = groupShareId;
        this.groupShareTitle = groupShareTitle;
        this.groupShareType = groupShareType;
        this.groupShareDescription = groupShareDescription;
        this.groupShareCoverPic = groupShareCoverPic;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * Reads a groupshare element into a GroupShare, where initialDepth is the depth of that
     * element's start tag.
     */
    public static final class Provider extends ExtensionElementProvider<GroupShare> {

        @Override
        public GroupShare parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException {

            GroupShare.Builder builder = GroupShare.builder();

            boolean done = false;

            while (!done) {
                final int eventType = parser.next();
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        // Children with other names are skipped, but parsing still moves into
                        // them, so a known name nested inside an unknown child is read as well.
                        switch (parser.getName()) {
                            case "groupshareid":
                                // nextText consumes the child's text up to its end tag, so that
                                // end tag never reaches the END_TAG case below.
                                builder.setGroupShareId(parser.nextText());
                                break;
                            case "groupsharetitle":
                                builder.setGroupShareTitle(parser.nextText());
                                break;
                            case "groupsharetype":
                                builder.setGroupShareType(ParserUtils.getIntegerFromNextText(parser));
                                break;
                            case "groupsharedescription":
                                builder.setGroupShareDescription(parser.nextText());
                                break;
                            case "groupsharecoverpic":
                                builder.setGroupShareCoverPic(parser.nextText());
                                break;
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Child end tags sit deeper than initialDepth, and only the groupshare
                        // element's own end tag matches it; for example, with initialDepth 2 a
                        // child closes at depth 3 and the loop goes on.
                        if (parser.getDepth() == initialDepth) {
                            done = true;
                        }
                        break;
                    }
                }
            }

            // Children that never appeared leave their builder fields at null, or at 0 for the
            // type.
            return builder.build();
        }
    }

    /**
     * Collects field values in any order before build(); the fields start as null, with the type
     * at 0.
     */
    public static class Builder {

        private String groupShareCoverPic;
        private String groupShareDescription;
        private String groupShareId;
        private String groupShareTitle;
        private int groupShareType;

        /**
         * Each call creates a new GroupShare from the current values, so one builder can produce
         * several instances.
         */
        public GroupShare build() {
            return new GroupShare(groupShareId, groupShareTitle, groupShareType, groupShareDescription, groupShareCoverPic);
        }

        public Builder setGroupShareCoverPic(String groupShareCoverPic) {
            this.groupShareCoverPic = groupShareCoverPic;
            return this;
        }

        public Builder setGroupShareDescription(String groupShareDescription) {
            this.groupShareDescription = groupShareDescription;
            return this;
        }

        public Builder setGroupShareId(String groupShareId) {
            this.groupShareId = groupShareId;
            return this;
        }

        public Builder setGroupShareTitle(String groupShareTitle) {
            this.groupShareTitle = groupShareTitle;
            return this;
        }

        public Builder setGroupShareType(int groupShareType) {
            this.groupShareType = groupShareType;
            return this;
        }
    }

}
