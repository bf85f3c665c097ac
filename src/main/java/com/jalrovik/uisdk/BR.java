package com.jalrovik.uisdk;

/**
 * Data-binding variable ids of the kit's layouts, as the data-binding compiler would give them.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
}
