/*
 * The constructor inflates base_ecg_dialog, looks up its views and sends both buttons' clicks to
 * onClick. Each chained setter fills one view, makes it visible and returns this, so a caller
 * builds the dialog in one expression before show(). onClick tells the buttons apart by their
 * tags, runs the matching callback, and then dismisses or cancels the dialog. Either way the
 * dismiss listener set by onDismiss runs afterwards.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Chainable message dialog created through build(): a title, a message, an optional download
 * progress bar and up to two buttons. Every part stays hidden until its setter is called. The
 * positive button dismisses and the negative button cancels the dialog after running its
 * callback. Touches outside and Back do not close it.
 */
public class EcgDialog extends Dialog implements View.OnClickListener {
    protected TextView tv_title;
    protected TextView tv_content;
    protected TextView tv_progress_percent;
    protected ProgressBar progress_bar;
    protected TextView tv_positive;
    protected TextView tv_negative;

    protected SingleButtonCallback onPositiveCallback;
    protected SingleButtonCallback onNegativeCallback;
    protected SingleButtonCallback onDismissCallback;

    protected EcgDialog(Context context) {
        // The dialog uses the MyEcgDialogStyle theme.
        super(context, R.style.MyEcgDialogStyle);
        setContentView(R.layout.base_ecg_dialog);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_progress_percent = (TextView) findViewById(R.id.tv_progress_percent);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_positive = (TextView) findViewById(R.id.tv_positive);
        tv_negative = (TextView) findViewById(R.id.tv_negative);

        // onClick reads these tags back to tell the two buttons apart.
        tv_positive.setTag(EcgDialogAction.POSITIVE);
        tv_negative.setTag(EcgDialogAction.NEGATIVE);
        tv_positive.setOnClickListener(this);
        tv_negative.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the event before the dialog's own Back handling. Both
                // the press and the release of a single Back have a repeat count of 0, so neither
                // one reaches it.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    /**
     * The constructor is protected, so code outside this package and its subclasses obtain a
     * dialog here.
     */
    public static EcgDialog build(Context context) {
        return new EcgDialog(context);
    }

    public EcgDialog title(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resource-id overloads resolve the string and delegate, so the visibility rule lives in the
     * String version only.
     */
    public EcgDialog title(int title) {
        return title(getContext().getString(title));
    }

    public EcgDialog content(String content) {
        tv_content.setText(content);
        tv_content.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgDialog content(int content) {
        return content(getContext().getString(content));
    }

    /**
     * Same as content(String), aligned left for longer multi-line text.
     */
    public EcgDialog contentLeft(String content) {
        // The gravity stays for any later content call on the same dialog.
        tv_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return content(content);
    }

    public EcgDialog positiveText(String positiveText) {
        tv_positive.setText(positiveText);
        tv_positive.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgDialog positiveText(int positiveText) {
        return positiveText(getContext().getString(positiveText));
    }

    public EcgDialog negativeText(String negativeText) {
        tv_negative.setText(negativeText);
        tv_negative.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgDialog negativeText(int negativeText) {
        return negativeText(getContext().getString(negativeText));
    }

    /** Shows the progress bar at the given percent (0-100). */
    public EcgDialog progressPercent(int percent) {
        progress_bar.setProgress(percent);
        progress_bar.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows the text beside the progress bar, e.g. "35%". */
    public EcgDialog progressPercentText(String text) {
        tv_progress_percent.setText(text);
        tv_progress_percent.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A null callback is allowed: the button still closes the dialog.
     */
    public EcgDialog onPositive(SingleButtonCallback onPositiveCallback) {
        this.onPositiveCallback = onPositiveCallback;
        return this;
    }

    public EcgDialog onNegative(SingleButtonCallback onNegativeCallback) {
        this.onNegativeCallback = onNegativeCallback;
        return this;
    }

    /**
     * Runs whenever the dialog closes, by a button or by dismiss()/cancel().
     */
    public EcgDialog onDismiss(SingleButtonCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
        // This replaces any other dismiss listener on the dialog. The field is read when the
        // listener fires, so a later onDismiss call swaps the callback. The action passed is
        // DISMISS.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (EcgDialog.this.onDismissCallback != null) {
                    EcgDialog.this.onDismissCallback.onClick(EcgDialog.this, EcgDialogAction.DISMISS);
                }
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in the constructor reach here, and their tags say which
        // one it is.
        EcgDialogAction which = (EcgDialogAction) v.getTag();
        if (which == EcgDialogAction.POSITIVE) {
            if (onPositiveCallback != null) {
                // The callback runs while the dialog is still showing, before it is closed.
                onPositiveCallback.onClick(this, which);
            }
            dismiss();
        } else if (which == EcgDialogAction.NEGATIVE) {
            if (onNegativeCallback != null) {
                onNegativeCallback.onClick(this, which);
            }
            // Dialog.cancel also calls any cancel listener and then goes through dismiss(), so the
            // guard below applies here too.
            cancel();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing. This covers a callback that has
        // already closed the dialog, as well as a repeated call.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Used for both button taps and the DISMISS notice from onDismiss.
     */
    public interface SingleButtonCallback {
        void onClick(EcgDialog dialog, EcgDialogAction which);
    }
}
