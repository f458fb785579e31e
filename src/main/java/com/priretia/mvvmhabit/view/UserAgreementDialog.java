package com.priretia.mvvmhabit.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priretia.mvvmhabit.R;

/** Asks the user to accept the user agreement, with a box to tick that it was read. */
public class UserAgreementDialog extends Dialog {
    private final CheckBox readAgree;
    private final TextView refuse;
    private final TextView agree;

    public UserAgreementDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_user_agreement);
        // The back key and outside touches do not close it, so the user must press a button.
        setCancelable(false);
        readAgree = findViewById(R.id.cb_read_agree);
        refuse = findViewById(R.id.tv_refuse);
        agree = findViewById(R.id.tv_agree);
    }

    /**
     * The buttons do not read the box themselves, so the listener asks here.
     */
    public boolean isReadAgree() {
        return readAgree.isChecked();
    }

    /** Sets the buttons' texts and shows the dialog; the listener hears true for refuse, false for agree. */
    public void refreshData(String refuseText, String agreeText, OnDialogDismiss listener) {
        refuse.setText(refuseText);
        agree.setText(agreeText);
        // The buttons do not dismiss the dialog; the listener must. A second call replaces both
        // listeners.
        refuse.setOnClickListener(v -> listener.onDismiss(true));
        agree.setOnClickListener(v -> listener.onDismiss(false));
        show();
    }

    public interface OnDialogDismiss {
        void onDismiss(boolean needRequestHttp);
    }
}
