/*
 * Keeps one CustomDialogView laid over an activity's content, drives it from any thread and
 * forwards its button taps to a CustomAlertInterface. Init must run first: it stores the activity
 * and callback, then on the UI thread creates the view once, adds it full-screen and hides it.
 * SetTexts, ShowDialog and HideDialog each post their work through runOnUiThread, so calls from a
 * background thread run in call order after Init's post. If the view is still null when a post
 * runs, it logs and does nothing. Showing and hiding only toggle visibility, so the texts and the
 * view survive between shows.
 */
package com.mirinor.unityplugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mirinor.customview.CustomDialogView;
import com.mirinor.interfaces.CustomAlertInterface;

public class CustomAlertDialogAsHelper {
    private Activity currentActivity;
    private CustomAlertInterface _customAlertInterface;

    private static final String LOGTAG = "CustomAlertDialogAsLog";

    public void Init(Activity current, CustomAlertInterface customAlertInterface) {
        currentActivity = current;
        _customAlertInterface = customAlertInterface;

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A second Init keeps the existing view, which stays attached to the first
                // activity even though currentActivity and the callback are replaced.
                if (customDialogView == null) {
                    customDialogView = new CustomDialogView(currentActivity, new CustomDialogView.CustomDialogViewInterface() {
                        @Override
                        public void declineClicked() {
                            DeclineClicked();
                        }

                        @Override
                        public void confirmClicked() {
                            ConfirmClicked();
                        }
                    });
                    currentActivity.addContentView(customDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    customDialogView.setVisibility(View.GONE);
                }

            }
        });
    }

    CustomDialogView customDialogView;

    public void SetTexts(String title, String confirmText, String declineText) {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (customDialogView == null) {
                    Log.e(LOGTAG, "dialog not initialized");
                    return;
                }
                customDialogView.SetText(title, confirmText, declineText);
            }
        });

    }

    public void ShowDialog() {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (customDialogView == null) {
                    Log.e(LOGTAG, "dialog not initialized");
                    return;
                }
                customDialogView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void HideDialog() {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (customDialogView == null) {
                    Log.e(LOGTAG, "dialog not initialized");
                    return;
                }
                customDialogView.setVisibility(View.GONE);
            }
        });

    }


    public static CustomAlertDialogAsHelper getInstance() {
        return instance;
    }

    /**
     * Shared instance created when the class loads; the public constructor still allows separate
     * instances with their own state.
     */
    private static final CustomAlertDialogAsHelper instance = new CustomAlertDialogAsHelper();

    public CustomAlertDialogAsHelper() {
        Log.i(LOGTAG, "CustomAlertDialogAsHelper created");
    }

    /**
     * Taps arrive on the UI thread, where runOnUiThread runs the callback at once, so the callback
     * fires before the log line below.
     */
    private void DeclineClicked() {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _customAlertInterface.DeclineClicked();
            }
        });
        Log.i(LOGTAG, "DeclineClicked");
    }

    private void ConfirmClicked() {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _customAlertInterface.ConfirmClicked();
            }
        });
        Log.i(LOGTAG, "ConfirmClicked");
    }

}
