/*
 * Consent view that shows the host app's name, a target's name and image, a title, a bulleted list
 * of granted contents and a line of protocol links. The styleType attribute chooses one of two
 * layouts at inflation, and both are read through the same view ids. setProtocolSubject fills
 * everything from a ProtocolSubject and hands the protocol list to showProtocols, which builds the
 * link text. Tapping a link forwards that protocol's url to the callback registered with
 * DJAuthSDKManager.
 */
package com.dj.android.authorize.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dj.android.authorize.DJAuthSDKManager;
import com.dj.android.authorize.R;
import com.dj.android.authorize.auth.ProtocolClickedCallback;
import com.dj.android.authorize.model.Protocol;
import com.dj.android.authorize.model.ProtocolSubject;
import com.dj.android.authorize.utils.AppUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;

import java.util.List;

/**
 * description: 授权组件
 */

public class DJAuthView extends FrameLayout {

    private TextView sourceText;
    private ImageView sourceImage;
    private TextView targetText;
    private ImageView targetImage;
    private TextView authTitle;
    private TextView authContent;
    private TextView protocolText;

    public DJAuthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public DJAuthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // 获取自定义属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DJAuthView);
        // styleType 1 selects the dialog sub-layout; 0, the default when the attribute is absent,
        // and any other value select the page sub-layout. The TypedArray is recycled right after
        // this single read.
        int mStyleType = ta.getInt(R.styleable.DJAuthView_styleType, 0);
        ta.recycle();

        int layout = R.layout.dj_auth_page_sub_view;
        if (mStyleType == 1) {
            layout = R.layout.dj_auth_dialog_sub_view;
        }

        LayoutInflater.from(getContext())
                .inflate(layout, this, true);
        sourceImage = findViewById(R.id.ImageSource);
        targetImage = findViewById(R.id.ImageTarget);
        sourceText = findViewById(R.id.TextSource);
        targetText = findViewById(R.id.TextTarget);
        authTitle = findViewById(R.id.TextAuthTitle);
        authContent = findViewById(R.id.TextAuthContent);
        protocolText = findViewById(R.id.TextProtocol);
    }

    public void setProtocolSubject(ProtocolSubject protocolSubject) {
        // A null subject leaves every view as it was.
        if (protocolSubject == null) {
            return;
        }

        // The source side always shows the host app's own name; only the target side comes from
        // the subject.
        String appName = AppUtil.getAppName(getContext());

        Glide.with(getContext())
                .load(protocolSubject.imageUrl)
                .a(R.drawable.dj_target_image)
                .into(targetImage);

        sourceText.setText(appName);
        targetText.setText(protocolSubject.targetName);

        authTitle.setText(
                getResources().getString(R.string.dj_protocol_title, protocolSubject.targetName));

        // Each item gets a "· " prefix and items are joined by CRLF, so ["a", "b"] becomes "·
        // a\r\n· b"; a null or empty list sets empty text.
        List<String> contents = protocolSubject.contents;
        StringBuilder builder = new StringBuilder();
        if (contents != null && !contents.isEmpty()) {
            for (String content : contents) {
                if (builder.length() > 0) {
                    builder.append("\r\n");
                }
                builder.append("· ").append(content);
            }
        }
        authContent.setText(builder.toString());

        // Protocols are filled last; with none, protocolText keeps whatever it showed before.
        showProtocols(protocolSubject.targetName, protocolSubject.protocols);
    }

    private void showProtocols(String targetName, List<Protocol> protocols) {
        if (protocols == null || protocols.isEmpty()) {
            return;
        }

        // The text is "同意" plus the target name, then each protocol name in 《》 separated by "、";
        // with target X and protocols A and B it reads "同意X《A》、《B》".
        StringBuilder builder = new StringBuilder();
        builder.append("同意").append(targetName);

        if (protocols == null || protocols.isEmpty()) {
            return;
        }

        for (int i = 0; i < protocols.size(); i++) {
            Protocol protocol = protocols.get(i);
            if (protocol == null) {
                continue;
            }
            if (i > 0) {
                builder.append("、");
            }
            builder.append("《").append(protocol.name).append("》");
        }

        String fullText = builder.toString();
        SpannableStringBuilder span = new SpannableStringBuilder(fullText);
        for (Protocol protocol : protocols) {
            if (protocol == null) {
                continue;
            }
            // findRange gives the first occurrence of the name as [start, end); for "同意X《A》、《B》",
            // A yields (4, 5). The colour span then covers 3 to 6, taking in the book-title marks,
            // while the clickable span covers only the name.
            Pair<Integer, Integer> range = findRange(fullText, protocol.name);
            if (range != null) {
                span.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#0097FF"))
                        , range.first - 1, range.second + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
                span.setSpan(
                        new ProtocolClickableSpan(getContext(), protocol.url),
                        range.first, range.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
            }
        }
        protocolText.setText(span);
        // A transparent highlight hides the tap background, and LinkMovementMethod is what routes
        // touches to the ClickableSpans; without it the links would not respond.
        protocolText.setHighlightColor(0x00000000);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null for an empty text or name, or when the name is absent, and the caller then adds
     * no spans for that protocol.
     */
    private Pair<Integer, Integer> findRange(String fullText, String childText) {
        if (StrUtils.isEmpty(fullText) || StrUtils.isEmpty(childText)) {
            return null;
        }
        int index = fullText.indexOf(childText);
        if (index < 0) {
            return null;
        }
        return new Pair<>(index, index + childText.length());
    }

    /**
     * Clickable span carrying one protocol url from the list.
     */
    static class ProtocolClickableSpan extends ClickableSpan {

        private Context context;
        private String protocol;

        public ProtocolClickableSpan(Context context, String protocol) {
            this.context = context;
            this.protocol = protocol;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The callback is looked up at tap time, so one registered after the text was built
            // still receives taps; with none registered the tap does nothing.
            ProtocolClickedCallback callback = DJAuthSDKManager.getProtocolClickedCallback();
            if (callback == null) {
                return;
            }
            callback.onProtocolClicked(protocol);
        }

        /**
         * Leaving the draw state untouched skips ClickableSpan's default link colour and
         * underline, so the look comes only from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // do nothing
        }
    }

}
