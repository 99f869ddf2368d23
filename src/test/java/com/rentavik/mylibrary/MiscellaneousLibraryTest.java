/*
 * Exercises each helper of the MiscellaneousLibrary singleton against a Robolectric activity.
 * Intents the library starts are read back from the activity shadow, system services are preset or
 * queried through their shadows, and toasts and dialogs are checked after the main looper runs.
 * Before each test, setUp registers a fresh activity with SetMyActivity and then calls
 * getInstance. tearDown restores the default locale, which the language test changes.
 */
package com.rentavik.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MiscellaneousLibraryTest {

    /** Robolectric has no shadow for moveTaskToBack, so this activity records the call. */
    public static class RecordingActivity extends Activity {
        /**
         * Boolean rather than boolean, so null means the method was never called, which differs
         * from a call with false.
         */
        Boolean movedTaskToBack;

        @Override
        public boolean moveTaskToBack(boolean nonRoot) {
            movedTaskToBack = nonRoot;
            // Reports success without moving the task, so the test only checks the argument
            // received.
            return true;
        }
    }

    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can put it
     * back.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private RecordingActivity activity;
    private MiscellaneousLibrary library;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        // Registered first, so every library call in a test acts on that test's activity.
        MiscellaneousLibrary.SetMyActivity(activity);
        library = MiscellaneousLibrary.getInstance();
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void moveAppToBackground() {
        // The test expects moveTaskToBack(true) for an empty argument.
        library.MoveAppToBackground("");
        assertEquals(Boolean.TRUE, activity.movedTaskToBack);
    }

    @Test
    public void settingsScreens() {
        ShadowActivity shadow = shadowOf(activity);
        library.OpenWiFiSettings("");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        library.OpenGoogleAdsSettings();
        assertEquals("com.google.android.gms.settings.ADS_PRIVACY", shadow.getNextStartedActivity().getAction());

        library.OpenSettingsExternalStorage();
        // Storage, microphone and camera each open the app details screen for a result, with
        // request codes 2000, 2001 and 2002. The shadow hands them back in the order they were
        // started.
        assertAppDetailsForResult(shadow.getNextStartedActivityForResult(), 2000);
        library.OpenSettingsMicrophone();
        assertAppDetailsForResult(shadow.getNextStartedActivityForResult(), 2001);
        library.OpenSettingsCamera();
        assertAppDetailsForResult(shadow.getNextStartedActivityForResult(), 2002);
    }

    private static void assertAppDetailsForResult(ShadowActivity.IntentForResult started, int requestCode) {
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The expected data is a fixed "package:" URI string, compared as text.
        assertEquals("package:com.renridor.shootergames", started.intent.getDataString());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void copyTextToClipboard() {
        library.CopyTextToClipboard("device 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("device 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Idling the main looper runs queued work, so the confirmation toast is visible to
        // ShadowToast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isPackageInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        // Registers a fake package so the lookup can find it. An unregistered name must yield
        // false.
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(library.IsPackageInstalled("com.example.other"));
        assertFalse(library.IsPackageInstalled("com.example.missing"));
    }

    @Test
    public void versionFromManifest() {
        // Expected values are tied to the version declared for the app under test, so changing
        // that version breaks these assertions.
        assertEquals(9, library.GetCurrentVersionCode());
        assertEquals("1.0.5", library.GetCurrentVersionName());
    }

    @Test
    public void isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports an active network by default. Clearing the active network info makes
        // the check return false.
        assertTrue(library.IsNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(library.IsNetworkAvailable());
    }

    @Test
    public void returnVolumeLevel() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to 7 with no flags, and the library is expected to report that
        // stream's volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        assertEquals(7, library.ReturnVolumeLevel());
    }

    @Test
    public void deviceLanguage() {
        Locale.setDefault(new Locale("sr"));
        assertEquals("sr", library.ReturnDeviceLocalizationTwoLetterCode());
        // "fil" is expected to come back as "en", so not every default language is passed through
        // as it stands.
        Locale.setDefault(new Locale("fil"));
        assertEquals("en", library.ReturnDeviceLocalizationTwoLetterCode());

        // The full name follows the activity's resources, not Locale.getDefault. It reads English
        // even under an "sr" default locale, and only after the qualifiers switch to "sr" and a
        // new activity is registered does it read Serbian.
        assertEquals("English", library.ReturnDeviceLocalizationFullNameOnSerbianOldGames());
        RuntimeEnvironment.setQualifiers("sr");
        MiscellaneousLibrary.SetMyActivity(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("Serbian", library.ReturnDeviceLocalizationFullNameOnSerbianOldGames());
    }

    @Test
    public void loaderShowsAndHides() {
        library.HideLoader(); // before any ShowLoader: nothing to hide, no failure

        library.ShowLoader();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait...", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(shadowOf(dialog).getView() instanceof ProgressBar);
        // The loader closes itself after 2000 ms: at 1999 ms it is still showing, and one more
        // millisecond hides it.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());

        library.ShowLoader();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // HideLoader closes the dialog at once, without waiting for the timer.
        library.HideLoader();
        assertFalse(dialog.isShowing());

        library.ShowLoader(); // shown again before the first timer fires: both go after 2 s
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        library.ShowLoader();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(first.isShowing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void toastMessage() {
        library.ToastMessage("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUs() {
        library.ContactUS("Help", "support@example.com");
        // The send intent comes wrapped in a chooser, so the mail fields are read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("support@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Help", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body is expected to carry a debug block that includes the device model.
        assertTrue(text.contains("Debug-info:"));
        assertTrue(text.contains(Build.MODEL));
    }

    @Test
    public void startNewActivity() {
        ComponentName launcher = new ComponentName("com.example.game", "com.example.game.Main");
        // Registers a launchable main activity for one package so the launch lookup can resolve
        // it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        // An unknown package starts nothing and leaves the current activity running.
        library.StartNewActivity("com.example.missing");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        library.StartNewActivity("com.example.game");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking checks only these two flags and allows others. After launching, the calling
        // activity is expected to be finishing.
        assertEquals(flags, started.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emojiDecoder() {
        // "+" becomes a space and "%21" becomes "!". "100%" ends in an incomplete escape and is
        // expected back unchanged rather than causing a failure.
        assertEquals("a b!", library.EmojiDecoder("a+b%21"));
        assertEquals("100%", library.EmojiDecoder("100%"));
    }
}
