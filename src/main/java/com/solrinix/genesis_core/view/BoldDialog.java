/*
 * Builds a title-less dialog from R.layout.dialog with a transparent window background. The dialog
 * sits where the gravity flags passed in place it, and touches outside it do not dismiss it.
 */
package com.solrinix.genesis_core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.solrinix.genesis_core.R;

public class BoldDialog extends Dialog {

    public BoldDialog(Context context, int pos) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);

        Window window = getWindow();
        setCanceledOnTouchOutside(false);

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(pos);
    }
}
