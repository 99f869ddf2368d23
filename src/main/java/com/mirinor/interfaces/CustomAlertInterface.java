package com.mirinor.interfaces;

/**
 * Callback that CustomAlertDialogAsHelper.Init takes; the Unity side implements it and hands it in.
 */
public interface CustomAlertInterface {
    void ConfirmClicked();

    void DeclineClicked();
}
