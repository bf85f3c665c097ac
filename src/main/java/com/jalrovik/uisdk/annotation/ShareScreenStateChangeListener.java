package com.jalrovik.uisdk.annotation;

/**
 * Marking (annotation) on shared content started, stopped, or asked to clear all lines.
 */
public interface ShareScreenStateChangeListener {
    void onStartMark();

    void onStopMark();

    void onClearMark();
}
