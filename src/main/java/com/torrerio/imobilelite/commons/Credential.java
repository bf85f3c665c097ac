package com.torrerio.imobilelite.commons;

/**
 * A key sent as an extra query parameter (name=value) on service requests; CREDENTIAL is the one
 * in use (none until the app sets it).
 */
public class Credential {
    public static Credential CREDENTIAL;
    public String name;
    public String value;

    public Credential(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
