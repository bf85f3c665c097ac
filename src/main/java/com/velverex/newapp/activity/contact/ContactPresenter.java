package com.velverex.newapp.activity.contact;

/**
 * Empty presenter holding no state, with only a no-argument constructor.
 */
public class ContactPresenter
{

    public ContactPresenter() {
    }

}
