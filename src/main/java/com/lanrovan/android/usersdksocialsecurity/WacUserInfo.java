/*
 * Holds the signed-in account's profile and tokens as a MessagePack record, persisted to the
 * data-dir file "user_center". Profile setters change a field and call save(). save() queues
 * mSaveTask on a one-thread executor, which copies this object into a fresh instance under a
 * class-wide lock and writes that copy. The token-time, expiry and login-type setters do not save
 * on their own. load() reads the stored record back. logout() blanks the account, tells the
 * registered callback, saves, and clears cached head-picture and list data.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.LrMsgPackStorageUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.StrUtils;
import com.lanrovan.lib.common.assist.Log;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class WacUserInfo implements Serializable {

    private static final String TAG = WacUserInfo.class.getSimpleName();

    private static final String FILE_NAME = "user_center";

    @Index(0)
    String mUserName;

    @Index(1)
    String mUuid;

    @Index(2)
    long mUid;

    @Index(3)
    String mEmail;

    @Index(4)
    boolean mIsEmailBound;

    @Index(5)
    String mMobNum;

    @Index(6)
    boolean mIsMobNumBound;

    @Index(7)
    String mToken = "";

    @Index(8)
    String mRefreshToken = "";

    /**
     * Stored as the raw int value of LoginType; getLoginType() maps it back.
     */
    @Index(9)
    @NotNullable
    int mLoginType = LoginType.NORMAL.getValue();

    /**
     * Core size 0, max 1 and an unbounded queue give at most one worker thread, so queued saves
     * run one after another in submit order. The thread ends after 60 seconds idle.
     */
    private final ThreadPoolExecutor mIoThread = new ThreadPoolExecutor(0, 1,
            60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private final Runnable mSaveTask = new Runnable() {
        @Override
        public void run() {
            // The class-level lock keeps the copy-and-write of one instance from interleaving with
            // a save from any other instance into the same file.
            synchronized (WacUserInfo.class) {
                // The write uses a copy, so the executor and task fields of the live object are
                // never the object handed to storage.
                WacUserInfo info = new WacUserInfo();
                info.clone(WacUserInfo.this);
                LrMsgPackStorageUtils.save2DataDir(info, FILE_NAME);
                Log.d(TAG, "<-- SAVE USER -->");
            }
        }
    };

    @Index(10)
    @Optional
    long mTokenTime;

    @Index(11)
    @Optional
    long mTokenExpire;

    @Index(12)
    @Optional
    long mRefreshTokenExpire;

    @Index(13)
    @Optional
    int mLastLoginType;

    public WacUserInfo() {
    }

    /**
     * Builds a logged-in record from a server response but does not save it. mTokenTime records
     * local creation time, and both login-type fields get the same value.
     */
    public WacUserInfo(LrAccountResp resp, LoginType loginType) {
        mUserName = StrUtils.safeToStr(resp.account);
        mUuid = StrUtils.safeToStr(resp.userId);
        mUid = resp.uid;
        mEmail = StrUtils.safeToStr(resp.email);
        mIsEmailBound = resp.isEmailBound;
        mMobNum = StrUtils.safeToStr(resp.mobNum);
        mIsMobNumBound = resp.isMobBound;
        mRefreshToken = StrUtils.safeToStr(resp.refreshToken);
        mToken = StrUtils.safeToStr(resp.token);
        mLoginType = loginType.getValue();

        mTokenTime = System.currentTimeMillis();
        mTokenExpire = resp.tokenExpire;
        mRefreshTokenExpire = resp.refreshTokenExpire;
        mLastLoginType = loginType.getValue();
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = StrUtils.safeToStr(userName);
        save();
    }

    public String getMobNum() {
        return mMobNum;
    }

    public void setMobNum(String mobNum) {
        mMobNum = StrUtils.safeToStr(mobNum);
        save();
    }

    public boolean isMobNumBound() {
        return mIsMobNumBound;
    }

    public void setMobNumBound(boolean isBound) {
        mIsMobNumBound = isBound;
        save();
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = StrUtils.safeToStr(email);
        save();
    }

    public boolean isEmailBound() {
        return mIsEmailBound;
    }

    public void setEmailBound(boolean isBound) {
        mIsEmailBound = isBound;
        save();
    }

    /**
     * Unlike the other string setters, the value is stored as given. A null or empty uuid makes
     * the next getUuid() generate a fresh anonymous id.
     */
    public void setUuid(String uuid) {
        mUuid = uuid;
        save();
    }

    public String getUuid() {
        // An empty id is replaced lazily: a new anonymous id is generated, the callback is told of
        // the change, and it is persisted before being returned.
        if (TextUtils.isEmpty(mUuid)) {
            genAnonymityUid();
            save();
        }
        return mUuid;
    }

    public long getUid() {
        return mUid;
    }


    public void setUid(long uid) {
        mUid = uid;
        save();
    }

    public long getTokenTime() {
        return mTokenTime;
    }

    /**
     * Changes made here reach the file only when a later save() runs.
     */
    public void setTokenTime(long mTokenTime) {
        this.mTokenTime = mTokenTime;
    }

    public long getTokenExpire() {
        return mTokenExpire;
    }

    public void setTokenExpire(long mTokenExpire) {
        this.mTokenExpire = mTokenExpire;
    }

    public long getRefreshTokenExpire() {
        return mRefreshTokenExpire;
    }

    public void setRefreshTokenExpire(long mRefreshTokenExpire) {
        this.mRefreshTokenExpire = mRefreshTokenExpire;
    }

    public void setLoginType(LoginType type) {
        mLoginType = type.getValue();
    }

    public LoginType getLoginType() {
        return LoginType.from(mLoginType);
    }

    /**
     * Copies only the persisted fields; the executor and save task stay per instance.
     */
    void clone(WacUserInfo userInfo) {
        mUserName = userInfo.mUserName;
        mUuid = userInfo.mUuid;
        mUid = userInfo.mUid;
        mMobNum = userInfo.mMobNum;
        mIsMobNumBound = userInfo.mIsMobNumBound;
        mEmail = userInfo.mEmail;
        mIsEmailBound = userInfo.mIsEmailBound;
        mToken = userInfo.mToken;
        mRefreshToken = userInfo.mRefreshToken;
        mLoginType = userInfo.mLoginType;

        mTokenTime = userInfo.mTokenTime;
        mTokenExpire = userInfo.mTokenExpire;
        mRefreshTokenExpire = userInfo.mRefreshTokenExpire;
        mLastLoginType = userInfo.mLastLoginType;
    }

    public void logout() {
        mUserName = "";
        // The old id is captured before blanking, so the callback receives the previous id and the
        // new empty one.
        String oldUuid = mUuid;
        mUuid = "";
        mUid = 0;
        mToken = "";
        mRefreshToken = "";
        mMobNum = "";
        mIsMobNumBound = false;
        mEmail = "";
        mIsEmailBound = false;
        // mLastLoginType is not reset, so it keeps the last login method after logout.
        mLoginType = LoginType.NORMAL.getValue();

        mTokenTime = 0;
        mTokenExpire = 0;
        mRefreshTokenExpire = 0;
        ILoginRegisterCallback callback = LrApplication.getCallback();
        callback.onUserChange(oldUuid, mUuid);
        callback.onLogout();
        // Persisting the blanked record means a later load() sees a logged-out user.
        save();

        LrHeadPicUtils.removeHeadPicCache();
        UserCenter.removeListInfoH5();

        Log.d(TAG, "<-- logout --> ");

    }

    private void genAnonymityUid() {
        String oldUuid = mUuid;
        // A 36-character UUID with four hyphens becomes a 32-character hex string.
        mUuid = UUID.randomUUID().toString().replace("-", "");
        LrApplication.getCallback().onUserChange(oldUuid, mUuid);
    }

    /**
     * Only queues the write. A load() issued right after may still read the previous file content.
     */
    synchronized void save() {
        mIoThread.execute(mSaveTask);
    }

    static WacUserInfo load() {
        WacUserInfo userInfo = LrMsgPackStorageUtils.read4DataDir(WacUserInfo.class, FILE_NAME);
        Log.d(TAG, "<-- LOAD " + userInfo + " -->");
        return userInfo;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", mUserName);
            jsonObject.put("mobNum", mMobNum);
            jsonObject.put("email", mEmail);
            // nickName carries the same value as account, since only one user name is kept.
            jsonObject.put("nickName", mUserName);

            jsonObject.put("uid", mUid);
            jsonObject.put("userId", mUuid);
            jsonObject.put("activateEmail", mIsEmailBound);
            jsonObject.put("activateSMS", mIsMobNumBound);

            jsonObject.put("token", mToken);
            jsonObject.put("tokenExpire", mTokenExpire);
            jsonObject.put("refreshToken", mRefreshToken);
            jsonObject.put("refreshTokenExpire", mRefreshTokenExpire);

            jsonObject.put("lastLoginMethod", mLastLoginType);


        } catch (JSONException e) {
            // do nothing
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // tokens are masked since this text ends up in the log
        return "WacUserInfo{" +
                "mUserName='" + mUserName + '\'' +
                ", mUuid='" + mUuid + '\'' +
                ", mUid=" + mUid +
                ", mEmail='" + mEmail + '\'' +
                ", mIsEmailBound=" + mIsEmailBound +
                ", mMobNum='" + mMobNum + '\'' +
                ", mIsMobNumBound=" + mIsMobNumBound +
                ", mToken='" + "***" + '\'' +
                ", mRefreshToken='" + "***" + '\'' +
                ", mLoginType=" + mLoginType +
                ", mIoThread=" + mIoThread +
                ", mSaveTask=" + mSaveTask +
                ", mTokenTime=" + mTokenTime +
                ", mTokenExpire=" + mTokenExpire +
                ", mRefreshTokenExpire=" + mRefreshTokenExpire +
                '}';
    }
}
