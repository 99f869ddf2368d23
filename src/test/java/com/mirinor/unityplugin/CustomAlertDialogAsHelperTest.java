/*
 * Drives the singleton dialog helper through its whole lifecycle in one test. Init attaches a
 * hidden dialog view and wires the callback, SetTexts fills the three text views, ShowDialog and
 * HideDialog toggle visibility, and taps on the confirm and decline texts reach the callback. The
 * order matters because findViewById finds the views only once Init has added them to the
 * activity.
 */
package com.mirinor.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mirinor.customview.CustomDialogView;
import com.mirinor.interfaces.CustomAlertInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogAsHelperTest {

    @Test
    public void dialogShowsTextsAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends a tag, so the final list checks that each tap fires once and in
        // which order.
        List<String> clicks = new ArrayList<>();
        CustomAlertDialogAsHelper helper = CustomAlertDialogAsHelper.getInstance();

        helper.Init(activity, new CustomAlertInterface() {
            @Override
            public void ConfirmClicked() {
                clicks.add("confirm");
            }

            @Override
            public void DeclineClicked() {
                clicks.add("decline");
            }
        });
        CustomDialogView dialog = helper.customDialogView;
        // The view is already in the hierarchy but stays hidden until ShowDialog is called.
        assertTrue(dialog.getParent() != null);
        assertEquals(View.GONE, dialog.getVisibility());

        helper.SetTexts("Quit?", "Yes", "No");
        TextView title = activity.findViewById(R.id.dialog_title_txt);
        TextView confirm = activity.findViewById(R.id.confirmation_txt);
        TextView decline = activity.findViewById(R.id.decline_txt);
        assertEquals("Quit?", title.getText().toString());
        assertEquals("Yes", confirm.getText().toString());
        assertEquals("No", decline.getText().toString());

        helper.ShowDialog();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        confirm.performClick();
        decline.performClick();
        assertEquals(List.of("confirm", "decline"), clicks);

        helper.HideDialog();
        assertEquals(View.GONE, dialog.getVisibility());
    }
}
