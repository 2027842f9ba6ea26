/*
 * Describes a screen layout change for one meeting: the meeting id plus a LayoutDTO with layout
 * type and mode, the users placed in each position and a video round switch. Most fields start
 * with non-null defaults, an empty string or zero, so unset values read as those defaults. The
 * exceptions are the appointUsers list and videoRound, which stay null until set.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import java.io.Serializable;
import java.util.List;

public class VideoMeetingLayoutBean implements Serializable {


    private LayoutDTO layout;
    /**
     * Starts as an empty string, but the setter accepts null and stores it.
     */
    private String meetingId = "";

    public LayoutDTO getLayout() {
        return layout;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setLayout(LayoutDTO layout) {
        this.layout = layout;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public static class LayoutDTO implements Serializable {

        /**
         * 多画面用户列表
         */
        private List<AppointUsersDTO> appointUsers;

        /**
         * 画面布局类型
         */
        private Integer layoutType = 0;

        /**
         * 画面布局模式
         */
        private Integer layoutMode = 0;
        /**
         * Null until setVideoRound runs, so readers must check it before calling getEnable.
         */
        private VideoRoundDTO videoRound;

        public List<AppointUsersDTO> getAppointUsers() {
            return appointUsers;
        }

        public Integer getLayoutMode() {
            return layoutMode;
        }

        public Integer getLayoutType() {
            return layoutType;
        }

        public VideoRoundDTO getVideoRound() {
            return videoRound;
        }

        public void setAppointUsers(List<AppointUsersDTO> appointUsers) {
            this.appointUsers = appointUsers;
        }

        public void setLayoutMode(Integer layoutMode) {
            this.layoutMode = layoutMode;
        }

        public void setLayoutType(Integer layoutType) {
            this.layoutType = layoutType;
        }

        public void setVideoRound(VideoRoundDTO videoRound) {
            this.videoRound = videoRound;
        }

        /**
         * One entry of appointUsers, with localNumber defaulting to 0 and participantId to an
         * empty string. Nothing here checks that localNumber values are unique, so duplicates are
         * stored as given.
         */
        public static class AppointUsersDTO implements Serializable {

            private Integer localNumber = 0;
            private String participantId = "";

            public Integer getLocalNumber() {
                return localNumber;
            }

            public String getParticipantId() {
                return participantId;
            }

            public void setLocalNumber(Integer localNumber) {
                this.localNumber = localNumber;
            }

            public void setParticipantId(String participantId) {
                this.participantId = participantId;
            }
        }

        public static class VideoRoundDTO implements Serializable {
            /**
             * Defaults to true, so a VideoRoundDTO created without a setter call reports enabled.
             * setEnable can also store null.
             */
            private Boolean enable = true;

            public Boolean getEnable() {
                return enable;
            }

            public void setEnable(Boolean enable) {
                this.enable = enable;
            }
        }
    }
}
