/*
 * Text view that turns its own HTML text into plain text with clickable, colored links.
 * applyHtmlLinks() parses the current text, copies only the characters, and re-adds each link
 * range as a CustomClickableSpan that forwards the URL to the supplied listener. The inner span
 * reads the link color from the view's resources.
 */
package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.lanrovan.android.bbs.sdk.R;

public class AtTextView extends AppCompatTextView {
    public AtTextView(Context context) {
        super(context);
    }

    /**
     * The current text must be HTML source; only link ranges survive, so other formatting such as
     * bold is dropped because the builder starts from plain characters.
     */
    void applyHtmlLinks(OnClickableSpanClickListener clickableSpanClickListener) {
        // 开启链接的可点击功能
        setMovementMethod(LinkMovementMethod.getInstance());

        String text = getText().toString();
        Spanned htmlSpanned = Html.fromHtml(text);

        // The plain string has the same characters as the parsed Spanned, so the link start and
        // end offsets can be reused on it unchanged.
        SpannableStringBuilder currentStringBuilder = new SpannableStringBuilder(htmlSpanned.toString());
        URLSpan[] spans = htmlSpanned.getSpans(0, htmlSpanned.length(), URLSpan.class);

        for (URLSpan urlSpan : spans) {
            // 给每个子 URLSpan 设置属性
            currentStringBuilder.setSpan(new CustomClickableSpan(clickableSpanClickListener, urlSpan.getURL()),
                    htmlSpanned.getSpanStart(urlSpan),
                    htmlSpanned.getSpanEnd(urlSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 在 Textview 中设置最终带有逻辑的文字
        setText(currentStringBuilder);
    }

    interface OnClickableSpanClickListener {
        void onUrlClick(String url);
    }

    /**
     * Non-static inner class, because updateDrawState needs the enclosing view's context for the
     * color.
     */
    class CustomClickableSpan extends ClickableSpan {
        private OnClickableSpanClickListener listener;
        private String url;

        CustomClickableSpan(OnClickableSpanClickListener listener, String url) {
            this.listener = listener;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // Each click hands the link's URL to the listener given to applyHtmlLinks().
            listener.onUrlClick(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.bbs_clickable_text_color));
            ds.setUnderlineText(false);  // 去除超链接的下划线
        }
    }
}
