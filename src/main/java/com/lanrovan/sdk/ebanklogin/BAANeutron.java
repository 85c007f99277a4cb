/*
 * Exposes e-bank login, bind-progress, list-loading and captcha actions as methods marked with
 * @Target route keys, each taking an Activity, an args string and an INeutronCallBack. Every
 * method first turns args into a JSONObject with NativeQS.parse and reads its options with
 * org.json opt* getters. It then does one of three things: it builds or starts an Intent for
 * NbkLoginActivity or SelectBindAccountActivityNew; it forwards the entry id to the BAABindLoader
 * pinned by LoadManager; or it subscribes to a BAALoadUtils, BAABrokerLoadUtils or cache
 * observable and sends each result to onDone as Gson JSON. State shared between calls is the
 * single listener slot in BAAParseObserver, the flag handed to BAASDK.setParseEnabled, and the
 * per-entry subscriptions kept by BAABindLoader. Failures reach the caller as NeutronError,
 * usually 1001 when args handling throws and 1002 from a stream's onError.
 */
package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivityNew;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.helper.EnterType;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAAllParseError;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

@Keep
public class BAANeutron {


    /**
     * 通过bankId登录银行，返回可见界面的Intent
     */
    @Target(value = "sdk-ebank_loginByBankIdPage_1487406364824_1")
    public Intent openLoginByBankIdPage(final Activity activity, String args, final INeutronCallBack callback) {

        // This returns before the listener is replaced, so a call without an activity leaves the
        // previously registered parse listener in place.
        if (activity == null) return null;

        // Puts a new listener into the singleton's only slot and replaces any earlier one. Parse
        // success becomes onDone with an empty string, a parse result string is passed through
        // unchanged, and a failure becomes a NeutronError with the PARSE_FAILED code. Since there
        // is one slot, whichever page-opening call ran last owns the later parse events.
        BAAParseObserver.getInstance().setListener(new BAAParseObserver.BAAParseListener() {
            @Override
            public void onParseSuccess() {
                if (callback != null) {
                    callback.onDone("");
                }
            }

            @Override
            public void onParseResult(String result) {
                if (callback != null) {
                    callback.onDone(result);
                }
            }

            @Override
            public void onParseFailed() {
                if (callback != null) {
                    callback.onError(new NeutronError(BAAAllParseError.TYPE.PARSE_FAILED.getCode(), ""));
                }
            }
        });

        // The Intent is created before parsing, so when NativeQS.parse throws, the method still
        // returns it, but with no target class and no extras set.
        Intent intent = new Intent();
        try {

            // Options read with optBoolean default to false when missing, except
            // isShowGobackInParse and last_activity_key, which default to true. optLong defaults
            // to 0 and optString to an empty string. For example, args holding only bankId give
            // auto_switch_key=false, simple_card_id=0 and additional_request_key="".
            JSONObject jsonObject = NativeQS.parse(args);

            boolean isShowGobackInParse = jsonObject.optBoolean("isShowGobackInParse", true);
            // The flag goes to BAASDK as soon as args parse, before the caller decides whether to
            // start the returned Intent.
            BAASDK.setParseEnabled(isShowGobackInParse);

            intent.setClass(activity, NbkLoginActivity.class);
            intent.putExtra("bankId",
                    jsonObject.optLong("bankId"));

            intent.putExtra("last_activity_key",
                    jsonObject.optBoolean("last_activity_key", true));

            intent.putExtra("auto_switch_key",
                    jsonObject.optBoolean("auto_switch_key"));

            intent.putExtra("simple_card_id",
                    jsonObject.optLong("simple_card_id"));

            intent.putExtra("show_import_email_btn",
                    jsonObject.optBoolean("show_import_email_btn"));

            intent.putExtra("additional_request_key",
                    jsonObject.optString("additional_request_key"));

            // loanProductCode is added only when non-empty, so without it the activity finds no
            // such extra rather than an empty string.
            if (!StrUtils.isEmpty(jsonObject.optString("loanProductCode"))) {
                intent.putExtra("loanProductCode",
                        jsonObject.optString("loanProductCode"));
            }
            jsonObject.optInt("requestCode");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }


    /**
     * 通过entryId登录银行，返回可见界面的Intent
     */
    @Target(value = "sdk-ebank_loginByEntryIdPage_1487406814146_1")
    public Intent openLoginByEntryIdPage(final Activity activity, String args,
                                         final INeutronCallBack callback) {

        if (activity == null) return null;

        // This is the same listener wiring as the bank-id page: each callback result maps the same
        // way, and the last caller wins the shared slot.
        BAAParseObserver.getInstance().setListener(new BAAParseObserver.BAAParseListener() {
            @Override
            public void onParseSuccess() {
                if (callback != null) {
                    callback.onDone("");
                }
            }

            @Override
            public void onParseResult(String result) {
                if (callback != null) {
                    callback.onDone(result);
                }
            }

            @Override
            public void onParseFailed() {
                if (callback != null) {
                    callback.onError(new NeutronError(BAAAllParseError.TYPE.PARSE_FAILED.getCode(), ""));
                }
            }
        });
        Intent intent = new Intent();

        try {

            JSONObject jsonObject = NativeQS.parse(args);
            // Here isShowGobackInParse uses optBoolean, which accepts a JSON boolean or the
            // strings "true" and "false". loginByEntryIdPageAuto instead reads the value as a
            // string.
            jsonObject.optInt("requestCode", -1);

            boolean isShowGobackInParse = jsonObject.optBoolean("isShowGobackInParse", true);
            BAASDK.setParseEnabled(isShowGobackInParse);

            intent.setClass(activity, NbkLoginActivity.class);
            intent.putExtra("entryId",
                    jsonObject.optLong("entryId"));

            intent.putExtra("last_activity_key",
                    jsonObject.optBoolean("last_activity_key", true));

            intent.putExtra("auto_switch_key",
                    jsonObject.optBoolean("auto_switch_key"));

            intent.putExtra("additional_request_key",
                    jsonObject.optString("additional_request_key"));
            // show_all_login_tab and error_msg are passed only by this entry-id page, not by the
            // bank-id variant.
            intent.putExtra("show_all_login_tab",
                    jsonObject.optBoolean("show_all_login_tab"));

            intent.putExtra("error_msg",
                    jsonObject.optString("error_msg"));

        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the bank-id variant, a parse failure here returns null. The caller therefore
            // gets null both for a missing activity and for unparsable args.
            return null;
        }

        return intent;

    }

    /**
     * Answers through onDone with "true" or "false", built by string concatenation from the
     * loader's binding state for entryId. A missing entryId is read as 0 and looked up as such.
     */
    @Target("sdk-ebank_isEntryBindDoing_1487595358656_1")
    public void isEntryBindDoing(Activity activity, String args, INeutronCallBack callback) {

        try {
            JSONObject jsonObject = NativeQS.parse(args);

            long entryId = jsonObject.optLong("entryId");
            if (null == callback) {
                return;
            }
            callback.onDone(LoadManager.getInstance().pinLoader(BAABindLoader.class).isBinding(entryId)+"");
        } catch (Exception e) {
            // The callback check sits inside both branches, so a null callback means parse errors
            // are also dropped without any report.
            if (null == callback) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));
        }

    }

    /**
     * Only an exception thrown synchronously by BAALoadUtils.loadAll reaches the callback. A
     * normal return sends nothing, so callers cannot wait on this route for completion.
     */
    @Target("sdk-ebank_getBaseData_1487243786705_1")
    public void getBaseData(Activity activity, String args, INeutronCallBack callback) {
        try {
            BAALoadUtils.loadAll();
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));
        }

    }

    /**
     * Sends the warehouse's full result as its toString text. Any exception while reading it is
     * answered with "{}" through onDone, so this route never calls onError.
     */
    @Target("sdk-ebank_asProgressList_1489500232837_1")
    public void getAllBankWareHouse(final Activity activity, String args,
                                    final INeutronCallBack callback) {


        if (callback == null) {
            return;
        }

        try {
            callback.onDone(BAAStatusWarehouse.getInstance().getAllResult().toString());
        } catch (Exception e) {
            callback.onDone("{}");
        }


    }

    /**
     * Streams bind progress for one entry. Each BACNbkLoginActuator the loader emits for entryId
     * is turned into Gson JSON and sent to onDone, so the callback can fire many times for one
     * call. A stream error becomes NeutronError 1002 carrying the throwable's message.
     */
    @Target("sdk-ebank_asProgress_1487595966192_1")
    public void asProgress(final Activity activity, String args, final INeutronCallBack callback) {
        try {

            JSONObject jsonObject = NativeQS.parse(args);

            final long entryId = jsonObject.optLong("entryId");

            // Any subscription stored earlier for this entry is unsubscribed first. A repeated
            // asProgress for the same entry therefore does not leave the old subscriber sending to
            // the old callback alongside the new one.
            Subscription sub =
                    LoadManager.getInstance().pinLoader(BAABindLoader.class).getSubscription(entryId);

            if (sub != null) {
                SubscriberHelper.unsubscribe(sub);
            }

            Subscription newSub = LoadManager.getInstance()
                    .pinLoader(BAABindLoader.class)
                    .observeEntryId(entryId)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The subscriber is raw and gets Object, so the cast relies on
                            // observeEntryId emitting BACNbkLoginActuator values.
                            handleActuator((BACNbkLoginActuator) o);
                        }


                        public void handleActuator(BACNbkLoginActuator actuator) {
                            // super.onNext runs before the callback check, so the base subscriber
                            // sees every item even when no callback was supplied.
                            super.onNext(actuator);

                            if (null == callback) {
                                return;
                            }

                            final String actuatorStr = new Gson().toJson(actuator);

                            callback.onDone(actuatorStr);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            if (null == callback) {
                                return;
                            }

                            callback.onError(new NeutronError(1002, throwable.getMessage()));

                        }
                    });

            // The new subscription is stored under entryId after subscribing. This is how
            // unSubscribeAsProgressEntryId and the next asProgress call find it and cancel it.
            LoadManager.getInstance().pinLoader(BAABindLoader.class).putSubscription(entryId, newSub);
        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));
        }
    }

    /**
     * Stops progress delivery for one entry: it unsubscribes the stored subscription if there is
     * one, then removes the record. Success is not reported; only a parse or loader exception
     * reaches onError.
     */
    @Target("sdk-ebank_unSubscribeAsProgressEntryId_1489478197001_1")
    public void unSubscribeAsProgressEntryId(Activity activity, String args, INeutronCallBack callback) {
        try {
            JSONObject jsonObject = NativeQS.parse(args);

            final long entryId = jsonObject.optLong("entryId");

            Subscription sub =
                    LoadManager.getInstance().pinLoader(BAABindLoader.class).getSubscription(entryId);

            if (sub != null) {
                SubscriberHelper.unsubscribe(sub);
            }

            LoadManager.getInstance().pinLoader(BAABindLoader.class).removeSubscription(entryId);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.onError(new NeutronError(1001, "数据传入出错"));
        }
    }

    /**
     * This route is static and reads entryId as a string, not as a long, before handing activity,
     * entry, bank name and callback to BAASDK.startParse. A ParseException is only printed, and
     * the callback is never told.
     */
    @Target(value = "sdk-ebank-login_gotoParse_1535698586439_1")
    public static void gotoParse(Activity activity, String args,
                                 final INeutronCallBack callback) {

        try {
            JSONObject jsonObject = NativeQS.parse(args);
            String entryId = jsonObject.optString("entryId");
            String bankName = jsonObject.optString("bank_name");
            BAASDK.startParse(activity, entryId, bankName, callback);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取银行列表，force_to_refresh 为 true 时强制刷新
     */
    @Target("sdk-ebank_getBankList_1487596571782_1")
    public void getBankList(Activity activity, String args, final INeutronCallBack callback) {


        // force_to_refresh defaults to false when missing, so the plain call uses whatever
        // loadBankList does without forcing.
        try {

            JSONObject jsonObject = NativeQS.parse(args);
            boolean force = jsonObject.optBoolean("force_to_refresh");

            BAALoadUtils.loadBankList(force)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The raw subscriber casts each emission to List<BACNbkBank>. Every
                            // emission becomes its own onDone call carrying a Gson JSON array.
                            handleBanks((List<BACNbkBank>) o);
                        }


                        public void handleBanks(List<BACNbkBank> banks) {
                            super.onNext(banks);

                            if (null == callback) {
                                return;
                            }

                            final String bankList = new Gson().toJson(banks);

                            callback.onDone(bankList);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Stream errors come back as 1002 with the throwable's message.
                            // Synchronous exceptions while parsing or subscribing are caught below
                            // as 1001.
                            super.onError(throwable);
                            if (null == callback) {
                                return;
                            }

                            callback.onError(new NeutronError(1002, throwable.getMessage()));
                        }

                    });


        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));

        }

    }


    /**
     * 获取所有登录入口，force_to_refresh 为 true 时强制刷新
     */
    @Target("sdk-ebank_getMsgEntryList_1489462397906_1")
    public void getEntryList(Activity activity, String args, final INeutronCallBack callback) {

        // Follows the same flow as getBankList, but over BAALoadUtils.loadEntryList, and sends
        // each List<BACNbkEntry> emission as JSON.
        try {

            JSONObject jsonObject = NativeQS.parse(args);
            boolean force = jsonObject.optBoolean("force_to_refresh");

            BAALoadUtils.loadEntryList(force)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleEntries((List<BACNbkEntry>) o);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            if (null == callback) {
                                return;
                            }

                            callback.onError(new NeutronError(1002, throwable.getMessage()));
                        }


                        public void handleEntries(List<BACNbkEntry> entries) {
                            super.onNext(entries);

                            if (null == callback) {
                                return;
                            }


                            final String entryList = new Gson().toJson(entries);

                            callback.onDone(entryList);
                        }
                    });

        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));

        }

    }

    /**
     * 获取证券登录列表，force_to_refresh 为 true 时强制刷新
     */
    @Target("sdk-ebank_getBrokerList_1487596950818_1")
    public void getBrokerList(Activity activity, String args, final INeutronCallBack callback) {

        try {

            JSONObject jsonObject = NativeQS.parse(args);
            boolean force = jsonObject.optBoolean("force_to_refresh");

            // Follows the same flow as getBankList, but the list comes from BAABrokerLoadUtils and
            // holds BAABroker items.
            BAABrokerLoadUtils.loadBrokerList(force)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleBrokers((List<BAABroker>) o);
                        }


                        public void handleBrokers(List<BAABroker> brokers) {
                            super.onNext(brokers);

                            if (null == callback) {
                                return;
                            }


                            final String brokerList = new Gson().toJson(brokers);

                            callback.onDone(brokerList);
                        }


                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            if (null == callback) {
                                return;
                            }

                            callback.onError(new NeutronError(1002, throwable.getMessage()));

                        }

                    });

        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));

        }

    }

    /**
     * 获取单个登录入口
     */
    @Target("sdk-ebank_getEntry_1487597481814_1")
    public void getEntry(Activity activity, String args, final INeutronCallBack callback) {


        try {

            JSONObject jsonObject = NativeQS.parse(args);
            long entryId = jsonObject.optLong("entryId");

            // The second argument to loadEntry is fixed at false, and args cannot change it.
            BAALoadUtils.loadEntry(entryId, false)
                    .subscribe(new BACSimpleSubscriber<BACNbkEntry>() {
                        @Override
                        public void onNext(BACNbkEntry entry) {
                            handleEntry(entry);
                        }


                        public void handleEntry(BACNbkEntry entry) {
                            super.onNext(entry);

                            if (null == callback) {
                                return;
                            }


                            final String entryStr = new Gson().toJson(entry);
                            callback.onDone(entryStr);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            if (null == callback) {
                                return;
                            }
                            // Unlike the list routes, the error here carries a fixed message
                            // instead of throwable.getMessage().
                            callback.onError(new NeutronError(1002, "出错"));
                        }

                    });

        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));

        }

    }

    /**
     * Starts a silent bind for one entry. Two subscriptions are made: one loads the entry only to
     * log an analytics event, and the other runs checkAndBind and reports its outcome. They do not
     * wait on each other, so the event can be logged before or after the bind finishes.
     */
    @Target("sdk-ebank_loginByEntryId_1488453494410_1")
    public void loginByEntryId(Activity activity, String args, final INeutronCallBack callback) {


        try {

            JSONObject jsonObject = NativeQS.parse(args);
            long entryId = jsonObject.optLong("entryId");

            String additionalRequestKey = jsonObject.optString("additional_request_key");

            // Failure of this tracking load is only printed. It cannot affect the bind below or
            // reach the callback.
            BAALoadUtils.loadEntry(entryId, false)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            trackEntry((BACNbkEntry) o);
                        }


                        public void trackEntry(BACNbkEntry bacNbkEntry) {

                            HashMap<String, String> extraMap = new HashMap<String, String>();
                            // enter_the_type is always the SILENT code. login_type is added only
                            // when an entry came back, and bank_id only when that entry also has a
                            // bank.
                            extraMap.put("enter_the_type", EnterType.SILENT.getCode() + ""); //静默刷新
                            if (bacNbkEntry != null) {
                                extraMap.put("login_type", bacNbkEntry.entranceId + "");
                                if (bacNbkEntry.nbkBank != null) {
                                    extraMap.put("bank_id", bacNbkEntry.nbkBank.bankId + "");
                                }
                            }
                            CbPointUtil.trackEvent("home_bank_bill_refresh", extraMap);

                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

            // The second checkAndBind argument is passed as null, and additional_request_key is ""
            // when missing. A completed bind emits Void and is reported as onDone with an empty
            // string.
            LoadManager.getInstance().pinLoader(BAABindLoader.class)
                    .checkAndBind(entryId, null, additionalRequestKey)
                    .subscribe(new BACSimpleSubscriber<Void>() {
                        @Override
                        public void onNext(Void v) {
                            handleLoginDone(v);
                        }


                        public void handleLoginDone(Void v) {
                            super.onNext(v);

                            if (null == callback) {
                                return;
                            }

                            callback.onDone("");

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            if (null == callback) {
                                return;
                            }

                            // A BAALoginError passes its own type code and message to the caller.
                            // Any other throwable is collapsed into 1001 with the generic message,
                            // so the caller can tell login failures apart only through
                            // BAALoginError types.
                            if (throwable instanceof BAALoginError) {
                                BAALoginError error = (BAALoginError) throwable;

                                callback.onError(new NeutronError(error.getType().getCode(), throwable.getMessage()));

                            } else {
                                callback.onError(new NeutronError(1001,
                                        "数据传入出错"));
                            }
                        }
                    });


        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));

        }

    }


    /**
     * 取消对entry的登录等待动作
     */
    @Target("sdk-ebank_cancelWaitAction_1488769187769_1")
    public void cancelWaitAction(Activity activity, String args, INeutronCallBack callback) {
        // Asks the loader to cancel the pending wait for entryId. Success is not reported; only an
        // exception while parsing or calling the loader reaches onError.
        try {

            JSONObject jsonObject = NativeQS.parse(args);
            long entryId = jsonObject.optLong("entryId");

            LoadManager.getInstance().pinLoader(BAABindLoader.class).cancelByEntryId(entryId);

        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));
        }

    }

    /**
     * 继续被中断的网银导入
     */
    @Target("sdk-ebank-login_doResumeLoginImport_1515500050863_1")
    public void doResumeLoginImportEntry(Activity activity, String args, INeutronCallBack callback) {
        // Only ParseException is caught here. A runtime exception thrown by resumeInterrupted
        // propagates to whoever invoked the route.
        try {

            JSONObject jsonObject = NativeQS.parse(args);
            long entryId = jsonObject.optLong("entryId");

            LoadManager.getInstance().pinLoader(BAABindLoader.class).resumeInterrupted(entryId);

        } catch (ParseException e) {
            e.printStackTrace();
            if (null == callback) {
                return;
            }
            callback.onError(new NeutronError(1001,
                    "数据传入出错"));
        }

    }

    /**
     * 打开选择绑定账户页面
     */
    @Target(value = "sdk-ebank_getEbankListPageForCsw_1488782972375_1")
    public void getEbankListPageForCsw(final Activity activity, String args, INeutronCallBack callback) {

        if (activity == null) {
            return;
        }

        try {
            JSONObject jsonObject = NativeQS.parse(args);

            Intent intent = new Intent(activity, SelectBindAccountActivityNew.class);
            intent.putExtra("type", jsonObject.optInt("type"));
            intent.putExtra("additional_request_key",
                    jsonObject.optString("additional_request_key"));

            // A missing requestCode reads as 0, so the page is started for result with code 0.
            // Only an explicit -1 uses startActivity. For example, requestCode=5 gives
            // startActivityForResult(intent, 5).
            int requestCode = jsonObject.optInt("requestCode");
            if (requestCode == -1) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过entryId登录银行，返回可见界面的Intent，用于自动触发登录动作
     */
    @Target(value = "sdk-ebank_loginByEntryIdPageAuto_1494423909691_1")
    public Intent loginByEntryIdPageAuto(final Activity activity, String args, final INeutronCallBack callback) {


        // The listener is replaced before anything else, and there is no activity check, so even a
        // call that returns early still takes over the shared parse slot.
        BAAParseObserver.getInstance().setListener(new BAAParseObserver.BAAParseListener() {
            @Override
            public void onParseSuccess() {
                if (callback != null) {
                    callback.onDone("");
                }
            }

            @Override
            public void onParseResult(String result) {
                if (callback != null) {
                    callback.onDone(result);
                }
            }

            @Override
            public void onParseFailed() {
                if (callback != null) {
                    callback.onError(new NeutronError(BAAAllParseError.TYPE.PARSE_FAILED.getCode(), ""));
                }
            }
        });

        Intent intent = null;
        try {

            JSONObject jsonObject = NativeQS.parse(args);
            jsonObject.optInt("requestCode", -1);
            // These options are read as strings and parsed with Boolean.valueOf, which is true
            // only for "true" in any letter case. A JSON boolean true is still read as "true" by
            // optString. A missing isShowGobackInParse becomes "true"; any other text, such as
            // "1", becomes false.
            boolean isShowGobackInParse = Boolean.valueOf(jsonObject.optString("isShowGobackInParse", "true"));
            BAASDK.setParseEnabled(isShowGobackInParse);

            intent = new Intent(activity, NbkLoginActivity.class);

            long entryId = jsonObject.optLong("entryId");
            // The guards run in order: first an entry already binding, then an entry still fresh
            // in the cache. Either one reports its error type through onError and returns the
            // Intent before any extras are added, so the Intent carries no entryId.
            if (LoadManager.getInstance().pinLoader(BAABindLoader.class).isBinding(entryId)) {
                if (callback != null) {
                    callback.onError(new NeutronError(BAALoginError.TYPE.IS_BIND_DOING.getCode(), "该卡已经在导入网银了"));
                }
                return intent;
            } else if (BAACacheHelper.isFreshFor(entryId)) {
                if (callback != null) {
                    callback.onError(new NeutronError(BAALoginError.TYPE.IS_AVOID_REFRESH.getCode(), "防爆刷"));
                }
                return intent;
            }

            intent.putExtra("entryId", entryId);

            // last_activity_key defaults to true only when the string is empty or missing. A
            // present value other than "true" gives false.
            if (!StrUtils.isEmpty(jsonObject.optString("last_activity_key"))) {
                intent.putExtra("last_activity_key",
                        Boolean.valueOf(jsonObject.optString("last_activity_key")));
            } else {
                intent.putExtra("last_activity_key",
                        true);
            }

            intent.putExtra("auto_switch_key",
                    Boolean.valueOf(jsonObject.optString("auto_switch_key")));

            intent.putExtra("additional_request_key",
                    jsonObject.optString("additional_request_key"));

            // do_auto_login_entry is the extra that separates this auto-login page from
            // openLoginByEntryIdPage. Missing or non-"true" values give false.
            intent.putExtra("do_auto_login_entry",
                    Boolean.valueOf(jsonObject.optString("do_auto_login_entry")));

            jsonObject.optInt("requestCode", -1);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return intent;
    }

    @Target(value = "sdk-ebank_refreshCaptcha_1488768344206_1")
    public void refreshCaptcha(Activity activity, String args, INeutronCallBack callback) {

    }

    @Target(value = "sdk-ebank_submitRefreshCaptcha_1488768901555_1")
    public void submitRefreshCaptcha(Activity activity, String args, INeutronCallBack callback) {

    }

    /**
     * 从本地缓存读取银行列表
     */
    @Target(value = "sdk-ebank-login_getLocalBankList_1507724801059_1")
    public void getLocalBankList(Activity activity, String args, final INeutronCallBack callback) {

        // With no callback, the cache is not read at all, since nothing would receive the result.
        if (callback == null) {
            return;
        }

        try {

            // The cache is read under the key "BAABankListResult" as a BAABankListResult object.
            // Only its nbkBanks list is sent back, as JSON.
            BAAJsonFileCacheUtil.readCache(BAABankListResult.class, "BAABankListResult")
                    .subscribe(new BACSimpleSubscriber<BAABankListResult>() {
                        @Override
                        public void onNext(BAABankListResult bankList) {
                            handleBankList(bankList);
                        }

                        public void handleBankList(BAABankListResult bankList) {
                            super.onNext(bankList);

                            // An empty cache emits null, which is reported as 1002. A read error
                            // arrives in onError as 1001, and a synchronous exception as 1002; the
                            // codes here do not follow the pattern of the other routes.
                            if (bankList == null) {
                                callback.onError(new NeutronError(1002, "无数据"));
                            } else {

                                final String bankListstr = new Gson().toJson(bankList.nbkBanks);
                                callback.onDone(bankListstr);
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            callback.onError(new NeutronError(1001, throwable.getMessage()));

                        }

                    });

        } catch (Exception e) {
            callback.onError(new NeutronError(1002, "数据传入出错"));
        }

    }

    @Target("sdk-ebank-login_showEBankVerifyDialogEntry_1515664495029_1")
    public void showEBankVerifyDialogEntry(Activity activity, String args, final INeutronCallBack callback) {

        if (callback == null) {
            return;
        }

        try {
            JSONObject jsonObject = NativeQS.parse(args);

            // entryId goes through optString and Long.valueOf. A missing or non-numeric value
            // throws NumberFormatException, which the empty catch absorbs, so no dialog appears
            // and the callback is not called.
            final long entryId = Long.valueOf(jsonObject.optString("entryId"));
            final String cardNo = jsonObject.optString("cardNo");
            final BAANbkLoginVerifyDialog dialog = new BAANbkLoginVerifyDialog(activity, entryId);
            // The dialog is built and its verification is refreshed with cardNo before the entry
            // lookup below has produced anything.
            dialog.refreshVerification(cardNo);

            // Login type and bank id are set on the dialog when loadEntry emits. The dialog is
            // shown right after subscribing, so whether they are set before show() depends on when
            // the load completes; a failed load only prints.
            BAALoadUtils.loadEntry(entryId, false).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    this.applyEntry((BACNbkEntry) o);
                }

                public void applyEntry(BACNbkEntry entry) {

                    if (entry != null) {
                        dialog.setLoginType(entry.entranceId);
                        if (entry.nbkBank != null) {
                            dialog.setBankId(entry.nbkBank.bankId);
                        }
                    }
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
            dialog.setEnterType(EnterType.SILENT);
            dialog.setVerifyListener(new BAANbkLoginVerifyDialog.NbkLoginVerifyListener() {
                @Override
                public void onVerify(String captchaCode) {
                    // The entered captcha goes to the loader for this entry, and only then is the
                    // dialog dismissed. Cancelling instead calls cancelByEntryId, like the
                    // cancelWaitAction route.
                    LoadManager.getInstance().pinLoader(BAABindLoader.class).submitCaptchaByEntryId(entryId, captchaCode);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    LoadManager.getInstance().pinLoader(BAABindLoader.class).cancelByEntryId(entryId);
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {

        }
    }

}
