/*
 * Runs the whole plug-in set in one pass. The activity is created and the looper idled, then the
 * activity is published to UnityPlayer.currentActivity and MiscellaneousLibrary before any plug-in
 * call. After that it confirms the alert dialog, prints the library's version, language, network
 * and decoding results, and loads a page in the web view. Nothing is asserted, so a failure shows
 * up only as an exception or odd output.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.mirinor.interfaces.CustomAlertInterface;
import com.mirinor.unityplugin.CustomAlertDialogAsHelper;
import com.mirinor.unityplugin.R;
import com.rentavik.mylibrary.MiscellaneousLibrary;
import com.unity3d.player.UnityPlayer;
import com.zenmetra.webview.ZenmetraWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does Unity's part, with Robolectric as the Android host: starts the app as Android does, then
 * calls the plug-ins as a Unity script would and prints what comes back.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Idled before reading the Flurry session so work queued during startup has run.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Flurry session active: " + FlurryAgent.isSessionActive());
        // Both holders are set before any plug-in is created, because the web view and the library
        // each read the activity from their own holder.
        UnityPlayer.currentActivity = activity;
        MiscellaneousLibrary.SetMyActivity(activity);

        CustomAlertDialogAsHelper dialog = CustomAlertDialogAsHelper.getInstance();
        dialog.Init(activity, new CustomAlertInterface() {
            @Override
            public void ConfirmClicked() {
                System.out.println("Dialog: confirm tapped");
            }

            @Override
            public void DeclineClicked() {
                System.out.println("Dialog: decline tapped");
            }
        });
        dialog.SetTexts("Quit the game?", "Yes", "No");
        dialog.ShowDialog();
        // Tapping the confirm text calls ConfirmClicked, which prints the confirm line.
        activity.findViewById(R.id.confirmation_txt).performClick();

        MiscellaneousLibrary library = MiscellaneousLibrary.getInstance();
        System.out.println("Version: " + library.GetCurrentVersionCode() + " / " + library.GetCurrentVersionName());
        System.out.println("Language: " + library.ReturnDeviceLocalizationTwoLetterCode()
                + " / " + library.ReturnDeviceLocalizationFullNameOnSerbianOldGames());
        System.out.println("Network available: " + library.IsNetworkAvailable());
        // Mixes form-encoded spaces, an escaped punctuation mark and a multi-byte escape sequence
        // in one input.
        System.out.println("EmojiDecoder: " + library.EmojiDecoder("Hello+world%21+%F0%9F%98%80"));

        ZenmetraWebView webView = new ZenmetraWebView();
        webView.loadUrl("https://example.com/");
        // Read straight after loadUrl with no looper idling, so it shows the state at load time
        // rather than the result of a finished page.
        System.out.println("Web page error: \"" + webView.getWebpageError() + "\"");
    }
}
