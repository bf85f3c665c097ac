// Stand-in for com.contrarywind.adapter.WheelAdapter (wheelview 4.x): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
