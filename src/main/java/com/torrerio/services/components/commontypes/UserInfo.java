/*
 * Serializable holder of one user ID, copied by the copy constructor and compared by reflection in
 * equals/hashCode, so two instances with the same ID are equal.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The user a map request is made for.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String userID;

    public UserInfo() {
    }

    /**
     * source must not be null.
     */
    public UserInfo(UserInfo source) {
        userID = source.userID;
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
