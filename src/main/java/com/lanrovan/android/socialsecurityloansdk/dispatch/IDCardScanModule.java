/*
 * Connects the JS "IDCardScanManager" to the IDCardActivity card scanner. scanIDCard keeps the JS
 * promise in mScanPromise, maps the JS type to a scan mode, sets the scanner extras and starts it
 * for a result. onActivityResult, registered in the constructor, picks the path by result code: it
 * either rejects with a matching error, or decodes the returned image bytes and hands them to
 * getResultIDCard. getResultIDCard saves the chosen image as a PNG and resolves with the card JSON
 * and file details. Each reject or resolve after the promise is stored also clears mScanPromise,
 * so a later result cannot settle it again.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;
import com.lanrovan.android.socialsecurityloansdk.utils.BitmapUtil;
import com.lanrovan.android.socialsecurityloansdk.utils.FileHelper;
import com.lanrovan.android.socialsecurityloansdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class IDCardScanModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Reject code used when no Activity is in the foreground to start the scanner from.
     */
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    /**
     * These codes reach JS as the promise rejection code. RESULT_UNDEFINED covers a missing or
     * unsupported type.
     */
    public static final String RESULT_CANCELED = "RESULT_CANCELED";
    public static final String RESULT_CAMERA_NOT_AVAILABLE = "RESULT_CAMERA_NOT_AVAILABLE";
    public static final String RESULT_RECOGNIZER_INIT_FAILED = "RESULT_RECOGNIZER_INIT_FAILED";
    public static final String RESULT_AUTHENTICATION_FAILED = "RESULT_AUTHENTICATION_FAILED";
    public static final String RESULT_UNDEFINED = "RESULT_UNDEFINED";
    private final ReactApplicationContext mReactContext;

    /**
     * Promise of the scan in flight. A later scanIDCard call replaces it.
     */
    private Promise mScanPromise;
    /**
     * Set to true only for the name-and-number mode 4, and to false for modes 2 and 3.
     */
    private boolean only_name_id = false;
    private boolean doubleSide = false;

    /**
     * Sent to the scanner as the "scanRectOffset" extra.
     */
    private int scanRectOffset = 0;
    /**
     * Request code that onActivityResult matches, so results from other screens are ignored.
     */
    private int IDCARD_REQUEST_CODE = 1;

    /**
     * Bitmaps decoded from the latest successful result. They are reset at the start of each such
     * result.
     */
    private Bitmap imageFront = null;
    private Bitmap imageBack = null;

    public IDCardScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration, the scanner's result would never reach onActivityResult.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "IDCardScanManager";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Values JS passes as "type". For example, IDCardFrontAndBack (0) is mapped by scanIDCard
        // to mode 2, which is a front-only scan.
        Map<String, Object> constants = new HashMap<>();
        constants.put("IDCardFrontAndBack", 0);
        constants.put("IDCardUser", 1);
        constants.put("IDCardFront", 2);
        constants.put("IDCardBack", 3);
        constants.put("IDCardNameAndNum", 4);
        return constants;
    }

    @ReactMethod
    public void scanIDCard(final ReadableMap options, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        // Stored before launching so that onActivityResult can settle it later.
        mScanPromise = promise;


        //跳转身份证扫描界面
        Intent intent = null;
        int mode;
        // Types 0 and 2 (front), 1 and 3 (back) and 4 (name and number) start a scan. A missing or
        // different type rejects and returns without launching the scanner.
        if (options.hasKey("type")) {
            int type = options.getInt("type");
            // For example, type 1 (IDCardUser) becomes mode 3, a back scan, while types 2, 3 and 4
            // keep their own value as the mode.
            switch (type) {
                case 0:
                    mode = 2;
                    break;
                case 1:
                    mode = 3;
                    break;
                case 2:
                case 3:
                case 4:
                    mode = type;
                    break;
                default:
                    // Cleared so that a rejected request is not settled again later.
                    mScanPromise = null;
                    promise.reject(RESULT_UNDEFINED, "Unsupported scan type");
                    return;
            }

            // Only modes 2, 3 and 4 can reach this switch, so intent is always set before the
            // shared extras below.
            switch (mode) {
                case 2:
                    //正面扫描
                    intent = new Intent(currentActivity, IDCardActivity.class);
                    intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                    // The face extra is set only for the front modes 2 and 4.
                    intent.putExtra("com.sensetime.idcard.face", true);
                    intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面放入扫描框内");
                    only_name_id = false;

                    break;
                case 3:
                    //背面扫描
                    intent = new Intent(currentActivity, IDCardActivity.class);
                    intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                    intent.putExtra("com.sensetime.card.scanTips", "请将身份证反面放入扫描框内");
                    only_name_id = false;
                    break;

                case 4:
                    //提取姓名、号码
                    intent = new Intent(currentActivity, IDCardActivity.class);
                    intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                    // Mode 4 differs from mode 2 only by this recognizeFlag extra and by setting
                    // only_name_id to true.
                    intent.putExtra("com.sensetime.idcard.recognizeFlag", 0);
                    intent.putExtra("com.sensetime.idcard.face", true);
                    intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面放入扫描框内");
                    only_name_id = true;
                    break;

            }

            //方向设置
            intent.putExtra("com.sensetime.card.orientation", 1);
            //矫正图片
            intent.putExtra("com.sensetime.card.rectifiedImage", true);
            //返回图片
            intent.putExtra("com.sensetime.card.image", true);
            //扫描界面偏移量
            intent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
            // The outcome arrives later through onActivityResult under IDCARD_REQUEST_CODE.
            currentActivity.startActivityForResult(intent, IDCARD_REQUEST_CODE);
        } else {
            mScanPromise = null;
            promise.reject(RESULT_UNDEFINED, "Missing scan type");
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other listeners and are ignored.
        if (requestCode != IDCARD_REQUEST_CODE) {
            return;
        }
        // Code 1 is the success path. Codes 0, 2, 3 and 4 reject with the matching constant, and
        // any other code does nothing.
        switch (resultCode) {
            case 1:

                // Clearing the images first means an absent byte array cannot reuse the bitmap
                // from a previous scan.
                imageFront = null;
                imageBack = null;
                byte[] imgDataFront = null;
                byte[] imgDataBack = null;
                IDCard idCard = null;
                // Any exception while reading the extras is swallowed, and whatever was read
                // before the failure is still used below.
                try {
                    idCard = (IDCard) data.getParcelableExtra("com.sensetime.card.scanResult");

                    // In double-side mode the front bytes come from "imageFront" and the back
                    // bytes from "image". Otherwise the single "image" extra goes to the front or
                    // back slot according to the side of the card.
                    if (doubleSide) {
                        imgDataFront = data.getByteArrayExtra("com.sensetime.card.imageFront");
                        imgDataBack = data.getByteArrayExtra("com.sensetime.card.image");
                    } else {
                        if (idCard.getSide() == IDCard.Side.FRONT) {
                            imgDataFront = data.getByteArrayExtra("com.sensetime.card.image");
                        } else if (idCard.getSide() == IDCard.Side.BACK) {
                            imgDataBack = data.getByteArrayExtra("com.sensetime.card.image");
                        }

                    }
                } catch (Exception e) {
                }
                if (imgDataFront != null) {
                    imageFront = BitmapFactory.decodeByteArray(imgDataFront, 0, imgDataFront.length);
                }
                if (imgDataBack != null) {
                    imageBack = BitmapFactory.decodeByteArray(imgDataBack, 0, imgDataBack.length);
                }
                // The side picks which bitmap gets saved. For example, a back scan fills only
                // imgDataBack, passes BACK, and getResultIDCard saves imageBack.
                if (idCard != null) {
                    if (doubleSide) {
                        getResultIDCard(idCard, doubleSide, IDCard.Side.FRONT, imageFront, imageBack);
                    } else {
                        if (idCard.getSide() == IDCard.Side.FRONT) {
                            getResultIDCard(idCard, false, IDCard.Side.FRONT, imageFront, imageBack);
                        } else if (idCard.getSide() == IDCard.Side.BACK) {
                            getResultIDCard(idCard, false, IDCard.Side.BACK, imageFront, imageBack);
                        }

                    }

                }
                break;
            // 0 is the cancel code: the promise is rejected with RESULT_CANCELED and then cleared.
            case 0:
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_CANCELED, "扫描被取消");
                    mScanPromise = null;
                }
                break;

            case 2:

                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_CAMERA_NOT_AVAILABLE, "摄像头不可用，或用户拒绝授权使用");
                    mScanPromise = null;
                }
                break;

            case 3:

                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_RECOGNIZER_INIT_FAILED, "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误");
                    mScanPromise = null;
                }
                break;

            case 4:

                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_AUTHENTICATION_FAILED, "API账户验证错误：请检查网络以及您的API ID和API Secret信息");
                    mScanPromise = null;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Chooses the bitmap for the given side and serialises the card with fastjson. It saves the
     * PNG as "fund" plus the current milliseconds in the storage directory and resolves with
     * idCard, path, fileName and type. The result of the save is logged.
     */
    public void getResultIDCard(IDCard idCard, boolean doubleSide, IDCard.Side side, Bitmap imageFront, Bitmap imageBack) {
        Bitmap picRes = null;
        if (side == IDCard.Side.FRONT) {
            picRes = imageFront;
        } else if (side == IDCard.Side.BACK) {
            picRes = imageBack;
        }

        String idCardJson = JSON.toJSONString(idCard);
        String fileName = "fund" + System.currentTimeMillis() + ".png";
        String path = FileHelper.getStoragePath() + "/" + fileName;
        String type = "image/png";

        boolean falg = BitmapUtil.saveBitmapToPath(picRes, path);
        LogUtil.log("saveBitmap:" + falg);


        WritableMap response = Arguments.createMap();
        response.putString("idCard", idCardJson);
        response.putString("path", path);
        response.putString("fileName", fileName);
        response.putString("type", type);

        // Guarded because the promise may already have been settled and cleared.
        if (mScanPromise != null) {
            mScanPromise.resolve(response);
            mScanPromise = null;
        }
    }
}
