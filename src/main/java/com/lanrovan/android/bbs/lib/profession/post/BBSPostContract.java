/*
 * Declares how the post editor screen, its presenter and its repository work together, plus the
 * bottom-button type that BBSPostAddPhoto and BBSPostAt implement. The view exposes editing,
 * image, dialog and finishing operations. The presenter drives sending and the screen's lifecycle
 * callbacks. The repository keeps the launch intent and a text for each image file.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.gatlin.IGatlinEditor;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface BBSPostContract {

    interface BBSPostView extends BBSBaseView<BBSPostPresenter> {

        void insertEditText(int index, EditText editText);

        void showLoading();

        void hideLoading();

        void scrollToBottom();

        void refreshView();

        List<File> getImages();

        String getTitleText();

        void setTitleText(String text);

        int getImageCount();

        int getMaxImageCount();

        void addImageView(File file, boolean canDelete, View.OnClickListener listener);

        void clearInput();

        void focusInput();

        void setSendClickListener(View.OnClickListener listener);

        void showConfirmDialog(String title, String message, String btnConfirmText, String btnCancelText, DialogInterface.OnClickListener listener);

        void showCancelableDialog(String title, String message, String btnConfirmText, String btnCancelText, DialogInterface.OnClickListener listener, boolean cancelable);

        void insertText(String text);

        void addBottomButton(BBSPostBottomButton bottomButton);

        View getBottomView();

        void setImageDeleteListener(IGatlinEditor.ImageDeleteListener imageDeleteListener);

        void setAtInputListener(IGatlinEditor.AtInputListener atListener);

        void finishView();

        void setTitleRes(int titleRes);

        void showTextPair(String textBefore, String textAfter);

        String getContentText();

        void setContentText(String content);

        void showError(String response);

        void replaceText(String toBeReplaced, String replacement);

        void showImages(List<File> result);

        String getInputText();

        void showToast(String string);
    }

    interface BBSPostPresenter extends BBSBasePresenter {
        void send();

        /**
         * BBSPostAt supplies an implementation of this through its SetInputAtListener, and that
         * implementation opens the @ page.
         */
        interface InputAtListener {
            void onInputAt();
        }

        Activity getActivity();

        PointCompat getPointCompat();

        void onBackPressed();

        void onDestroy();

        void onResume();

        void onPause();
    }

    /**
     * BBSPostRepositoryImpl stores texts keyed by File and looks them up by absolute path,
     * returning an empty string when none matches.
     */
    interface BBSPostRepository {
        int getCount();

        void putText(File file, String text);

        void setIntent(Intent intent);

        Intent getIntent();

        String getTextForPath(String contentPath);

        Map<File, String> getTexts();

    }

    /**
     * The implementations shown here return RIGHT and inflate their view only once, returning the
     * cached view on later createView calls.
     */
    interface BBSPostBottomButton {
        enum Direction {
            LEFT,
            RIGHT
        }

        Direction getDirection();

        View createView(ViewGroup parent, LayoutInflater inflater);
    }

    /**
     * Every method has an empty body, so a subclass overrides only the picker events it needs; the
     * names match those in BBSPostAddPhoto.Point.
     */
    class PointCompat {
        public void onPickerOpened(){}

        public void onCameraChosen(){}

        public void onGalleryChosen(){}
    }
}
