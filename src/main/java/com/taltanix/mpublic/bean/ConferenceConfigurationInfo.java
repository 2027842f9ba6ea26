/*
 * Carries a conference's configuration as a JSON string, together with the chosen participant
 * list, across Android component boundaries through Parcelable. Static builders supply the default
 * audio and video configuration strings. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them: config first, then the list.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * description:会议配置信息
 */
public class ConferenceConfigurationInfo implements Parcelable {

    private String config;//正常配置的信息

    private List<ConferenceContactInfo> conferenceContactInfos;//已选的与会者

    public List<ConferenceContactInfo> getConferenceContactInfos() {
        return conferenceContactInfos;
    }

    public String getConfig() {
        return config;
    }

    public void setConferenceContactInfos(List<ConferenceContactInfo> conferenceContactInfos) {
        this.conferenceContactInfos = conferenceContactInfos;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public ConferenceConfigurationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.config);
        // writeList stores each ConferenceContactInfo in its Serializable form, since that class
        // is not Parcelable.
        dest.writeList(this.conferenceContactInfos);
    }

    protected ConferenceConfigurationInfo(Parcel in) {
        this.config = in.readString();
        // The list is always allocated before readList fills it, so the field is never null after
        // unparceling.
        this.conferenceContactInfos = new ArrayList<ConferenceContactInfo>();
        in.readList(this.conferenceContactInfos, ConferenceContactInfo.class.getClassLoader());
    }

    public static final Creator<ConferenceConfigurationInfo> CREATOR = new Creator<ConferenceConfigurationInfo>() {
        @Override
        public ConferenceConfigurationInfo createFromParcel(Parcel source) {
            return new ConferenceConfigurationInfo(source);
        }

        @Override
        public ConferenceConfigurationInfo[] newArray(int size) {
            return new ConferenceConfigurationInfo[size];
        }
    };

    /**
     * Builds the default conference configuration JSON. Several values are added as strings rather
     * than as JSON numbers or booleans (the hex-looking codes, "false", "true", "90"), so the
     * output keeps them quoted and any reader must parse them from text.
     */
    public static String generalConferenceConfig(){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("HasEdited","false");
        jsonObject.addProperty("OneMinuteNotifyObject",0);
        jsonObject.addProperty("MasterChangeNotify",0);
        jsonObject.addProperty("LeaveMeetingNotifyObject",0);
        jsonObject.addProperty("EnterMeetingNotifyObject",0);
        jsonObject.addProperty("MasterEnter","0x30044010");
        jsonObject.addProperty("MemberEnter","0x30044010");
        jsonObject.addProperty("ExitMeeting","0x30044103");
        jsonObject.addProperty("MasterChange","0x30044102");
        jsonObject.addProperty("LessOneMinute","0x30055029");
        jsonObject.addProperty("InNotifyVoice","0x30044101");
        jsonObject.addProperty("ReportNumberBits",255);
        jsonObject.addProperty("MasterExit",0);
        jsonObject.addProperty("ReportLang",48);
        jsonObject.addProperty("MeetingTime","90");
        jsonObject.addProperty("MeetingPhone","");
        jsonObject.addProperty("NeedRecord","true");
        jsonObject.addProperty("AppointedConferenceID",0);
        // RecallConfig is added as a string, so its nested JSON is escaped inside the outer object
        // instead of becoming a nested object.
        jsonObject.addProperty("RecallConfig","{\"IsActive\":false,\"IsForcedHook\":false,\"RecallTimes\":2,\"Period\":15,\"TimeOut\":3600}");
        return jsonObject.toString();
    }

    public static String generalVideoConferenceConfig(){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("VideoConferenceName","");
        // Unlike the audio defaults, this flag is written as a real JSON boolean.
        jsonObject.addProperty("IsMuteJoinConference",false);
        return jsonObject.toString();
    }
}
