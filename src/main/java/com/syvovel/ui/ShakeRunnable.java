/*
 * Runs after the begin-click delay and asks the activity's current panel to show the picked
 * picture.
 */
package com.syvovel.ui;

class ShakeRunnable implements Runnable {

    ShakeListener owner;

    ShakeRunnable(ShakeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.getController().showPicture();
    }
}
