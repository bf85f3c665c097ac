/*
 * Integer status codes for system and network errors and load results.
 */
package com.calvolia.common.net;

public interface NetConfig {

    int ERROR_SYSTEM=-1000;

    int ERROR_NET=-1001;

    int LOAD_SUCCESS=1000;

    int LOAD_FAIL=1001;
}
