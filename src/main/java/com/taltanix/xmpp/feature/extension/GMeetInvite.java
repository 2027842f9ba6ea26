/*
 * Meeting-invite extension that carries organizer, theme, time, URL, meeting number and password.
 * It converts between three forms: XML stanza content, a Gson JSON object and a builder. The
 * static JSON helper and the builder's JSON overload use the same keys, so an invite turned into
 * JSON by toJsonObject can be rebuilt from it. The provider walks the XML child elements into
 * local values and hands them to the builder, which calls the private constructor. Parsing yields
 * null when no meeting number was found, and serialising yields null when any required field is
 * empty.
 */
package com.taltanix.xmpp.feature.extension;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

public class GMeetInvite implements ExtensionElement {
    public static final String NAMESPACE = "com.taltanix.numax.gmeet.invite";
    public static final String ELEMENT_NAME = "gmeet_invite";
    /**
     * All fields are plain mutable values; the setters change them after construction without any
     * checks.
     */
    private String organizer;

    private long time;
    private String theme;
    private String url;

    private String meetNumber;
    private String password;

    /**
     * Builds the JSON form from loose values, storing the meeting number under meet_number and the
     * time as a number; Gson stores null strings as JSON null.
     */
    public static JsonObject toGMeetInviteJsonObject(String organizer, String theme, long time, String url, String meetNumber, String password) {
        JsonObject json = new JsonObject();
        json.addProperty("organizer", organizer);
        json.addProperty("theme", theme);
        json.addProperty("time", time);
        json.addProperty("url", url);
        json.addProperty("meet_number", meetNumber);
        json.addProperty("password", password);
        return json;
    }

    public String getMeetNumber() {
        return meetNumber;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getPassword() {
        return password;
    }

    public String getTheme() {
        return theme;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setMeetNumber(String meetNumber) {
        this.meetNumber = meetNumber;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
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
     * Delegates to the static helper so the instance and loose-value JSON forms share one key
     * layout.
     */
    public JsonObject toJsonObject() {
        return toGMeetInviteJsonObject(organizer, theme, time, url, meetNumber, password);
    }


    @Override
    public CharSequence toXML(String enclosingNamespace) {
        // Organizer, meeting number, theme and URL are required; if any is null or empty, nothing
        // is written. Password and time are not checked.
        if (TextUtils.isEmpty(organizer) || TextUtils.isEmpty(meetNumber) || TextUtils.isEmpty(theme) || TextUtils.isEmpty(url)) {
            return null;
        }
        XmlStringBuilder sb = new XmlStringBuilder()
                .prelude(ELEMENT_NAME, NAMESPACE)
                .rightAngleBracket();
        // Children are written in a fixed order: organizer, theme, time, url, meet_number,
        // password.
        sb.optElement("organizer", organizer);
        sb.optElement("theme", theme);
        sb.optElement("time", time);
        sb.optElement("url", url);
        sb.optElement("meet_number", meetNumber);
        sb.optElement("password", password);
        sb.closeElement(this);
        return sb;
    }

    /**
     * Reachable only from inside this class, in practice through the builder.
     */
    private GMeetInvite(String organizer, String theme, long time, String url, String meetNumber, String password) {
        this.organizer = organizer;
        this.theme = theme;
        this.time = time;
        this.url = url;
        this.meetNumber = meetNumber;
        this.password = password;
    }

    /**
     * Collects values through chained setters that each return the builder, then creates the
     * invite with build().
     */
    public static class Builder {
        private String organizer;

        /**
         * Boxed, so it starts as null; build() unboxes it into the long constructor parameter, so
         * setTime must be called before build().
         */
        private Long time;
        private String theme;
        private String url;

        private String meetNumber;
        private String password;

        /**
         * Passes the stored values straight through; no field is validated here.
         */
        public GMeetInvite build() {
            return new GMeetInvite(organizer, theme, time, url, meetNumber, password);
        }

        public Builder setMeetNumber(String meetNumber) {
            this.meetNumber = meetNumber;
            return this;
        }

        public Builder setOrganizer(String organizer) {
            this.organizer = organizer;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setTheme(String theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTime(Long time) {
            this.time = time;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Fills every field from a JSON object using the keys written by toGMeetInviteJsonObject.
         * Each key must exist with a non-null value, otherwise the get or getAs call throws.
         */
        public GMeetInvite build(JsonObject jsonObject) {
            setOrganizer(jsonObject.get("organizer").getAsString());
            setPassword(jsonObject.get("password").getAsString());
            setMeetNumber(jsonObject.get("meet_number").getAsString());
            setTheme(jsonObject.get("theme").getAsString());
            setTime(jsonObject.get("time").getAsLong());
            setUrl(jsonObject.get("url").getAsString());
            return build();
        }
    }

    public final static class Provider extends ExtensionElementProvider<GMeetInvite> {
        @Override
        public GMeetInvite parse(XmlPullParser parser, int initialDepth) throws Exception {
            boolean done = false;
            String organizer = null;
            String theme = null;
            long time = 0;
            String url = null;
            String meetNumber = null;
            // Password defaults to empty and time to 0 when their elements are absent.
            String password = "";
            boolean isOrganizer = false;
            boolean isTheme = false;
            boolean isUrl = false;
            boolean isMeetNumber = false;
            boolean isPassword = false;
            boolean isTime = false;
            while (!done) {
                int eventType = parser.next();
                // Unknown child tags are ignored, and each text event replaces the value gathered
                // so far for any open field.
                if (eventType == XmlPullParser.START_TAG) {
                    if ("organizer".equals(parser.getName())) {
                        isOrganizer = true;
                    } else if ("theme".equals(parser.getName())) {
                        isTheme = true;
                    } else if ("url".equals(parser.getName())) {
                        isUrl = true;
                    } else if ("meet_number".equals(parser.getName())) {
                        isMeetNumber = true;
                    } else if ("password".equals(parser.getName())) {
                        isPassword = true;
                    } else if ("time".equals(parser.getName())) {
                        isTime = true;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("organizer".equals(parser.getName())) {
                        isOrganizer = false;
                    } else if ("theme".equals(parser.getName())) {
                        isTheme = false;
                    } else if ("url".equals(parser.getName())) {
                        isUrl = false;
                    } else if ("meet_number".equals(parser.getName())) {
                        isMeetNumber = false;
                    } else if ("password".equals(parser.getName())) {
                        isPassword = false;
                    } else if ("time".equals(parser.getName())) {
                        isTime = false;
                    } else if ("gmeet_invite".equals(parser.getName())) {
                        done = true;
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    if (isOrganizer) {
                        organizer = parser.getText();
                    }
                    if (isTheme) {
                        theme = parser.getText();
                    }
                    if (isUrl) {
                        url = parser.getText();
                    }
                    if (isMeetNumber) {
                        meetNumber = parser.getText();
                    }
                    if (isPassword) {
                        password = parser.getText();
                    }
                    if (isTime) {
                        // Text that is not a valid long leaves time unchanged; the exception is
                        // printed, not thrown.
                        try {
                            time = Long.valueOf(parser.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            GMeetInvite inviteBody = null;

            // The meeting number is the only field checked here; other missing values reach the
            // invite as null.
            if (!TextUtils.isEmpty(meetNumber)) {
                inviteBody = new Builder().setOrganizer(organizer)
                        .setMeetNumber(meetNumber)
                        .setTheme(theme)
                        .setPassword(password)
                        .setTime(time)
                        .setUrl(url).build();

            }
            return inviteBody;
        }
    }
}
