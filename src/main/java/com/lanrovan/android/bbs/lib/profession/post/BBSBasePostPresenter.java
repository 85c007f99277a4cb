/*
 * Base presenter for the post editor: it wires view listeners, saves and restores a draft per
 * account, tracks image uploads and turns send errors into user feedback. start() calls
 * initView(), which restores any draft, then registers this as an at-user listener that
 * onDestroy() removes; onPause() either saves or clears the draft, depending on
 * setNeedCleanWhenFinish. Each uploaded image file maps to a server text in the repository, and
 * replaceContentImageUrl swaps local paths in [img] tags for those texts. Uploads go through an
 * UploadImage handed in by the chooser listener, and files requested before it exists wait in
 * mUploadQueue, which is also the lock both sides share.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.pigeon.BBSLibPigeonListenerUtils;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForAtUser;
import com.lanrovan.android.bbs.lib.profession.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BBSBasePostPresenter implements BBSLibPigeonListenerUtils.AtUserListenerForPost, BBSPostContract.BBSPostPresenter {

    protected BBSPostContract.BBSPostRepository mRepository;
    protected BBSPostContract.BBSPostView mView;
    private Activity mActivity;
    private boolean mIsNeedCleanWhenFinish;
    private BBSPostContract.BBSPostPresenter.InputAtListener mInputAtListener;
    /**
     * The edit text and index recorded when an at sign is typed, used by onAtUser and reset in
     * onResume.
     */
    private EditText mLastAtEditText;
    private int mLastAtIndex;
    /**
     * Files asked to upload before any UploadImage is set; every access synchronizes on this list.
     */
    private final List<File> mUploadQueue = new ArrayList<>();
    private UploadImage mUploadInterface;
    private static final String KEY_BACKUP_TITLE = "KEY_BACKUP_TITLE_NEW_POST";
    private static final String KEY_BACKUP_CONTENT = "KEY_BACKUP_CONTENT_NEW_POST";

    private static final String TAG = "BBSBasePostPresenter";

    public BBSBasePostPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        mActivity = activity;
        mView = view;
        mRepository = repository;
    }


    public void finish() {
        getActivity().finish();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Calls getPointCompat().onGalleryChosen() and then shows the loading state.
     */
    @Override
    public void send() {
        getPointCompat().onGalleryChosen();
        mView.showLoading();
    }

    /**
     * The draft is restored before the at-user listener is registered, and onDestroy() unregisters
     * it.
     */
    @Override
    public void start() {
        initView();
        BBSLibPigeonListenerUtils.addAtUserListener(this);
    }

    public void setInputAtListener(InputAtListener listener) {
        mInputAtListener = listener;
    }

    /**
     * Always returns true, so every error is treated as handled. Codes 4021 and 4034 open a
     * two-button dialog, 4055, 4056 and 4033 toast the server message only when it is non-empty,
     * 4081 focuses the input, and 4085 starts mobile verification. Anything else falls to the
     * generic toast, including those three codes with an empty message and any error that is not a
     * BBSRemoteCodeError.
     */
    public boolean onPostError(Throwable e) {
        if (e instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {
            BBSBaseRemoteClient.BBSRemoteCodeError codeError = (BBSBaseRemoteClient.BBSRemoteCodeError) e;
            if (codeError.getCode() == 4021 || codeError.getCode() == 4034) {
                // Index 1 opens contact-us and finishes the activity; index 0 and any other index
                // just dismiss the dialog.
                mView.showConfirmDialog("发布失败", codeError.getMessage(), "取消", "联系堂妹", (dialog, which) -> {
                    switch (which) {
                        case 0:
                            dialog.dismiss();
                            break;
                        case 1:
                            BBSLibLaunchUtils.launchContactUs(getActivity());
                            finish();
                            break;
                        default:
                            dialog.dismiss();
                    }
                });
                return true;
            } else if ((codeError.getCode() == 4055 || codeError.getCode() == 4056 || codeError.getCode() == 4033) && !TextUtils.isEmpty(codeError.getMessage())) {
                BBSToastGenerator.show(codeError.getMessage());
                return true;
            } else if (codeError.getCode() == 4081) {
                mView.focusInput();
                return true;
            } else if (codeError.getCode() == 4085) {
                // The user-info route replies with a JSON string, and parseMobile reads its mobNum
                // field; an empty result, a parse failure or onError leaves the screen unchanged.
                NeutronProviders.of(getActivity()).navigate("nt://sdk-user/getuserinfo", getActivity(), new INeutronCallBack() {
                    @Override
                    public void onDone(String s) {
                        try {
                            String mobile = parseMobile(s);
                            if (TextUtils.isEmpty(mobile)) {
                                return;
                            }
                            // An 11-character number is masked before display: replacing indices 3
                            // to 6 turns 12345678901 into 123****8901.
                            if (mobile.length() == 11) {
                                StringBuilder builder = new StringBuilder(mobile);
                                mobile = builder.replace(3, 7, "****").toString();
                            }
                            BBSLibNeutronLaunchUtils.launchVerifyMobile(getActivity(), mobile);
                        } catch (Exception e) {}
                    }

                    private String parseMobile(Object s) {
                        if (s == null || !(s instanceof String)) {
                            return null;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject((String) s);
                            return jsonObject.optString("mobNum", null);
                        } catch (JSONException e) {
                            BBSLogUtils.error(TAG, e.toString());
                        }
                        return null;
                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                    }
                });
                return true;
            }
        }
        BBSToastGenerator.show("由于网络原因，发布失败");
        return true;
    }

    public void initView() {
        restoreFromBackup();
        // Deleting an image drops its server text, then the failed count and retry action are
        // recomputed from the images still shown.
        mView.setImageDeleteListener(text -> {
            if (mRepository.getTexts().containsKey(text)) {
                mRepository.getTexts().remove(text);
            }
            checkUploadState();
        });

        // Remembers where the at sign was typed, so that onAtUser can insert the chosen user at
        // that spot.
        mView.setAtInputListener((at, editText) -> {
            mLastAtIndex = at;
            mLastAtEditText = editText;
            if (mInputAtListener != null) {
                mInputAtListener.onInputAt();
            }
        });
    }

    /**
     * If a position was recorded, the edit text is reinserted there first; the link text is then
     * replaced with "@" plus the user's name.
     */
    @Override
    public void onAtUser(BBSParamsForAtUser at) {
        if (mLastAtEditText != null) {
            mView.insertEditText(mLastAtIndex, mLastAtEditText);
        }
        mView.replaceText(at.authUrl, "@" + at.authName);
    }

    @Override
    public void onResume() {
        mLastAtEditText = null;
        mLastAtIndex = 0;
    }

    @Override
    public void onBackPressed() {
        getPointCompat().onPickerOpened();
    }

    /**
     * BBSPostActivity.onBackPressed only delegates to the presenter, so this is how the activity's
     * default back action is reached; for any other activity it does nothing.
     */
    public void invokeActivityOnBackPressed() {
        if (getActivity() instanceof BBSPostActivity) {
            ((BBSPostActivity) getActivity()).superOnBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        BBSLibPigeonListenerUtils.removeAtUserListener(this);
    }

    /**
     * Clears the stored draft when the flag is set, otherwise saves it, so the draft is written
     * each time the screen pauses.
     */
    @Override
    public void onPause() {
        if (isNeedCleanWhenFinish()) {
            cleanBackup();
        } else {
            backup();
        }
    }

    public void setNeedCleanWhenFinish(boolean needCleanWhenFinish) {
        mIsNeedCleanWhenFinish = needCleanWhenFinish;
    }

    public boolean isNeedCleanWhenFinish() {
        return mIsNeedCleanWhenFinish;
    }

    /**
     * Rewrites each [img]path[/img] tag to [img]text[/img] when the repository has a text for that
     * path, and removes the tag otherwise. For example, [img]/a.jpg[/img] with text u1 becomes
     * [img]u1[/img], while a path with no text is removed. Tags are collected first, and
     * String.replace then changes every copy of the same tag at once.
     */
    protected String replaceContentImageUrl(String sendContent) {
        List<String> imgs = new ArrayList<>();
        String pattern = "\\[img\\].+?\\[/img\\]";
        Matcher matcher = Pattern.compile(pattern).matcher(sendContent);
        while (matcher.find()) {
            imgs.add(matcher.group());
        }

        for (String img : imgs) {
            pattern = "(?<=\\[img\\]).+?(?=\\[/img\\])";
            Matcher pathMatcher = Pattern.compile(pattern).matcher(img);
            String path = null;
            if (pathMatcher.find()) {
                path = pathMatcher.group();
            }
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mRepository.getTextForPath(path))) {
                sendContent = sendContent.replace(img, String.format("[img]%s[/img]", mRepository.getTextForPath(path)));
            } else {
                sendContent = sendContent.replace(img, "");
            }
        }
        return sendContent;
    }

    /**
     * Counts the text outside [url=...]...[/url] links, plus each link's label, minus each image
     * tag wrapped in newlines. For "ab[url=x]cd[/url]e\n[img]p[/img]\n" the split parts give 2 and
     * 15, the label adds 2 and the image block takes away 14, for a result of 5.
     */
    public int getRealContentLength(String input) {
        String pattern = "\\[url=.+?\\].+?\\[/url\\]";
        Matcher matcher = Pattern.compile(pattern).matcher(input);
        String[] cleans = input.split("\\[url=.+?\\].+?\\[/url\\]");
        List<String> texts = new ArrayList<>();
        while (matcher.find()) {
            String content = matcher.group();
            pattern = "(?<=\\]).+?(?=\\[/url\\])";
            Matcher matcherText = Pattern.compile(pattern).matcher(content);
            if (matcherText.find()) {
                texts.add(matcherText.group());
            }
        }

        List<String> imgs = new ArrayList<>();
        // Only image tags with a newline on both sides are subtracted; a tag without them still
        // counts toward the length.
        pattern = "\\n\\[img\\].+?\\[/img\\]\\n";
        Matcher matcherImg = Pattern.compile(pattern).matcher(input);
        while (matcherImg.find()) {
            imgs.add(matcherImg.group());
        }

        int realLength = 0;
        for (String clean : cleans) {
            realLength += clean.length();
        }

        for (String text : texts) {
            realLength += text.length();
        }

        for (String img : imgs) {
            realLength -= img.length();
        }
        return realLength;
    }

    interface UploadImage {
        void upload(File file);
    }

    /**
     * Does nothing unless a subclass makes getBackupKey() non-empty. The draft strings are read
     * under the current account's uid. Each image already in the view whose path-hash key has a
     * stored text is marked as uploaded, and the rest are queued for upload.
     */
    public void restoreFromBackup() {
        if (TextUtils.isEmpty(getTitleBackupKey()) || TextUtils.isEmpty(getContentBackupKey())) {
            return;
        }
        Map<File, String> textMap = new HashMap<>();
        List<File> needUpload = new ArrayList<>();
        String userId = String.valueOf(SDKManager.getInstance().getAccount().getUid());
        String restorePost = BBSSharedPreferencesUtils.getString(userId, getTitleBackupKey(), "");
        String restoreAt = BBSSharedPreferencesUtils.getString(userId, getContentBackupKey(), "");
        mView.showToast(restorePost);
        if (!TextUtils.isEmpty(restoreAt)) {
            mView.insertText(restoreAt);
        }
        for (File file : mView.getImages()) {
            // The per-image key is the decimal hash of the absolute path, the same key that
            // backup() writes.
            String path = String.valueOf(file.getAbsolutePath().hashCode());
            String text = BBSSharedPreferencesUtils.getString(path, "");
            if (TextUtils.isEmpty(text)) {
                needUpload.add(file);
            } else {
                textMap.put(file, text);
            }
        }
        mRepository.getTexts().putAll(textMap);
        uploadImage(needUpload);
    }

    /**
     * Empties both draft strings for the account; the stored texts for each image are left in
     * place.
     */
    public void cleanBackup() {
        if (TextUtils.isEmpty(getTitleBackupKey()) || TextUtils.isEmpty(getContentBackupKey())) {
            return;
        }
        String userId = String.valueOf(SDKManager.getInstance().getAccount().getUid());
        BBSSharedPreferencesUtils.putString(userId, getTitleBackupKey(), "");
        BBSSharedPreferencesUtils.putString(userId, getContentBackupKey(), "");
    }

    /**
     * Writes the view's input and title texts under the two draft keys, and each shown image's
     * repository text under its path-hash key.
     */
    public void backup() {
        if (TextUtils.isEmpty(getTitleBackupKey()) || TextUtils.isEmpty(getContentBackupKey())) {
            return;
        }
        String userId = String.valueOf(SDKManager.getInstance().getAccount().getUid());
        BBSSharedPreferencesUtils.putString(userId, getTitleBackupKey(), mView.getInputText());
        BBSSharedPreferencesUtils.putString(userId, getContentBackupKey(), mView.getTitleText());
        for (File file : mView.getImages()) {
            String path = String.valueOf(file.getAbsolutePath().hashCode());
            BBSSharedPreferencesUtils.putString(path, mRepository.getTexts().get(file));
        }
    }

    /**
     * Both keys are null when getBackupKey() is empty, which makes restore, clean and backup do
     * nothing.
     */
    private String getTitleBackupKey() {
        return TextUtils.isEmpty(getBackupKey()) ? null : getBackupKey() + KEY_BACKUP_TITLE;
    }

    private String getContentBackupKey() {
        return TextUtils.isEmpty(getBackupKey()) ? null : getBackupKey() + KEY_BACKUP_CONTENT;
    }

    /**
     * An uploaded image gets its text recorded in the repository, a failed one gets a view whose
     * click uploads it again, and finishing refreshes the failed-upload state.
     */
    public ChooseImgListener getDefaultChooseImgListener() {
        return new ChooseImgListener() {
            @Override
            public void showProcessing() {
                mView.showTextPair("请稍等", "正在处理图片...");
            }

            @Override
            public void onImagesAdded(List<File> files) {
                mView.showImages(files);
            }

            @Override
            public void onImageAdded(File file) {
                mView.addImageView(file, false, null);
            }

            @Override
            public void onImageUploaded(File file, String text) {
                mRepository.putText(file, text);
                mView.addImageView(file, false, null);
            }

            private void retryUpload(File file, View v) {
                uploadImage(file);
            }

            @Override
            public void onImageRetry(File file) {
                mView.addImageView(file, true, (v) -> retryUpload(file, v));
            }

            @Override
            public void onChooseCancelled() {

            }

            @Override
            public void setUploadImage(UploadImage uploadImage) {
                // Installs the uploader and flushes the queued files under the same lock
                // uploadImage takes, so a concurrent call either queues before the flush or goes
                // straight to the new uploader.
                synchronized (mUploadQueue) {
                    mUploadInterface = uploadImage;
                    if (!mUploadQueue.isEmpty()) {
                        for (File file : mUploadQueue) {
                            mUploadInterface.upload(file);
                        }
                        mUploadQueue.clear();
                    }
                }

            }

            @Override
            public void onUploadsFinished() {
                checkUploadState();
                mView.scrollToBottom();
            }
        };
    }


    /**
     * Shows the failed count via setTitleRes and makes the send button clear the input and upload
     * again every image that has no text.
     */
    protected void checkUploadState() {
        mView.setTitleRes(getFailedCount());
        mView.setSendClickListener((v) -> {
            mView.clearInput();
            uploadImage(getFailedFile());
        });
    }

    protected int getFailedCount() {
        return getFailedFile().size();
    }

    /**
     * An image counts as failed while the repository holds no text for it, which also covers
     * images still uploading.
     */
    protected List<File> getFailedFile() {
        List<File> file = new ArrayList<>();
        for (File image : mView.getImages()) {
            if (!mRepository.getTexts().containsKey(image)) {
                file.add(image);
            }
        }
        return file;
    }

    /**
     * Uses the uploader when one is set; otherwise the file waits in the queue until
     * setUploadImage flushes it.
     */
    private void uploadImage(File file) {
        synchronized (mUploadQueue) {
            if (mUploadInterface == null) {
                mUploadQueue.add(file);
            } else {
                mUploadInterface.upload(file);
            }
        }
    }

    private void uploadImage(List<File> files) {
        for (File file : files) {
            uploadImage(file);
        }
    }

    /**
     * Subclasses return a non-empty key to turn on draft backup; null here turns it off.
     */
    public String getBackupKey() {
        return null;
    }

    public interface ChooseImgListener {
        void showProcessing();

        void onImagesAdded(List<File> files);

        void onImageAdded(File file);

        void onImageUploaded(File file, String text);

        void onImageRetry(File file);

        void setUploadImage(UploadImage uploadImage);

        void onUploadsFinished();

        void onChooseCancelled();
    }
}
