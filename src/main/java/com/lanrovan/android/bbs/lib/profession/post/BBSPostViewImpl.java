package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.gatlin.IGatlinEditor;
import com.lanrovan.android.gatlin.widget.GatlinEditText;
import com.lanrovan.android.gatlin.widget.GatlinLinearLayout;
import com.lanrovan.android.gatlin.widget.GatlinSimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The post editor: an optional title, then a rich text body of text fields (with @ links) and
 * image blocks, the bottom bar of the presenter's buttons, and a bar that retries failed uploads.
 * The body is sent as text with [url=link]label[/url] for each link and "\n[img]path[/img]\n"
 * for each image.
 * <p>
 * The presenters call the view's methods by the contract's names for these jobs: setContentText
 * sets the page title, showError the body hint, finishView hides the title input, refreshView the
 * forum selector, hideLoading shows and showLoading hides the keyboard; getImageCount is the
 * body's length and getMaxImageCount the title's; showTextPair and scrollToBottom show and close
 * the progress dialog; getInputText, showToast read and set the title, getTitleText and
 * insertText save and restore the body; setTitleRes shows the failed-upload count, clearInput
 * hides it; insertEditText removes the typed "@" that replaceText then turns into a link.
 */
public class BBSPostViewImpl implements BBSPostContract.BBSPostView {

    private static final Pattern IMAGE = Pattern.compile("\\n?\\[img\\](.+?)\\[/img\\]\\n?");

    private Activity activity;
    private View rootView;
    private TextView pageTitle;
    private EditText titleInput;
    private TextView failedHint;
    private GatlinLinearLayout content;
    private LinearLayout leftButtons;
    private LinearLayout rightButtons;
    private ProgressDialog progressDialog;
    private IGatlinEditor.AtInputListener atInputListener;
    private GatlinEditText lastFocused;
    private CharSequence contentHint;

    @Override
    public void setPresenter(final BBSPostContract.BBSPostPresenter presenter) {
        activity = presenter.getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.bbs_post_view, null);
        pageTitle = (TextView) rootView.findViewById(R.id.bbs_post_title);
        titleInput = (EditText) rootView.findViewById(R.id.bbs_post_title_input);
        failedHint = (TextView) rootView.findViewById(R.id.bbs_post_failed_hint);
        leftButtons = (LinearLayout) rootView.findViewById(R.id.bbs_post_bottom_left);
        rightButtons = (LinearLayout) rootView.findViewById(R.id.bbs_post_bottom_right);
        rootView.findViewById(R.id.bbs_post_back).setOnClickListener(v -> activity.onBackPressed());
        rootView.findViewById(R.id.bbs_post_send).setOnClickListener(v -> presenter.send());

