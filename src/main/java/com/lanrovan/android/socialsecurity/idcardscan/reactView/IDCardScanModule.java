/*
 * Exposes a React Native module that starts the recognition library's card-scanning activity and
 * returns its result to JavaScript through a promise. scanIDCard checks for a current activity and
 * for permissions, stores the promise, maps the requested type to a scan mode and starts the
 * activity. onActivityResult later receives the outcome and decodes any returned images. It then
 * either rejects the stored promise with a RESULT_ code or hands the card to getResultIDCard,
 * which saves a JPEG, base64-encodes it and resolves the promise. Only one promise is held at a
 * time, so a new scan replaces an earlier unsettled one.
 */
package com.lanrovan.android.socialsecurity.idcardscan.reactView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;
import com.lanrovan.android.socialsecurity.idcardscan.utils.BitmapUtil;
import com.lanrovan.android.socialsecurity.idcardscan.utils.FileHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class IDCardScanModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";

    private final ReactApplicationContext mReactContext;

    /**
     * These are rejection codes sent to JavaScript. Canceled, camera, init and authentication
     * match activity result codes 0, 2, 3 and 4. The camera code is also used when permissions are
     * missing, and RESULT_UNDEFINED marks a missing or unsupported type.
     */
    public static final String RESULT_CANCELED = "RESULT_CANCELED";
    public static final String RESULT_CAMERA_NOT_AVAILABLE = "RESULT_CAMERA_NOT_AVAILABLE";
    public static final String RESULT_RECOGNIZER_INIT_FAILED = "RESULT_RECOGNIZER_INIT_FAILED";
    public static final String RESULT_AUTHENTICATION_FAILED = "RESULT_AUTHENTICATION_FAILED";
    public static final String RESULT_UNDEFINED = "RESULT_UNDEFINED";

    /**
     * Holds the promise of the pending scan. scanIDCard sets it, and it is set back to null
     * whenever it is resolved or rejected, so a later result cannot settle it twice.
     */
    private Promise mScanPromise;

    /**
     * Set true only for the name-and-number mode (4) and false for modes 2 and 3.
     */
    private boolean only_name_id = false;
    /**
     * When true, onActivityResult reads both the front and back image extras and reports the
     * result as the front side.
     */
    private boolean doubleSide = false;
    private int scanRectOffset = 0;
    /**
     * Tags the scanner launch so that onActivityResult can ignore results from other activities.
     */
    private int IDCARD_REQUEST_CODE = 1;
    /**
     * Decoded images from the latest successful scan; both are reset to null at the start of each
     * success result.
     */
    private Bitmap imageFront = null;
    private Bitmap imageBack = null;

    public IDCardScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering as a listener is what routes the scanner activity's result into
        // onActivityResult.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }


    /**
     * Exposed to JavaScript on the module object; scanIDCard accepts 0 to 4 for options.type.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("IDCardFrontAndBack", 0);
        constants.put("IDCardUser", 1);
        constants.put("IDCardFront", 2);
        constants.put("IDCardBack", 3);
        constants.put("IDCardNameAndNum", 4);
        return constants;
    }

    /**
     * Rejects at once when there is no activity, permissions are missing, or the type is absent or
     * outside 0 to 4; otherwise the promise stays pending until onActivityResult settles it.
     * Example: type 1 becomes mode 3, so the activity scans the back with the back tip and
     * only_name_id is set to false.
     */
    @ReactMethod
    public void scanIDCard(ReadableMap options, final Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        if (!permissionsCheck(currentActivity)) {
            promise.reject(RESULT_CAMERA_NOT_AVAILABLE, "Camera or storage permission not granted");
            return;
        }

        // The promise is stored before the type is checked, so each early exit below clears it
        // again before rejecting.
        mScanPromise = promise;
        Intent intent = null;
        int type;

        if (options.hasKey("type")) {
            type = options.getInt("type");
        } else {
            mScanPromise = null;
            promise.reject(RESULT_UNDEFINED, "Missing scan type");
            return;
        }

        // Maps the JavaScript type to an internal mode: 0 becomes front (2), 1 becomes back (3),
        // 2 to 4 stay as they are, and anything else rejects and returns.
        switch (type) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
            case 3:
            case 4:
                break;
            default:
                mScanPromise = null;
                promise.reject(RESULT_UNDEFINED, "Unsupported scan type");
                return;
        }

        // After the mapping, type can only be 2, 3 or 4, so every path assigns intent before the
        // shared extras below.
        switch (type) {
            case 2:
                intent = new Intent(currentActivity, IDCardActivity.class);
                intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                intent.putExtra("com.sensetime.idcard.face", true);
                //自定义扫描提示语
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面放入扫描框内");
                only_name_id = false;
                break;
            case 3:

                //扫描背面
                intent = new Intent(currentActivity, IDCardActivity.class);
                intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                //自定义扫描提示语
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证反面放入扫描框内");
                only_name_id = false;
                break;
            case 4:
                //扫描姓名和身份证号
                intent = new Intent(currentActivity, IDCardActivity.class);
                intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                // A recognize flag of 0 is the only extra that differs from mode 2.
                intent.putExtra("com.sensetime.idcard.recognizeFlag", 0);
                intent.putExtra("com.sensetime.idcard.face", true);
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面放入扫描框内");
                only_name_id = true;
                break;
        }

        //设置识别完成后是否返回图像
        intent.putExtra("com.sensetime.card.orientation", 1);
        // Asks the activity to return rectified image bytes, which onActivityResult decodes into
        // bitmaps.
        intent.putExtra("com.sensetime.card.rectifiedImage", true);
        intent.putExtra("com.sensetime.card.image", true);
        intent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset); //设置扫描框偏移量
        currentActivity.startActivityForResult(intent, IDCARD_REQUEST_CODE);


    }


    /**
     * Returns true only when both the storage-write and camera permissions are granted. Otherwise
     * it asks the system for both and returns false at once, so the current scan is rejected and
     * scanIDCard has to be called again after the user grants them.
     */
    private boolean permissionsCheck(Activity activity) {
        String[] list = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        int storagePermission = ActivityCompat.checkSelfPermission(activity, list[0]);
        int cameraPermission = ActivityCompat.checkSelfPermission(activity, list[1]);
        if (storagePermission == PackageManager.PERMISSION_GRANTED &&
                cameraPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    list,
                    1);
            return false;
        }

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != IDCARD_REQUEST_CODE) {
            return;
        }
        IDCard idcard = null;
        byte[] bitmapFront = null;
        byte[] bitmapBack = null;

        // Each failure code rejects the stored promise and clears it; a result code not listed
        // here leaves the promise pending.
        switch (resultCode) {
            case 1://识别成功
                imageFront = null;
                imageBack = null;
                // Any exception while reading extras, such as a null intent, is swallowed, leaving
                // idcard or the byte arrays null; the null checks below then skip decoding and
                // resolving.
                try {
                    idcard = data.getParcelableExtra("com.sensetime.card.scanResult");//身份证识别结果
                    if (doubleSide) {
                        bitmapFront = data.getByteArrayExtra("com.sensetime.card.imageFront");//身份证正面图片
                        // In double-sided mode the front arrives under its own key and the back
                        // under the generic image key.
                        bitmapBack = data.getByteArrayExtra("com.sensetime.card.image");
                    } else {
                        // In single-side mode the one image key is assigned according to the side
                        // the recognizer reports.
                        if (idcard.getSide() == IDCard.Side.FRONT) {
                            bitmapFront = data.getByteArrayExtra("com.sensetime.card.image");
                        } else if (idcard.getSide() == IDCard.Side.BACK) {
                            bitmapBack = data.getByteArrayExtra("com.sensetime.card.image");
                        }
                    }
                } catch (Exception e) {
                }

                if (bitmapFront != null) {
                    imageFront = BitmapFactory.decodeByteArray(bitmapFront, 0, bitmapFront.length);//byte[]转bitmap
                }

                if (bitmapBack != null) {
                    imageBack = BitmapFactory.decodeByteArray(bitmapBack, 0, bitmapBack.length);//byte[]转bitmap
                }
                // A result without a parsed card reaches no branch here, so the promise is not
                // settled.
                if (idcard != null) {
                    if (doubleSide) {
                        // Double-sided results are reported as the front side, so the saved file
                        // and the fields come from the front image.
                        getResultIDCard(idcard, doubleSide, IDCard.Side.FRONT, imageFront, imageBack);
                    } else {
                        if (idcard.getSide() == IDCard.Side.FRONT) {
                            getResultIDCard(idcard, false, IDCard.Side.FRONT, imageFront, imageBack);
                        } else if (idcard.getSide() == IDCard.Side.BACK) {
                            getResultIDCard(idcard, false, IDCard.Side.BACK, imageFront, imageBack);
                        }
                    }
                }
                break;
            case 2://摄像头不可用
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_CAMERA_NOT_AVAILABLE, "摄像头不可用，或用户拒绝授权使用");
                    mScanPromise = null;
                }
                break;
            case 3://算法SDK初始化失败
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_RECOGNIZER_INIT_FAILED, "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误");
                    mScanPromise = null;
                }
                break;
            case 0://扫描被取消
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_CANCELED, "扫描被取消");
                    mScanPromise = null;
                }
                break;
            case 4://API账户验证错误
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_AUTHENTICATION_FAILED, "API账户验证错误：请检查网络以及您的API ID和API Secret信息");
                    mScanPromise = null;
                }
                break;
        }
    }

    /**
     * Builds the JavaScript result: the whole card as Gson JSON, plus the chosen side's image
     * compressed and saved under the data directory with its path, file name, MIME type and base64
     * content. The front side adds name, address, id number and sex; the back side adds authority
     * and validity. Example: a back scan at 1700000000000 ms yields fileName fund1700000000000.jpg
     * and only the two back fields.
     */
    public void getResultIDCard(IDCard idcard, boolean isDoubleSide, IDCard.Side side, Bitmap imageFront, Bitmap imageBack) {

        Gson g = new Gson();
        String json;
        WritableMap map;
        Bitmap image = null;
        if (side == IDCard.Side.FRONT) {
            image = imageFront;

        } else if (side == IDCard.Side.BACK) {
            image = imageBack;
        }

        json = g.toJson(idcard);
        String fileName = "fund" + System.currentTimeMillis() + ".jpg";
        String path = FileHelper.getDataDirAfterInit() + "/" + fileName;

        Bitmap bitmap = BitmapUtil.compressBitmap(image);
        boolean result = BitmapUtil.saveBitmap(bitmap, path);
        // The source bitmap is recycled only after a successful save, so a failed save leaves it
        // intact.
        if (result && image != null) {
            image.recycle();
        }
        map = Arguments.createMap();
        map.putString("idCard", json);
        map.putString("path", path);
        map.putString("fileName", fileName);
        map.putString("type", "image/jpeg");
        // Reads back the file just written, so the base64 data matches the saved JPEG.
        String data = FileHelper.encodeFileToBase64(path);
        map.putString("data", data);
        if (side == IDCard.Side.FRONT) {
            map.putString("name", idcard.getStrName());
            map.putString("address", idcard.getStrAddress());
            map.putString("idNum", idcard.getStrID());
            map.putString("sex", idcard.getStrSex());
        } else if (side == IDCard.Side.BACK) {
            map.putString("authority", idcard.getStrAuthority());
            map.putString("validity", idcard.getStrValidity());
        }
        // Resolves the promise at most once and then clears it.
        if (mScanPromise != null) {
            mScanPromise.resolve(map);
            mScanPromise = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name rather than under the class name.
        return "IDCardScanManager";
    }
}
