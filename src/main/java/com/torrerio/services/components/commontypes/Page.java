/*
 * Holds one page of query results together with its paging counters. setSearchParameter copies the
 * page number and page size from the query condition. calculateStartIndex turns them into a
 * zero-based offset, and calculateTotalPage derives the page count from total. Callers set total
 * before computing the page count.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;
import java.util.List;

/**
  * 分页查询处理类。
  *
  * @param <T> 分页结果返回类。
  */
public class Page<T> implements Serializable {
    private static final long serialVersionUID = -1039444788488803057L;
    public int pageSize = 0;
    public int currentPage = 1;
    public int totalPage = 0;
    public int total = 0;
    public List<T> content;
    protected SearchParameter searchParameter;

    /**
     * 根据分页查询结果的条数和分页条件获取总页数
     *
     */
    public void calculateTotalPage() {
        if (pageSize > 0 && total > 0) {
            // Rounds up so a partial last page counts: 25 items at 10 per page gives 3 pages. If
            // pageSize or total is 0 or less, totalPage keeps its previous value.
            totalPage = (int) Math.ceil(((double) total) / pageSize);
        }
    }

    /**
     * 根据当前页和分页大小计算查询的开始位置。
     *
     */
    public int calculateStartIndex() {
        // Pages are numbered from 1. Page 3 with size 10 starts at offset 20, and the default page
        // 1 gives 0.
        return (currentPage - 1) * pageSize;
    }

    /**
     * 获取用于生成当前分页结果的查询条件。
     *
     */
    public SearchParameter getSearchParameter(){
        return searchParameter;
    };

    /**
     * 保存用于生成当前分页结果的查询条件，
     *        保存查询条件后会自动将查询条件里的起始页和分页大小保存到此分页对象
     *
     */
    public void setSearchParameter(SearchParameter searchParameter) {
        if (searchParameter == null) {
            // A null condition is ignored, so the current page, page size and stored condition all
            // stay as they were.
            return;
        }
        this.currentPage = searchParameter.currentPage;
        this.pageSize = searchParameter.pageSize;
        this.searchParameter = searchParameter;
    }
}
