/*
 * Wraps a conference status response: the inherited NiuxinResultInfo part plus a data payload. The
 * payload holds a numeric stats code, its description and the conference's details such as room,
 * subject, creator and participant count. The nested classes are plain getter/setter holders with
 * no logic, so callers must null-check data and conference before reading through them.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;

public class ConferenceStatsBean extends NiuxinResultInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance, which reflection-based JSON
     * mappers need.
     */
    public static class DataBean implements Serializable {

        /**
         * stats carries the numeric state and statsDesc its text form; nothing here checks that
         * the two agree.
         */
        private int stats;
        private String statsDesc;
        private ConferenceBean conference;

        public ConferenceBean getConference() {
            return conference;
        }

        public int getStats() {
            return stats;
        }

        public String getStatsDesc() {
            return statsDesc;
        }

        public void setConference(ConferenceBean conference) {
            this.conference = conference;
        }

        public void setStats(int stats) {
            this.stats = stats;
        }

        public void setStatsDesc(String statsDesc) {
            this.statsDesc = statsDesc;
        }

        /**
         * Also static, for the same reason as DataBean. Each field keeps Java's default (null, 0
         * or 0L) when it is absent from the source data.
         */
        public static class ConferenceBean implements Serializable {

            private String room;
            private String subject;
            /**
             * participantNum is stored as given and is not derived from any member list.
             */
            private int participantNum;
            private String creatorDisplayName;
            private String creatorId;
            private int gid;
            private long creatTime;

            public long getCreatTime() {
                return creatTime;
            }

            public String getCreatorDisplayName() {
                return creatorDisplayName;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public int getGid() {
                return gid;
            }

            public int getParticipantNum() {
                return participantNum;
            }

            public String getRoom() {
                return room;
            }

            public String getSubject() {
                return subject;
            }

            public void setCreatTime(long creatTime) {
                this.creatTime = creatTime;
            }

            public void setCreatorDisplayName(String creatorDisplayName) {
                this.creatorDisplayName = creatorDisplayName;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public void setParticipantNum(int participantNum) {
                this.participantNum = participantNum;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }
}
