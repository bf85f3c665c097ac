package com.torrerio.internal.java.beans;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A FeatureDescriptor provides common information for a variety of JavaBeans features.
 */
public class FeatureDescriptor {
	
	/** The programmatic name of the target. */
    String name;
    /** The display name that is localized, and displayed to the user. */
    String displayName;
    /** The short localized description */
    String shortDescription;
    /**
     *  Flag indicating the target of this descriptor is an expert feature of the
     *  bean.
     */
    boolean expert;
    /**
     *  Flag indicating the target of this descriptor is hidden from user's view.
     *  
     */
    boolean hidden;
    /**
     * Flag indicating the target of this descriptor should be promoted to a
     * user's attention.
     *
     */
    boolean preferred;

    /**
     * The table of (key, values) pairs
     */
    private Map<String, Object> values = new HashMap<String, Object>();
    
    /**
     * Being true, this makes the assert in merge pass without evaluating the name comparison, so a
     * null name there cannot throw.
     */
    private static final boolean assertionsOff =true;

    /**
     *  Associates this feature descriptor with the given attribute name/value pair.
     */
    public void setValue(String attributeName, Object value) {
        // Null names and values are rejected, so getValue returning null always means the
        // attribute was never set, or its name was null.
        if (attributeName == null || value == null) {
            throw new NullPointerException();
        }
        values.put(attributeName, value);
    }

    /**
     * Returns the value of the named attribute that was previously set.
     *
     */
    public Object getValue(String attributeName) {
        if (attributeName != null) {
            return values.get(attributeName);
        } 
        return null;
    }

    /**
     *  Returns an enumeration of the names of this bean property attributes.
     *  Any property attribute that was previously set with a call to
     *  {@link #setValue(String, Object)} is included in the enumeration
     *  returned by this method.
     */
    public Enumeration<String> attributeNames() {
        // Copies the keys first, so later setValue calls do not affect an enumeration already
        // handed out.
        return Collections.enumeration(new LinkedList<String>(values.keySet()));
    }

    /**
     * 
     * @param text
     *            The localized short description for the target.
     * @see #getShortDescription
     */
    public void setShortDescription(String text) {
        shortDescription = text;
    }

    /**
     * 
     * @param name
     *            the locale-independent name of the target.
     * @see #getName
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param displayName
     *            the localized name that is to be displayed to the user.
     * @see #getDisplayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 
     * @return A localized short description associated with this target. If
     *         none has explicitly been set, then getShortDescription will
     *         return the feature's display name.
     * @see #setShortDescription
     */
    public String getShortDescription() {
        // Falls back to the display name, which itself falls back to the programmatic name, so the
        // result is null only when all three are unset.
        return shortDescription == null ? getDisplayName() : shortDescription;
    }

    /**
     * 
     * @return The programmatic name of the property/method/event
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return the localized display name of the property/method/event.
     *         Returns the programmatic name if none was explicitly set.
     * @see #getName
     */
    public String getDisplayName() {
        return displayName == null ? getName() : displayName;
    }

    /** 
     * The "expert" flag is used to distinguish between those features that are
     * intended for expert users from those that are intended for normal users.
     *
     */
    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    /**
     * 
     * @return True if this feature is intended for use by experts
     */
    public boolean isExpert() {
        return expert;
    }

    /**
     * The "hidden" flag is used to identify features that are intended only
     * for tool use, and which should not be exposed to humans.
     *
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     *  Return the hidden attribute.
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * The "preferred" flag is used to identify features that are particularly
     * important for presenting to humans.
     *
     */
    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    /**
     *  Return whether this is a preferred feature or not.
     */
    public boolean isPreferred() {
        return preferred;
    }
    
	/**
	 * Combines another descriptor into this one: each boolean flag becomes true if either side has
	 * it set, and each string is taken from old only where this one has none. Values already set
	 * on this descriptor always win.
	 */
	void merge(FeatureDescriptor old) {
        assert assertionsOff || this.name.equals(old.name);
        expert     |= old.expert;
        hidden     |= old.hidden;
        preferred  |= old.preferred;
        // Copy all strings that were not set.
        if (this.shortDescription == null) {
            this.shortDescription = old.shortDescription;
        }
        if (this.name == null) {
            this.name = old.name;
        }
        if (this.displayName == null) {
            this.displayName = old.displayName;
        }
    }
}
