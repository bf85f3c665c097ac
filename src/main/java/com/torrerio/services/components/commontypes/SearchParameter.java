/*
 * Serializable paging pair, currentPage and pageSize, both 0 until set. The copy constructor
 * copies both, and equals/hashCode compare them by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Paging of a search: the 1-based page and its size.
 */
public class SearchParameter implements Serializable {
    private static final long serialVersionUID = 1L;
    public int currentPage;
    public int pageSize;

    public SearchParameter() {
    }

    /**
     * source must not be null; for example, page 3 with size 20 covers items 41 to 60.
     */
    public SearchParameter(SearchParameter source) {
        currentPage = source.currentPage;
        pageSize = source.pageSize;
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
