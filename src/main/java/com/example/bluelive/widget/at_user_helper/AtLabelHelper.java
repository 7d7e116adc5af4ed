/*
 * Offers the same calls as AtUserHelper, but every call passes '#' as the mark, so labels get the
 * same span rules. Those helpers only see spans with the matching mark, so @ mentions and # labels
 * in one text do not touch each other.
 */
package com.example.bluelive.widget.at_user_helper;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * "#label" topics, with the tag id on each label; the same rules as {@link AtUserHelper}.
 */
public class AtLabelHelper {

    public static Editable toAtUser(Editable editable) {
        return AtUserHelper.toAt(editable, '#');
    }

    public static String getUserIds(Editable editable) {
        // Tag ids are comma-joined in text order, e.g. "12,40", and an empty string comes back
        // when there are none.
        return AtUserHelper.getIds(editable, '#');
    }

    public static CharSequence parseAtUserLink(CharSequence text, int color, AtUserHelper.OnLinkClick callback) {
        // Links each '#' followed by characters other than whitespace, '@' or '#'; "#旅行#美食" gives
        // two links, and a tap passes the word without '#', e.g. "旅行".
        return AtUserHelper.parseLink(text, color, callback, '#');
    }

    public static void addSelectionChangeListener(SelectionEditText editText) {
        AtUserHelper.addSelectionListener(editText, '#');
    }

    public static void appendChooseUser(EditText editText, String name, String id, TextWatcher watcher, int color) {
        AtUserHelper.appendChoose(editText, name, id, watcher, color, '#');
    }

    public static void isRemoveAt(EditText editText, TextWatcher watcher, SpannableStringBuilder beforeText,
                                  SpannableStringBuilder afterText, Editable editable, int beforeStart, int beforeEnd) {
        // The shared rule compares editable with beforeText: when the text got shorter, a label
        // whose text was changed is deleted whole; otherwise it becomes plain text.
        AtUserHelper.isRemove(editText, watcher, beforeText, editable, '#');
    }
}
