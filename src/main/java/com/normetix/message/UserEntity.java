package com.normetix.message;

/**
 * Element type of AudioProc.getUserList(); instances are built by libAudioProc, which is not
 * part of this build, so no field of it is read here.
 */
public class UserEntity {
}
