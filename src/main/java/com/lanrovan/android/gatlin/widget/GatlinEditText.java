/*
 * Extends EditText so that link spans behave as single units. insertSpan places a link at the
 * caret. Unless spanSelectable is set, the caret cannot rest inside a link, and backspace right
 * after a link removes the whole link. getTextWithLabel writes links out as [url=...]label[/url]
 * markup, and convertLabelsToSpans turns that markup back into spans. Every rebuild goes through
 * splitText, which copies the plain text on each side of a point and re-attaches only the spans
 * lying wholly on one side, and then ends in setText.
 */
package com.lanrovan.android.gatlin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lanrovan.android.gatlin.span.GatlinURLSpan;
import com.lanrovan.android.gatlin.utils.GatlinViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatlinEditText extends EditText implements IGatlinEditText {

    /**
     * False by default, which turns on both the caret guard and whole-link deletion.
     */
    private boolean spanSelectable;

    private DeleteEventListener deleteEventListener;

    /**
     * The last accepted selection, restored when a caret move lands strictly inside a link.
     */
    private int lastSelectionStart;
    private int lastSelectionEnd;

    public GatlinEditText(Context context) {
        super(context);

        initListeners();
    }

    private void initListeners() {

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Editable editable = getText();
                int len = getText().length();

                Object[] spans = editable.getSpans(0, len, GatlinURLSpan.class);
                for (Object span : spans) {
                    int spanStart = getText().getSpanStart(span);
                    int spanEnd = getText().getSpanEnd(span);
                    // An edit beginning strictly inside a link strips the span but keeps its
                    // characters. For a link over 3..8, an edit at 5 unlinks it, while edits at 3
                    // or 8 leave it.
                    if (start > spanStart && start < spanEnd) {
                        getText().removeSpan(span);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Deleting right after a link removes the whole link at once
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Notified on every DEL key-down, before any link removal and whether or not
                // spanSelectable is set.
                if (deleteEventListener != null) {
                    deleteEventListener.onDelete(getSelectionStart(), getSelectionEnd());
                }

                if (spanSelectable == false) {
                    Object[] spans = getText().getSpans(0, getText().length(), GatlinURLSpan.class);
                    for (Object span : spans) {
                        int spanStart = getText().getSpanStart(span);
                        int spanEnd = getText().getSpanEnd(span);
                        if (getSelectionStart() == getSelectionEnd()) {
                            // Only a collapsed caret exactly at a link's end triggers removal. For
                            // a link over 3..8 with the caret at 8, characters 3..8 go and the
                            // caret moves to 3. Returning true consumes the key so no further
                            // character is deleted.
                            if (getSelectionStart() == spanEnd) {
                                deleteSpan((GatlinURLSpan) span);
                                setSelection(spanStart);
                                return true;
                            }
                        }
                    }
                }

            }
            return false;
        });

    }

    /**
     * Rejoins the text before and after the link, dropping its characters. setText resets the
     * caret, so the caller sets the selection afterwards.
     */
    private void deleteSpan(GatlinURLSpan span) {
        SpannableStringBuilder replace = new SpannableStringBuilder();
        int lenght = getText().getSpanEnd(span) - getText().getSpanStart(span);
        Editable[] editables = splitText(getText().getSpanStart(span), lenght);
        replace.append(editables[0]);
        replace.append(editables[1]);

        setText(replace);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (spanSelectable == false) {
            if (selStart == selEnd) {
                Editable editable = getText();
                int len = getText().length();

                Object[] spans = editable.getSpans(0, len, GatlinURLSpan.class);
                for (Object span : spans) {
                    int spanStart = getText().getSpanStart(span);
                    int spanEnd = getText().getSpanEnd(span);
                    // Only a collapsed caret is checked, and only strictly between a link's ends.
                    // A selection range may still cover part of a link.
                    if (selStart < spanEnd && selStart > spanStart) {
                        setSelection(lastSelectionStart, lastSelectionEnd);
                        return;
                    }
                }
            }

            // Recorded only for accepted positions, so a rejected move can restore it.
            lastSelectionStart = selStart;
            lastSelectionEnd = selEnd;
        }

    }

    public void setSpanSelectable(boolean selectable) {
        spanSelectable = selectable;
    }

    public void setDeleteEventListener(DeleteEventListener deleteEventListener) {
        this.deleteEventListener = deleteEventListener;
    }

    public void setCursorDrawable(int drawable) {
        GatlinViewUtils.setCursorDrawable(this, drawable);
    }

    /**
     * Inserts at the selection end without replacing any selected text. With "abcd" and the caret
     * at 2, inserting "xy" gives "abxycd" with the caret at 4. A link that straddles the caret is
     * lost in the split.
     */
    public void insertSpan(String url, String text) {
        SpannableString spannableString = new SpannableString(text);
        GatlinURLSpan span = new GatlinURLSpan(url);
        spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int selection = this.getSelectionEnd();

        Editable[] editables = splitText(selection);
        spannableStringBuilder.append(editables[0]).append(spannableString).append(editables[1]);
        setText(spannableStringBuilder);
        setSelection(selection + text.length());
    }

    /**
     * index must lie in 0..length, or substring throws. Only characters are copied. Links ending
     * at or before index are reattached to the first half, and those starting at or after it are
     * shifted by index into the second half. For example, a link over 6..9 split at 4 becomes 2..5
     * in the second half.
     */
    public Editable[] splitText(int index) {
        Editable[] splitedText = new Editable[]{
                new SpannableStringBuilder(),
                new SpannableStringBuilder()
        };
        splitedText[0].append(getText().toString().substring(0, index));
        splitedText[1].append(getText().toString().substring(index, getText().toString().length()));

        // Span copying runs only when the current text is a SpannableStringBuilder; otherwise both
        // halves are plain.
        if (getText() instanceof SpannableStringBuilder) {
            Object[] spans = getText().getSpans(0, getText().length(), GatlinURLSpan.class);
            for (Object span : spans) {
                int start = this.getText().getSpanStart(span);
                int end = this.getText().getSpanEnd(span);
                if (index > start && index >= end) {
                    splitedText[0].setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (index <= start && index < end) {
                    splitedText[1].setSpan(span, start - index, end - index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

        }

        return splitedText;
    }

    /**
     * Like splitText(int), but the deleteLenght characters after index are dropped. A span lying
     * inside that gap matches neither test and is discarded. With index 3 and length 5, a link
     * over 10..14 becomes 2..6 in the second half.
     */
    public Editable[] splitText(int index, int deleteLenght) {
        Editable[] splitedText = new Editable[]{
                new SpannableStringBuilder(),
                new SpannableStringBuilder()
        };
        splitedText[0].append(getText().toString().substring(0, index));
        splitedText[1].append(getText().toString().substring(index + deleteLenght, getText().toString().length()));

        if (getText() instanceof SpannableStringBuilder) {
            Object[] spans = getText().getSpans(0, getText().length(), GatlinURLSpan.class);
            for (Object span : spans) {
                int start = this.getText().getSpanStart(span);
                int end = this.getText().getSpanEnd(span);
                if (index > start && index >= end) {
                    splitedText[0].setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (index + deleteLenght <= start && index + deleteLenght < end) {
                    splitedText[1].setSpan(span, start - (index + deleteLenght), end - (index + deleteLenght), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

        }

        return splitedText;
    }

    /**
     * Each link's characters become [url=URL]trimmed text[/url]. offset tracks how much earlier
     * replacements have shifted positions in sb relative to the unchanged getText(). A link "ab "
     * over 2..5 with URL u becomes a 15-character tag, adding 12 to offset. Offsets accumulate in
     * the order getSpans returns the links.
     */
    public String getTextWithLabel() {
        StringBuilder sb = new StringBuilder(getText().toString());
        Object[] labels = getText().getSpans(0, getText().length(), GatlinURLSpan.class);
        int offset = 0;
        for (Object span : labels) {
            int start = this.getText().getSpanStart(span);
            int end = this.getText().getSpanEnd(span);
            String str = getText().toString().substring(start, end);
            String reStr = String.format("[url=%s]%s[/url]", ((GatlinURLSpan) span).getURL(), str.trim());
            sb.replace(start + offset, end + offset, reStr);
            offset = offset + reStr.length() - str.length();
        }
        return sb.toString();
    }

    public String getTextWithLabelForBackup() {
        String result;
        // An empty field yields a fixed placeholder in place of "", which convertLabelsToSpans
        // recognizes and clears.
        if (getText().length() == 0) {
            result = "\u2206\u02da\u00ac\u02d9\u00a9\u02da\u03c0\u03c0\u03c0\u00ac\u00b5*^%$$^%GAasdf\u00a9\u00a9\u00ae\u0153\u00ae\u02d9\u02d9\u02da\u00b5\u0153\u00ae\u222b\u0153";
        } else {
            result = getTextWithLabel();
        }
        return result;
    }

    public void convertLabelsToSpans() {
        String emptyPlaceholder = "\u2206\u02da\u00ac\u02d9\u00a9\u02da\u03c0\u03c0\u03c0\u00ac\u00b5*^%$$^%GAasdf\u00a9\u00a9\u00ae\u0153\u00ae\u02d9\u02d9\u02da\u00b5\u0153\u00ae\u222b\u0153";
        if (this.getText().toString().equals(emptyPlaceholder)) {
            this.setText("");
        } else {
            // Each pass converts the first remaining markup match, and the loop stops when a pass
            // converts nothing.
            while (convertNextLabel()) {
            }
        }
    }

    private boolean convertNextLabel() {
        String text = getText().toString();
        // The lazy .+? spans from the first "[url=" to the nearest "[/url]" after it.
        Pattern pattern = Pattern.compile("\\[url=.+?\\[/url\\]");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            String spantext = matcher.group();
            if (TextUtils.isEmpty(spantext)) {
                return false;
            }

            String url = null;

            // The URL runs from "[url=" up to the first "]", and the label from that "]" up to
            // "[/url]". For "[url=u]ab[/url]", url is "u" and label is "ab".
            Pattern pattern1 = Pattern.compile("(?<=\\[url=).+?(?=\\])");
            Matcher matcher1 = pattern1.matcher(spantext);
            if (matcher1.find()) {
                url = matcher1.group();
            }

            String label = null;
            Pattern pattern2 = Pattern.compile("(?<=\\]).+?(?=\\[/url\\])");
            Matcher matcher2 = pattern2.matcher(spantext);
            if (matcher2.find()) {
                label = matcher2.group();
            }

            // An empty URL or label returns false, which also ends conversion of any later markup.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(label)) {
                int start = text.indexOf(spantext);
                int end = start + spantext.length();
                // A trailing space is added inside the link, and getTextWithLabel trims it off
                // again, so round trips keep a single space.
                SpannableString spannableString = new SpannableString(label + " ");
                GatlinURLSpan span = new GatlinURLSpan(url);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Editable editable = getText();
                editable.replace(start, end, spannableString);
                setText(editable);
                return true;
            }
        }
        return false;
    }

}
