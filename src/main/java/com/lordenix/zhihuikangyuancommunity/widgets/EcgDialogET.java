/*
 * Adds nothing to EcgDialog; its protected constructor is reachable from this package and from
 * subclasses.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.content.Context;

/**
 * An EcgDialog kind that EcgWaringDialog keeps by name.
 */
public class EcgDialogET extends EcgDialog {

    protected EcgDialogET(Context context) {
        super(context);
    }
}
