package com.lordenix.zhihuikangyuancommunity.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * EcgDialog with a text field under the message; the button callbacks read it with getText().
 */
public class EcgDialogET extends EcgDialog {
    protected EditText edit_text;

    protected EcgDialogET(Context context) {
        super(context);
        edit_text = (EditText) findViewById(R.id.edit_text);
        edit_text.setVisibility(View.VISIBLE);
    }

    public static EcgDialogET build(Context context) {
        return new EcgDialogET(context);
    }

    public EcgDialogET hint(String hint) {
        edit_text.setHint(hint);
        return this;
    }

    public String getText() {
        return edit_text.getText().toString();
    }
}
