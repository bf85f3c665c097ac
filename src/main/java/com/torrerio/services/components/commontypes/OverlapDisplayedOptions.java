/*
 * Serializable set of six overlap flags covering points, points with text, text, text with points,
 * graduated-symbol themes and graph themes. Each flag defaults to false. The copy constructor
 * copies each flag by hand, and equals/hashCode compare all six by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Which features may overlap on a rendered map.
 */
public class OverlapDisplayedOptions implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean allowPointOverlap;
    public boolean allowPointWithTextDisplay;
    public boolean allowTextOverlap;
    public boolean allowTextAndPointOverlap;
    public boolean allowThemeGraduatedSymbolOverlap;
    public boolean allowThemeGraphOverlap;

    public OverlapDisplayedOptions() {
    }

    /**
     * source must not be null; because each field is listed by hand, any new flag has to be copied
     * here too, or copies will silently reset it to false.
     */
    public OverlapDisplayedOptions(OverlapDisplayedOptions source) {
        allowPointOverlap = source.allowPointOverlap;
        allowPointWithTextDisplay = source.allowPointWithTextDisplay;
        allowTextOverlap = source.allowTextOverlap;
        allowTextAndPointOverlap = source.allowTextAndPointOverlap;
        allowThemeGraduatedSymbolOverlap = source.allowThemeGraduatedSymbolOverlap;
        allowThemeGraphOverlap = source.allowThemeGraphOverlap;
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
