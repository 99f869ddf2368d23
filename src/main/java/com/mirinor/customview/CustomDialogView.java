/*
 * A full-size panel that inflates custom_dialog_layout into itself and forwards taps on its
 * confirm and decline texts to a CustomDialogViewInterface. The constructor inflates and wires
 * everything, so SetText can be called as soon as the view exists. The listener field is read at
 * tap time, so one passed later through the setter takes over from the next tap.
 */
package com.mirinor.customview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinor.unityplugin.R;

public class CustomDialogView extends RelativeLayout {

    Context context;

    public void setCustomDialogViewInterface(CustomDialogViewInterface customDialogViewInterface) {
        this.customDialogViewInterface = customDialogViewInterface;
    }

    CustomDialogViewInterface customDialogViewInterface;

    TextView titleTxt;
    TextView confirmTxt;
    TextView declineTxt;

    public CustomDialogView(Context context, CustomDialogViewInterface customDialogViewInterface) {
        super(context);
        this.context = context;
        this.customDialogViewInterface = customDialogViewInterface;
        init();
    }

    public void SetText(String title, String confirmText, String declineText) {
        titleTxt.setText(title);
        confirmTxt.setText(confirmText);
        declineTxt.setText(declineText);
    }

    public interface CustomDialogViewInterface {
        void confirmClicked();

        void declineClicked();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * RelativeLayout, so the findViewById calls below search the views just added.
     */
    private void init() {
        View v = inflate(context, R.layout.custom_dialog_layout, this);
        titleTxt = v.findViewById(R.id.dialog_title_txt);
        confirmTxt = v.findViewById(R.id.confirmation_txt);
        declineTxt = v.findViewById(R.id.decline_txt);

        confirmTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogViewInterface.confirmClicked();
            }
        });
        declineTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogViewInterface.declineClicked();
            }
        });
    }
}
