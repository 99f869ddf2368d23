/*
 * Groups small device and app utilities behind one shared instance. Most methods read the static
 * activityInstance, so SetMyActivity must run first. Where a call is wrapped in catch (Exception),
 * any failure, including an unset activity, is swallowed; elsewhere it propagates to the caller.
 * Only the loading dialog keeps state between calls: ShowLoader replaces mAlertDialog and
 * HideLoader dismisses it.
 */
package com.rentavik.mylibrary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.Locale;

public class MiscellaneousLibrary{

    private AlertDialog mAlertDialog;
    private static final MiscellaneousLibrary ourInstance = new MiscellaneousLibrary();
    private static final String LOGTAG = "MiscellaneousHelper";
    /**
     * Static and shared by all callers; while it is null, methods here throw NullPointerException
     * outside their try blocks.
     */
    public static Activity activityInstance;

    public static void SetMyActivity(Activity activity){
        Log.i(LOGTAG,"SetMyActivity CAlled");
        activityInstance=activity;
    }

    public static MiscellaneousLibrary getInstance() {
        return ourInstance;
    }

    private MiscellaneousLibrary() {

    }

    /**
     * The String parameter is not read. moveTaskToBack(true) sends the whole task behind others
     * without finishing the activity; any exception is ignored.
     */
    public void MoveAppToBackground(String empty) {
        try {
            activityInstance.moveTaskToBack(true);
        } catch (Exception ex) {

        }
    }

    public void OpenWiFiSettings(String empty){
        try {
            activityInstance.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }catch (Exception ex){

        }
    }

    public void CopyTextToClipboard(String text)
    {
        ClipboardManager clipboard = (ClipboardManager) activityInstance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("deviceInfo", text);
        clipboard.setPrimaryClip(clip);

        ToastMessage("Copied To Clipboard");
    }

    /**
     * Only whether the lookup succeeds matters: any exception, including NameNotFoundException for
     * an absent package, yields false.
     */
    public boolean IsPackageInstalled(String packagename) {
        PackageManager pm = activityInstance.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns -1 when the app's own package lookup fails; the stack trace is printed and not
     * rethrown.
     */
    public int GetCurrentVersionCode() {
        int versionNumber = -1;
        try {
             versionNumber = activityInstance.getPackageManager().getPackageInfo(activityInstance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNumber;
    }

    public String GetCurrentVersionName() {
        String versionName = "-1";
        try {
            versionName = activityInstance.getPackageManager().getPackageInfo(activityInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * With no active network, getActiveNetworkInfo returns null and the short-circuit gives false
     * without calling isConnected.
     */
    public boolean IsNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns the raw music-stream index, not a percentage; its upper bound is getStreamMaxVolume,
     * which varies by device.
     */
    public int ReturnVolumeLevel() {
        AudioManager audio = (AudioManager) activityInstance.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Keeps two-letter codes and maps anything longer to "en": a device language "fil" (length 3)
     * returns "en", while "sr" returns "sr".
     */
    public String ReturnDeviceLocalizationTwoLetterCode() {
        String language = Locale.getDefault().getLanguage();
        if (language.length() > 2) {
            language = "en";
        }
        return language;
    }

    public String ReturnDeviceLocalizationFullNameOnSerbianOldGames() {
        return activityInstance.getString(R.string.jezik);
    }

    /**
     * Builds and shows the dialog directly, so it must be called on the UI thread.
     * setCancelable(false) means back presses and outside taps cannot close it; only the timer or
     * HideLoader do.
     */
    public void ShowLoader() {
        mAlertDialog = new AlertDialog.Builder(activityInstance).create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.setTitle(R.string.please_wait_title);

        LayoutInflater inflater = activityInstance.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.view_loading, null);
        mAlertDialog.setView(dialoglayout);
        mAlertDialog.show();
        // After 2000 ms this dismisses the dialog shown here, even if a later ShowLoader call has
        // replaced mAlertDialog since.
        final AlertDialog dialog = mAlertDialog;
        final Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Dismisses only the dialog from the latest ShowLoader; an earlier one still showing is left
     * to its own timer.
     */
    public void HideLoader() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Posting through runOnUiThread lets callers on any thread use it; the toast uses the
     * application context rather than the activity.
     */
    public void ToastMessage(String message) {

        activityInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activityInstance.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a debug summary and opens an email chooser addressed to emailAddress. Memory figures
     * use integer division by 1024*1024, so 3,221,225,472 available bytes give 3072 and any
     * fraction is dropped.
     */
    public void ContactUS(String subject, String emailAddress) {
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) activityInstance.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            long availableMegs = mi.availMem / (1024 * 1024);

            long totalMegs = 0;

            // totalMem exists only from API 16, so below that totalMegs stays 0 and the Total
            // Space line is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                totalMegs = mi.totalMem / (1024 * 1024);
            }

            String info = "\nDebug-info:";
            info += "\n - Device Model: " + Build.MANUFACTURER;
            info += "  Name: " + Build.MODEL + " (" + Build.PRODUCT + ")";
            info += "\n - Operating System: " + Build.VERSION.SDK_INT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                info += "\n - Total Space: " + String.valueOf(totalMegs);
            }
            info += "\n - Free Space: " + String.valueOf(availableMegs);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/email");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, info);
            // The chooser lets the user pick the mail app; if none can handle the intent, the
            // exception is swallowed by the catch below.
            activityInstance.startActivity(Intent.createChooser(i, "Send email..."));

        } catch (Exception ex) {

        }
    }

    public void OpenGoogleAdsSettings() {
        try {
            // Targets an action handled by Google Play services; on devices without a handler, the
            // exception is swallowed.
            Intent intent = new Intent("com.google.android.gms.settings.ADS_PRIVACY");
            activityInstance.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    /**
     * Opens this app's system details page. The request codes 2000, 2001 and 2002 are the only
     * difference between this method and the next two, and let the activity's onActivityResult
     * tell which one returned.
     */
    public void OpenSettingsExternalStorage() {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activityInstance.getPackageName()));
        activityInstance.startActivityForResult(i, 2000);
    }

    public void OpenSettingsMicrophone() {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activityInstance.getPackageName()));
        activityInstance.startActivityForResult(i, 2001);
    }

    public void OpenSettingsCamera() {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activityInstance.getPackageName()));
        activityInstance.startActivityForResult(i, 2002);
    }

    /**
     * Does nothing when the package has no launch intent; otherwise it starts that app in a new
     * task and finishes the current activity.
     */
    public void StartNewActivity(String packageName) {
        Intent launchIntent = activityInstance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityInstance.startActivity(launchIntent);
            activityInstance.finish();
        }
    }

    /**
     * URL-decodes as UTF-8, turning '+' into a space and %XX escapes into characters, so "a+b%21"
     * becomes "a b!". Malformed input, such as a lone "%", is logged and returned unchanged.
     */
    public String EmojiDecoder(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception ex) {
            Log.i("Unity", "URLDecoder Greska " + ex.toString());
            return s;
        }
    }

}
