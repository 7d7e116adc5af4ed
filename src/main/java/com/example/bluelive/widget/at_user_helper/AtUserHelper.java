package com.example.bluelive.widget.at_user_helper;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "@user" mentions in an editor. A chosen member is written as "@nickname " and covered by an
 * {@link AtSpan} carrying the member id, so the publisher can collect the ids; the span is deleted
 * as a whole and the cursor cannot sit inside it. Shown text (without spans) gets its "@word" parts
 * turned into links. AtLabelHelper does the same for "#label" with tag ids.
 */
public class AtUserHelper {

    public interface OnLinkClick {
        void onClick(String text);
    }

    /** Colours the mention and remembers its mark, id and exact text. */
    public static class AtSpan extends ForegroundColorSpan {
        final char mark;
        final String id;
        final String text;

        AtSpan(int color, char mark, String id, String text) {
            super(color);
            this.mark = mark;
            this.id = id;
            this.text = text;
        }
    }

    public static Editable toAtUser(Editable editable) {
        return toAt(editable, '@');
    }

    public static String getUserIds(Editable editable) {
        return getIds(editable, '@');
    }

    public static CharSequence parseAtUserLink(CharSequence text, int color, OnLinkClick callback) {
        return parseLink(text, color, callback, '@');
    }

    public static void addSelectionChangeListener(SelectionEditText editText) {
        addSelectionListener(editText, '@');
    }

    public static void appendChooseUser(EditText editText, String name, String id, TextWatcher watcher, int color) {
        appendChoose(editText, name, id, watcher, color, '@');
    }

    public static void isRemoveAt(EditText editText, TextWatcher watcher, SpannableStringBuilder beforeText,
                                  SpannableStringBuilder afterText, Editable editable, int beforeStart, int beforeEnd) {
        isRemove(editText, watcher, beforeText, editable, '@');
    }

    static AtSpan[] spans(Spanned text, char mark) {
        AtSpan[] all = text.getSpans(0, text.length(), AtSpan.class);
        AtSpan[] mine = new AtSpan[all.length];
        int n = 0;
        for (AtSpan s : all) if (s.mark == mark) mine[n++] = s;
        mine = Arrays.copyOf(mine, n);
        Arrays.sort(mine, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return mine;
    }

    /** Keeps the mentions whose text is still intact; edited ones become plain text. */
    static Editable toAt(Editable editable, char mark) {
        if (editable == null) return null;
        for (AtSpan s : spans(editable, mark)) {
            int a = editable.getSpanStart(s), b = editable.getSpanEnd(s);
            if (!editable.subSequence(a, b).toString().equals(s.text)) editable.removeSpan(s);
        }
        return editable;
    }

    static String getIds(Editable editable, char mark) {
        if (editable == null) return "";
        StringBuilder ids = new StringBuilder();
        for (AtSpan s : spans(editable, mark)) {
            if (ids.length() > 0) ids.append(',');
            ids.append(s.id);
        }
        return ids.toString();
    }

    static CharSequence parseLink(CharSequence text, final int color, final OnLinkClick callback, char mark) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        Matcher m = Pattern.compile(Pattern.quote(String.valueOf(mark)) + "[^\\s@#]+").matcher(sb);
        while (m.find()) {
            final String word = m.group().substring(1);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) callback.onClick(word);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /** Moves a cursor end that falls inside a mention to the nearer edge of it. */
    static void addSelectionListener(final SelectionEditText editText, final char mark) {
        editText.addOnSelectionChangeListener((selStart, selEnd) -> {
            Editable text = editText.getText();
            if (text == null) return;
            int s = selStart, e = selEnd;
            for (AtSpan span : spans(text, mark)) {
                int a = text.getSpanStart(span), b = text.getSpanEnd(span);
                if (s > a && s < b) s = s - a < b - s ? a : b;
                if (e > a && e < b) e = e - a < b - e ? a : b;
            }
            if (s != selStart || e != selEnd) editText.setSelection(Math.min(s, e), Math.max(s, e));
        });
    }

    /** The caller has just appended the mark; the mark plus "name " becomes one mention. */
    static void appendChoose(EditText editText, String name, String id, TextWatcher watcher, int color, char mark) {
        Editable text = editText.getText();
        editText.removeTextChangedListener(watcher);
        int start = text.length();
        if (start > 0 && text.charAt(start - 1) == mark) start--;
        text.append(name.endsWith(" ") ? name : name + " ");
        String spanText = text.subSequence(start, text.length()).toString();
        text.setSpan(new AtSpan(color, mark, id, spanText), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.addTextChangedListener(watcher);
        editText.setSelection(text.length());
    }

    /** A mention whose text was changed is deleted whole on a deletion, else made plain text. */
    static void isRemove(EditText editText, TextWatcher watcher, SpannableStringBuilder beforeText, Editable editable, char mark) {
        boolean deleted = beforeText != null && editable.length() < beforeText.length();
        for (AtSpan s : spans(editable, mark)) {
            int a = editable.getSpanStart(s), b = editable.getSpanEnd(s);
            if (a < 0 || editable.subSequence(a, b).toString().equals(s.text)) continue;
            editable.removeSpan(s);
            if (deleted && b > a) {
                editText.removeTextChangedListener(watcher);
                editable.delete(a, b);
                editText.addTextChangedListener(watcher);
            }
        }
    }
}