        content = new GatlinLinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) rootView.findViewById(R.id.bbs_post_content)).addView(content,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addTextField(0, "");
    }

    private GatlinEditText addTextField(int index, CharSequence text) {
        final GatlinEditText editText = new GatlinEditText(activity);
        editText.setBackground(null);
        editText.setText(text);
        if (index == 0) {
            editText.setHint(contentHint);
        }
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocused = editText;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && atInputListener != null) {
                    atInputListener.onAtInput(start, editText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        content.addView(editText, index);
        lastFocused = editText;
        return editText;
    }

    private void addImage(int index, final File file) {
        final GatlinSimpleDraweeView imageView = new GatlinSimpleDraweeView(activity);
        imageView.setTag(file);
        imageView.setImageFile(file);
        // A tap on the image offers to take it out; the editor then tells the presenter.
        imageView.setSimpleDraweeViewOnClick(v -> showConfirmDialog(null, "删除这张图片?", "取消", "删除",
                (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 1) {
                        content.removeView(imageView);
                    }
                }));
        content.addView(imageView, index);
    }

    private GatlinEditText currentField() {
        if (lastFocused != null && lastFocused.getParent() == content) {
            return lastFocused;
        }
        return (GatlinEditText) content.getChildAt(content.getChildCount() - 1);
    }

    @Override
    public void insertEditText(int index, EditText editText) {
        Editable text = editText.getText();
        if (index >= 0 && index < text.length() && text.charAt(index) == '@') {
            text.delete(index, index + 1);
        }
        editText.requestFocus();
        editText.setSelection(Math.min(Math.max(index, 0), text.length()));
        if (editText instanceof GatlinEditText) {
            lastFocused = (GatlinEditText) editText;
        }
    }

    @Override
    public void showLoading() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public void hideLoading() {
        GatlinEditText field = currentField();
        field.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void scrollToBottom() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void refreshView() {
        rootView.findViewById(R.id.bbs_post_forum_selector).setVisibility(View.GONE);
    }

    @Override
    public List<File> getImages() {
        List<File> images = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GatlinSimpleDraweeView) {
                images.add((File) content.getChildAt(i).getTag());
            }
        }
        return images;
    }

    @Override
    public String getTitleText() {
        return getContentText();
    }

    @Override
    public void setTitleText(String text) {
        titleInput.setText(text);
    }

    @Override
    public int getImageCount() {
        int length = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            length += child instanceof EditText ? ((EditText) child).getText().toString().trim().length() : 1;
        }
        return length;
    }

    @Override
    public int getMaxImageCount() {
        return titleInput.getText().toString().trim().length();
    }

    @Override
    public void addImageView(File file, boolean canDelete, View.OnClickListener listener) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GatlinSimpleDraweeView && file.equals(child.getTag())) {
                ((GatlinSimpleDraweeView) child).setReUploadVisible(canDelete, listener);
            }
        }
    }

    @Override
    public void clearInput() {
        failedHint.setVisibility(View.GONE);
    }

    @Override
    public void focusInput() {
        currentField().requestFocus();
    }

    @Override
    public void setSendClickListener(View.OnClickListener listener) {
        failedHint.setOnClickListener(listener);
    }

    /**
     * The listener gets which = 0 for the first button and 1 for the second.
     */
    @Override
    public void showConfirmDialog(String title, String message, String btnConfirmText, String btnCancelText,
                                  DialogInterface.OnClickListener listener) {
        showCancelableDialog(title, message, btnConfirmText, btnCancelText, listener, true);
    }

    @Override
    public void showCancelableDialog(String title, String message, String btnConfirmText, String btnCancelText,
                                     DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(btnConfirmText, (dialog, which) -> listener.onClick(dialog, 0))
                .setPositiveButton(btnCancelText, (dialog, which) -> listener.onClick(dialog, 1))
                .show();
    }

    /**
     * Puts a saved body back: text parts become fields (their labels links again) and each image
     * whose file still exists an image block.
     */
    @Override
    public void insertText(String text) {
        content.removeAllViews();
        Matcher matcher = IMAGE.matcher(text);
        int start = 0;
        while (matcher.find()) {
            addLabelledField(text.substring(start, matcher.start()));
            File file = new File(matcher.group(1));
            if (file.exists()) {
                addImage(content.getChildCount(), file);
            }
            start = matcher.end();
        }
        addLabelledField(text.substring(start));
    }

    private void addLabelledField(String text) {
        addTextField(content.getChildCount(), text).convertLabelsToSpans();
    }

    @Override
    public void addBottomButton(BBSPostContract.BBSPostBottomButton bottomButton) {
        LinearLayout parent = bottomButton.getDirection() == BBSPostContract.BBSPostBottomButton.Direction.LEFT
                ? leftButtons : rightButtons;
        parent.addView(bottomButton.createView(parent, LayoutInflater.from(activity)));
    }

    @Override
    public View getBottomView() {
        return rootView;
    }

    @Override
    public void setImageDeleteListener(IGatlinEditor.ImageDeleteListener imageDeleteListener) {
        content.setImageDeleteListener(imageDeleteListener);
    }

    @Override
    public void setAtInputListener(IGatlinEditor.AtInputListener atListener) {
        atInputListener = atListener;
    }

    @Override
    public void finishView() {
        titleInput.setVisibility(View.GONE);
    }

    @Override
    public void setTitleRes(int failedCount) {
        failedHint.setVisibility(failedCount > 0 ? View.VISIBLE : View.GONE);
        failedHint.setText(activity.getString(R.string.bbs_post_upload_failed, failedCount));
    }

    @Override
    public void showTextPair(String textBefore, String textAfter) {
        scrollToBottom();
        progressDialog = ProgressDialog.show(activity, textBefore, textAfter);
    }

    @Override
    public String getContentText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GatlinEditText) {
                builder.append(((GatlinEditText) child).getTextWithLabel());
            } else if (child instanceof GatlinSimpleDraweeView) {
                builder.append("\n[img]").append(((File) child.getTag()).getAbsolutePath()).append("[/img]\n");
            }
        }
        return builder.toString();
    }

    @Override
    public void setContentText(String content) {
        pageTitle.setText(content);
    }

    @Override
    public void showError(String response) {
        contentHint = response;
        ((EditText) content.getChildAt(0)).setHint(response);
    }

    @Override
    public void replaceText(String toBeReplaced, String replacement) {
        currentField().insertSpan(toBeReplaced, replacement + " ");
    }

    /**
     * Images go in at the caret: the field is split there, the images follow its first part and a
     * new field holds the rest.
     */
    @Override
    public void showImages(List<File> result) {
        GatlinEditText field = currentField();
        Editable[] parts = field.splitText(Math.max(field.getSelectionEnd(), 0));
        field.setText(parts[0]);
        int index = content.indexOfChild(field) + 1;
        for (File file : result) {
            addImage(index++, file);
        }
        addTextField(index, parts[1]).requestFocus();
    }

    @Override
    public String getInputText() {
        return titleInput.getText().toString();
    }

    @Override
    public void showToast(String string) {
        titleInput.setText(string);
    }
}
