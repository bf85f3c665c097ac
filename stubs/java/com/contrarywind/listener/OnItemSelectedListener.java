// Stand-in for com.contrarywind.listener.OnItemSelectedListener (wheelview 4.x): the item a WheelView settled on after a user scroll or tap.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
