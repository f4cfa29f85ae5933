/*
 * Dialog that inflates result_popup with the dialog style, fades in with alpha_in and wires its
 * close button to TipsClickListener.
 */
package com.dradato.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dradato.net.R;

public class TipsDialog extends Dialog {
    /**
     * Mirrors the flag passed to setCancelable, because TipsClickListener reads it to decide
     * whether the close button works. It starts as true, matching Dialog's default.
     */
    boolean cancelable = true;

    public TipsDialog(Context context) {
        super(context, R.style.dialog);
        initView();
    }

    private void initView(){
        View contentView = View.inflate(getContext(),R.layout.result_popup,null);
        setContentView(contentView);
        Button closeBtn = (Button)contentView.findViewById(R.id.title_left_button);
        closeBtn.setOnClickListener(new TipsClickListener(this));
        Window window = getWindow();
        window.setWindowAnimations(R.anim.alpha_in);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void show() {
        super.show();
    }
}
