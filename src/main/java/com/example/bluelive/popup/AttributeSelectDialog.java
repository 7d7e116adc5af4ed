package com.example.bluelive.popup;

import android.content.Context;

/**
 * The attribute picker: RegisterLikeDialog's chips used with setData(list, true), one pick.
 */
public class AttributeSelectDialog extends RegisterLikeDialog {

    public interface onClickback extends RegisterLikeDialog.onClickback {
    }

    public AttributeSelectDialog(Context context) {
        super(context);
    }
}
