/*
 * Serializable tree for one message-list entry: routing, sender and time strings with an optional
 * Gps and an optional Msg, where Msg holds a type, data text and one slot per payload kind,
 * including an OrderData slot. There are no null-safe getters, so a reader must check GPS, MSG and
 * each payload for null before use. Every nested class, Msg included, is an inner class, so
 * instances are bound to an outer MessageListNO.
 */
package com.velverex.app_base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class declares no serialVersionUID, so Java derives one from its shape, and a change
 * to its members makes previously serialized copies unreadable.
 */
public class MessageListNO implements Serializable {

    public String CMD;
    public String SID;
    public String RID;
    public String QID;
    public String GID;
    public String MSGID;
    public String HEADPIC;
    /**
     * RHEADPIC is not included in toString.
     */
    public String RHEADPIC;
    public String SNAME;
    public String TYPE;
    public String TIME;
    public String ATALARM;
    public Gps GPS;
    /**
     * May be null; there is no getter that substitutes an empty Msg.
     */
    public Msg MSG;

    @Override
    public String toString() {
        return "MessageListNO{" +
                "CMD='" + CMD + '\'' +
                ", SID='" + SID + '\'' +
                ", RID='" + RID + '\'' +
                ", QID='" + QID + '\'' +
                ", GID='" + GID + '\'' +
                ", MSGID='" + MSGID + '\'' +
                ", HEADPIC='" + HEADPIC + '\'' +
                ", SNAME='" + SNAME + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", TIME='" + TIME + '\'' +
                ", ATALARM='" + ATALARM + '\'' +
                ", GPS=" + GPS +
                ", MSG=" + MSG +
                '}';
    }

    /**
     * Inner, so each Gps holds a hidden reference to its MessageListNO, which serialization writes
     * with it, and it can only be created through an outer instance.
     */
    public class Gps implements Serializable {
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
     * Also inner, so unlike a static nested class a Msg cannot be created on its own; code that
     * needs a blank Msg has to go through a MessageListNO instance.
     */
    public class Msg implements Serializable {
        private static final long serialVersionUID = 3L;
        /**
         * No default: MTYPE is null on a fresh Msg, so compare it as constant.equals(MTYPE) or
         * check for null first.
         */
        public String MTYPE;
        public String DATA;
        public String VOICETIME;
        public String VIDEOPIC;
        public Help HELPDATA;
        public TaskAData TASK_A_DATA;
        public TaskFData TASK_F_DATA;
        public TaskPData TASK_P_DATA;
        public TaskNData TASK_N_DATA;
        public TaskTData TASK_T_DATA;
        public CaseCData CASE_C_DATA;
        public SuspectSData SUSPECT_S_DATA;
        public String FIRE;
        public OrderData ORDER_O_DATA;

        /**
         * Leaves out ORDER_O_DATA, and payloads without their own toString (TaskAData, TaskFData,
         * TaskPData, CaseCData, SuspectSData) print as class name and hash code.
         */
        @Override
        public String toString() {
            return "Msg{" +
                    "MTYPE='" + MTYPE + '\'' +
                    ", DATA='" + DATA + '\'' +
                    ", VOICETIME='" + VOICETIME + '\'' +
                    ", VIDEOPIC='" + VIDEOPIC + '\'' +
                    ", HELPDATA=" + HELPDATA +
                    ", TASK_A_DATA=" + TASK_A_DATA +
                    ", TASK_F_DATA=" + TASK_F_DATA +
                    ", TASK_P_DATA=" + TASK_P_DATA +
                    ", TASK_N_DATA=" + TASK_N_DATA +
                    ", TASK_T_DATA=" + TASK_T_DATA +
                    ", CASE_C_DATA=" + CASE_C_DATA +
                    ", FIRE=" + FIRE +
                    ", SUSPECT_S_DATA=" + SUSPECT_S_DATA +
                    '}';
        }
    }

    /**
     * Payload classes from here on, apart from Msg and Gps, all declare serialVersionUID 4L; the
     * version is per class, so the shared number causes no clash.
     */
    public class TaskAData implements Serializable { // 分配任务的信息类
        private static final long serialVersionUID = 4L;
        public String workid;
        public String workname;
        public String name;
        /**
         * Null when absent; nothing here supplies an empty list.
         */
        public List<String> membername;
    }

    /**
     * endtime and people are plain strings; nothing here parses or checks them.
     */
    public class OrderData implements Serializable { // 工作令的信息类
        private static final long serialVersionUID = 4L;
        public String content;
        public String title;
        public String workid;
        public String type;
        public String endtime;
        public String people;


        @Override
        public String toString() {
            return "OrderData{" +
                    "content='" + content + '\'' +
                    ", title='" + title + '\'' +
                    ", workid='" + workid + '\'' +
                    ", type='" + type + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", people='" + people + '\'' +
                    '}';
        }
    }

    public class TaskFData implements Serializable { // 完成任务的信息类
        private static final long serialVersionUID = 4L;
        public String workid;
        public String workname;
        public String name;
    }

    public class TaskPData implements Serializable { // 评价任务的信息类
        private static final long serialVersionUID = 4L;
        public String workid;
        public String workname;
        public String name;
        public String target;
    }

    /**
     * TaskNData and TaskTData are the only task payloads here with a toString of their own.
     */
    public class TaskNData implements Serializable { // 新的任务的信息类
        private static final long serialVersionUID = 4L;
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
        private static final long serialVersionUID = 4L;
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
        private static final long serialVersionUID = 4L;
        public String caseid;
        public String casename;
    }

    /**
     * Has no suspectdec field and no empty-string defaults, so every field starts null.
     */
    public class SuspectSData implements Serializable { //新的嫌疑人的类
        private static final long serialVersionUID = 4L;
        public String suspectname;
        public String suspectid;
        public String name;
    }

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
