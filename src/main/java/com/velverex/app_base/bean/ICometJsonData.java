/*
 * Serializable tree for one message record: the outer object holds routing and time strings, an
 * optional Gps and an optional Msg, and Msg holds a type, data text and one slot per payload kind
 * (help, tasks, case, suspect). getMSG and Msg.getDATA replace null with an empty Msg or an empty
 * string, so readers can chain calls without null checks. Each class fixes its own
 * serialVersionUID, so adding or removing fields does not by itself change the stream version Java
 * checks.
 */
package com.velverex.app_base.bean;

import java.io.Serializable;
import java.util.List;

public class ICometJsonData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String CMD;
    public String SID;
    public String RID;
    public String QID;
    public String GID;
    public String MSGID;
    public String TYPE;
    public String TIME;
    public String ATALARM;
    public Gps GPS;
    public Msg MSG;
    /**
     * Not part of toString; as an int it reads 0 when never set.
     */
    public int LOCAL_ID;

    // Never returns null; an empty Msg stands in for a missing one
    public Msg getMSG(){
        if(MSG == null){
            return new Msg();
        }
        return MSG;
    }

    @Override
    public String toString() {
        return "ICometJsonData{" +
                "CMD='" + CMD + '\'' +
                ", SID='" + SID + '\'' +
                ", RID='" + RID + '\'' +
                ", QID='" + QID + '\'' +
                ", GID='" + GID + '\'' +
                ", MSGID='" + MSGID + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", TIME='" + TIME + '\'' +
                ", ATALARM='" + ATALARM + '\'' +
                ", GPS=" + GPS +
                ", MSG=" + MSG +
                '}';
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to its outer
     * ICometJsonData, which Java serialization writes along with it, and it can only be
     * constructed through an outer instance.
     */
    public  class Gps implements Serializable {
        private static final long serialVersionUID = 2L;
        public String H;
        public String W;

        @Override
        public String toString() {
            return "Gps{" +
                    "H='" + H + '\'' +
                    ", W='" + W + '\'' +
                    '}';
        }
    }


    /**
     * Static nested, unlike the other nested classes here, so a Msg can be made without an outer
     * object, as getMSG does with new Msg().
     */
    public static class Msg implements Serializable {
        private static final long serialVersionUID = 3L;
        /**
         * Starts as an empty string, so MTYPE.equals(...) does not throw on a fresh Msg; only an
         * explicit null assignment would make it throw.
         */
        public String MTYPE = "";
        public String DATA;
        public String VOICETIME;
        public String VIDEOPIC;
        public Help HELPDATA;
        public String FIRE;
        public TaskAData TASK_A_DATA;
        public TaskFData TASK_F_DATA;
        public TaskPData TASK_P_DATA;
        public TaskNData TASK_N_DATA;
        public TaskTData TASK_T_DATA;
        public CaseCData CASE_C_DATA;
        public SuspectSData SUSPECT_S_DATA;
        /**
         * MSGID is not included in toString.
         */
        public String MSGID;

        public String getDATA() {
            String result = DATA;
            // DATA itself may stay null; only this getter maps it to an empty string.
            if(DATA == null){
                result = "";
            }
            return result;
        }

        /**
         * Payload classes without a toString override (TaskAData, TaskFData, TaskPData, CaseCData,
         * SuspectSData) print here as class name and hash code.
         */
        @Override
        public String toString() {
            return "Msg{" +
                    "MTYPE='" + MTYPE + '\'' +
                    ", DATA=" + DATA +
                    ", VOICETIME='" + VOICETIME + '\'' +
                    ", VIDEOPIC='" + VIDEOPIC + '\'' +
                    ", HELPDATA=" + HELPDATA +
                    ", FIRE='" + FIRE + '\'' +
                    ", TASK_A_DATA=" + TASK_A_DATA +
                    ", TASK_F_DATA=" + TASK_F_DATA +
                    ", TASK_P_DATA=" + TASK_P_DATA +
                    ", TASK_N_DATA=" + TASK_N_DATA +
                    ", TASK_T_DATA=" + TASK_T_DATA +
                    ", CASE_C_DATA=" + CASE_C_DATA +
                    ", SUSPECT_S_DATA=" + SUSPECT_S_DATA +
                    '}';
        }
    }


    /**
     * Like Gps, this and the following payload classes are inner classes tied to an outer
     * instance.
     */
    public class TaskAData implements Serializable { // 分配任务的信息类
        private static final long serialVersionUID = 5L;
        public String workid;
        public String workname;
        public String name;
        /**
         * Left null when absent; nothing here supplies an empty list.
         */
        public List<String> membername;
    }

    public class TaskFData implements Serializable { // 完成任务的信息类
        private static final long serialVersionUID = 4L;
        public String workid;
        public String workname;
        public String name;
    }

    public class TaskPData implements Serializable { // 评价任务的信息类
        private static final long serialVersionUID = 6L;
        public String workid;
        public String workname;
        public String name;
        public String target;
    }

    public class TaskNData implements Serializable { // 新的任务的信息类
        private static final long serialVersionUID = 7L;
        public String workid;
        public String workname;
        public String dataid;
        public String title;
        public String content;
        public String type;
        public String markType;
        public String direction;
        public String picture;
        public String audio;
        public String video;

        @Override
        public String toString() {
            return "TaskNData{" +
                    "workid='" + workid +
                    '\'' + ",workname='" + workname +
                    '\'' + ",dataid='" + dataid +
                    '\'' + ",title='" + title +
                    '\'' + ",content='" + content +
                    '\'' + ",type='" + type +
                    '\'' + ",markType='" + markType +
                    '\'' + ",direction='" + direction +
                    '\'' + ",picture='" + picture +
                    '\'' + ",audio='" + audio +
                    '\'' + ",video='" + video +
                    '\'' +
                    '}';
        }
    }

    public class TaskTData implements Serializable { // 任务资料，完成任务的资料类
        private static final long serialVersionUID = 8L;
        public String workid; //ID
        public String title; //标题
        public String workname; //工作名称
        public String dataid; //资料ID

        @Override
        public String toString() {
            return "TaskTData{" +
                    "workid='" + workid + '\'' +
                    ", title='" + title + '\'' +
                    ", workname='" + workname + '\'' +
                    ", dataid='" + dataid + '\'' +
                    '}';
        }
    }

    public class CaseCData implements Serializable { //新的案件的类
        private static final long serialVersionUID = 9L;
        public String caseid;
        public String casename;
    }

    public class SuspectSData implements Serializable { //新的嫌疑人的类
        private static final long serialVersionUID = 10L;
        /**
         * Unlike the other payload classes, these fields start as empty strings, so a fresh
         * SuspectSData has no null fields.
         */
        public String suspectname = "";
        public String suspectid = "";
        public String suspectdec = "";
        public String name = "";
    }

    /**
     * Shares serialVersionUID 4L with TaskFData; each class keeps its own version, so the equal
     * numbers do not conflict.
     */
    public class Help implements Serializable {
        private static final long serialVersionUID = 4L;

        public String helpid;
        public String content;
        public String workid;
        public String gid;

        @Override
        public String toString() {
            return "Help{" +
                    "helpid='" + helpid + '\'' +
                    ", content='" + content + '\'' +
                    ", workid='" + workid + '\'' +
                    ", gid='" + gid + '\'' +
                    '}';
        }
    }
}
