/*
 * Subclasses only have to supply handleClick, and onClick forwards every clicked view to it. The
 * three page-change callbacks and onItemClick are empty here, so a pager or list attached to a
 * subclass gets no reaction unless that subclass overrides them.
 */
package com.syvovel.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

/**
 * 页面切换与列表点击的空实现基类，点击事件交给 handleClick 处理
 */
public abstract class PageClickListener implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    protected abstract void handleClick(View v);

    @Override
    public void onClick(View v){
        handleClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int value) {}

    @Override
    public void onPageScrollStateChanged(int value) {}

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {}
}
