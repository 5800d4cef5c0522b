/*
 * Reports which of the rewards dialog's two buttons the user pressed.
 */
package com.example.adsmodule.rewardsAds;

public interface OnDialogButtonClick {
    void onPositiveClick();
    void onNegativeClick();
}
