/*
 * Sets up the shop screen inside a sliding menu, building on BaseTabHolder. initPager looks up the
 * five hongbao rows, the go-point row and the more button. initListener creates one ShopListener,
 * and bindListeners registers that listener as the click handler on all seven views. The
 * constructor itself only stores the handler after super() and calls an empty initDefaults.
 * reloadShopData forwards to the ShopActivity controller's reload.
 */
package com.syvovel.screen;

import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syvovel.app.R;
import com.syvovel.app.ShopActivity;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.ui.ShopListener;

public class ShopPanel extends BaseTabHolder {
    public ShopPanel(SlidingMenu slidingMenu, Handler mainActyHandler) {
        super(slidingMenu);
        // handler is assigned after super(), so any hook run from the base constructor sees it as
        // null.
        this.handler = mainActyHandler;
        initDefaults();
    }

    private void initDefaults() {
    }

    @Override
    protected void initPager() {
        twoHongbaoLayout = (RelativeLayout) menu.findViewById(R.id.two_hongbao_a);
        threeHongbaoLayout = (RelativeLayout) menu.findViewById(R.id.three_hongbao);
        fourHongbaoLayout = (RelativeLayout) menu.findViewById(R.id.four_hongbao);
        fiveHongbaoLayout = (RelativeLayout) menu.findViewById(R.id.five_hongbao);
        tenHongbaoLayout = (RelativeLayout) menu.findViewById(R.id.ten_hongbao);
        goPointLayout = (RelativeLayout) menu.findViewById(R.id.go_point);
        homeMoreButton = (Button) menu.findViewById(R.id.home_more);
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initListener() {
        listener = new ShopListener(this);
    }

    @Override
    protected void bindListeners() {
        twoHongbaoLayout.setOnClickListener(listener);
        threeHongbaoLayout.setOnClickListener(listener);
        fourHongbaoLayout.setOnClickListener(listener);
        fiveHongbaoLayout.setOnClickListener(listener);
        tenHongbaoLayout.setOnClickListener(listener);
        goPointLayout.setOnClickListener(listener);
        homeMoreButton.setOnClickListener(listener);
    }

    /**
     * Casts the base class's context to ShopActivity on each call, so any other host throws
     * ClassCastException.
     */
    public ShopActivity getShopActivity() {
        return (ShopActivity) getContext();
    }

    public void reloadShopData() {
        getShopActivity().getController().reload();
    }

    /**
     * None of these fields has an initializer. An initializer would run after super() and
     * overwrite anything initPager or initListener stored if the base constructor calls them.
     */
    RelativeLayout twoHongbaoLayout;
    RelativeLayout threeHongbaoLayout;
    RelativeLayout fourHongbaoLayout;
    RelativeLayout fiveHongbaoLayout;
    RelativeLayout tenHongbaoLayout;
    RelativeLayout goPointLayout;
    ShopListener listener;
    Button homeMoreButton;
    Handler handler;
}
