/*
 * Call setOriginalText after maxLines, padding and initWidth are set, since it copies maxLines
 * into foldedLines and measures the text once to decide foldable. render builds the shown text
 * from original, expanded and foldable, and each tap flips expanded and renders again. Suffix
 * colours and closeInNewLine are read during render, so changes to them show on the next render.
 */
package com.example.bluelive.utils.expand;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows its text within maxLines, ending in "...展开" when it is longer; a tap shows
 * the whole text followed by "收起" (on a new line if setCloseInNewLine(true)), another tap folds it.
 * initWidth gives the width used to measure before the view is laid out.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...", OPEN = "展开", CLOSE = "收起";
    private CharSequence original = "";
    private int initWidth, foldedLines = 1;
    /**
     * foldable is decided only in setOriginalText; a later width change does not update it.
     */
    private boolean hasAnimation, closeInNewLine, expanded, foldable;
    private int openSuffixColor = 0xFF2697D5, closeSuffixColor = 0xFF2697D5;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Text that fits within foldedLines ignores taps.
            if (!foldable) return;
            expanded = !expanded;
            render();
            if (hasAnimation) {
                // The re-rendered text fades from 0.3 to full alpha over 200 ms.
                setAlpha(0.3f);
                animate().alpha(1f).setDuration(200).start();
            }
        });
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public int getOpenSuffixColor() {
        return openSuffixColor;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public int getCloseSuffixColor() {
        return closeSuffixColor;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        original = text == null ? "" : text;
        // An unset maxLines (Integer.MAX_VALUE) folds to 1 line; maxLines 3 folds to 3.
        foldedLines = Math.max(1, getMaxLines() == Integer.MAX_VALUE ? 1 : getMaxLines());
        expanded = false;
        // Before layout, with no initWidth, getWidth() is 0, so width is not positive, foldable
        // stays false and the text is shown plain.
        int width = (initWidth > 0 ? initWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
        // Example: text that lays out in 5 lines with foldedLines 3 is foldable.
        foldable = width > 0 && layout(original, width).getLineCount() > foldedLines;
        render();
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void render() {
        if (!foldable) {
            setMaxLines(foldedLines);
            setText(original);
            return;
        }
        SpannableStringBuilder sb;
        if (expanded) {
            // Adds a newline or a space so 收起 sits on its own line or right after the text.
            sb = new SpannableStringBuilder(original).append(closeInNewLine ? "\n" : " ");
            suffix(sb, CLOSE, closeSuffixColor);
            setMaxLines(Integer.MAX_VALUE);
        } else {
            int width = (initWidth > 0 ? initWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
            StaticLayout full = layout(original, width);
            // Gives the character range of the last line that stays visible once folded.
            int start = full.getLineStart(foldedLines - 1), end = full.getLineEnd(foldedLines - 1);
            // The last visible line must leave room for "...展开", e.g. a 300 px width with a 60 px
            // suffix leaves 240 px.
            float room = width - getPaint().measureText(ELLIPSIS + OPEN);
            // Drops characters from the end of that line until it fits, including a trailing
            // newline that would push the ellipsis onto the next line.
            while (end > start && (original.charAt(end - 1) == '\n'
                    || getPaint().measureText(original, start, end) > room)) end--;
            // Everything before the last folded line is kept whole; only its tail is cut.
            sb = new SpannableStringBuilder(original.subSequence(0, end)).append(ELLIPSIS);
            suffix(sb, OPEN, openSuffixColor);
            setMaxLines(foldedLines);
        }
        setText(sb);
    }

    private static void suffix(SpannableStringBuilder sb, String word, int color) {
        int at = sb.length();
        sb.append(word);
        // EXCLUSIVE_EXCLUSIVE keeps the colour on the suffix word alone and off any text typed
        // right next to it.
        sb.setSpan(new ForegroundColorSpan(color), at, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
