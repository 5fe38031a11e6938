/*
 * Stand-in for SweetAlertDialog (not served by any registry): a platform AlertDialog with title,
 * text, and confirm and cancel buttons that call their OnSweetClickListener.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SweetAlertDialog extends AlertDialog {
    public static final int ERROR_TYPE = 1;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * The alert type is ignored, so no error icon is drawn, unlike SweetAlertDialog, which shows
     * the type's icon.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    private String confirmText = "OK";
    private String cancelText;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public void show() {
        setButton(BUTTON_POSITIVE, confirmText, buttonListener(confirmListener));
        if (cancelText != null) setButton(BUTTON_NEGATIVE, cancelText, buttonListener(cancelListener));
        super.show();
    }

    private DialogInterface.OnClickListener buttonListener(final OnSweetClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onClick(SweetAlertDialog.this);
            }
        };
    }
}
