package com.cyrero.mcdownloader;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle that keeps the activity. onDrawerOpened and onDrawerClosed only call the superclass.
 */
class MainDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    final MainActivity activity;

    /**
     * activity2 goes to the superclass, while activity is only stored.
     */
    MainDrawerToggle(MainActivity activity, Activity activity2, DrawerLayout drawerLayout, Toolbar toolbar, int openId, int closeId) {
        super(activity2, drawerLayout, toolbar, openId, closeId);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView){
        super.onDrawerOpened(drawerView);

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
