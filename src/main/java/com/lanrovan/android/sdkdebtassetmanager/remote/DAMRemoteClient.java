/*
 * Static wrappers that build Volley requests against the debt and asset backend and add them to
 * the shared default request queue; each call returns at once and results arrive through the given
 * success listener or WacErrorListener. Most calls send a GET or POST to DAMRemoteConfig's base
 * URL plus a path, with either an empty params map or a JSON body. Credit card and loan detail
 * reads share an on-disk cache: a DAMACache flag under "account_id_needrefresh" plus the account
 * id says whether the saved JSON is stale. The fetch methods clear that flag after saving, and the
 * modify, edit and manual-repay calls set it again. Loan installment and loan group lists are
 * cached in DAMLoanDataInstance instead.
 */
package com.lanrovan.android.sdkdebtassetmanager.remote;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.NewObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.data.CCMJsonObject;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.BannerTop;
import com.lanrovan.sdk.billbase.vo.CardHome;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.CreditCard;
import com.lanrovan.android.sdkloanlogin.vo.SllCreditInstallmentList;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.EventData;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.JsonInteger;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.ListCashFlowDetailNew;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.ListHomeAd;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.ListMonthBill;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.ModifyData;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.MonthBill;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.RepayResponse;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.TopMixRibbon;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.TopRibbon;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.listdata.ListCreditCard;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.listdata.ListReturnDetail;
import com.lanrovan.android.sdkdebtassetmanager.config.DAMRemoteConfig;
import com.lanrovan.android.sdkdebtassetmanager.entity.AccountIdData;
import com.lanrovan.android.sdkdebtassetmanager.entity.NewRequestJSONObject;
import com.lanrovan.android.sdkdebtassetmanager.entity.list.ListCardCash;
import com.lanrovan.android.sdkdebtassetmanager.entity.list.ListNewBankInfoBean;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMACache;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMLoanDataInstance;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMRequestCodeAndKey;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMStrUtils;
import com.lanrovan.android.sdkdebtassetmanager.utils.file.DAMFileUtils;
import com.lanrovan.android.sdkdebtassetmanager.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; cached state lives in DAMACache, the saved JSON files and
 * DAMLoanDataInstance, all reached through SDKManager's context or singletons.
 */
public class DAMRemoteClient {

	/**
	 * GET with an empty params map; the response is parsed into ListNewBankInfoBean and passed to
	 * the listener unchanged.
	 */
	public static void getBankList(Response.Listener<ListNewBankInfoBean> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		CCMObjectRequest<ListNewBankInfoBean> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig
				.getBaseUrl() + "/cd/bank/list", params, ListNewBankInfoBean.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	public static void getMyCardList(int status, Response.Listener<ListCardCash> listener, WacErrorListener
			errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// status is appended to the path as a decimal, so status 1 requests "/cd/card/myCards/1".
		CCMObjectRequest<ListCardCash> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/myCards/" + status, params, ListCardCash.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

    public static void getCardCount(Response.Listener<JsonInteger> listener, WacErrorListener
            errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // Parsed into JsonInteger; no caching or post-processing is done here.
        CCMObjectRequest<JsonInteger> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
                "/cd/card/count", params, JsonInteger.class, listener, errorListener);

        VolleyTools.getDefaultRequestQueue().add(request);
    }

	/**
	 * 查询信用卡隐藏数目
	 */
	public static void getHiddenCreditCardCount(Response.Listener<NewRequestJSONObject> listener, WacErrorListener
			errorListener) {
		CCMJsonObject ccmJsonObject = new CCMJsonObject();
		try {
			// The body carries only userId; if put throws, the exception is printed and the
			// request is still sent without it.
			ccmJsonObject.put("userId", SDKManager.getInstance().getAppConfig().getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The endpoint is picked from the app config's test flag, not from DAMRemoteConfig, while
		// the third request argument is still built from DAMRemoteConfig's base URL.
		String url;
		/**请求生产环境还是测试环境*/
		if (SDKManager.getInstance().getAppConfig().isTestEnvironment()) {
			url = "http://staging.api.example/service";
		} else {
			url = "https://api.example/service";
		}

		// Unlike the other calls this one goes through NewObjectRequest, which takes both the
		// environment-selected endpoint and the string built from the base URL, and parses the
		// reply as NewRequestJSONObject.
		NewObjectRequest<NewRequestJSONObject> newObjectRequest = new NewObjectRequest<>(Request.Method.POST, url, DAMRemoteConfig.getBaseUrl() + "queryMyHideCreditCardCount", ccmJsonObject, NewRequestJSONObject.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(newObjectRequest);
	}

	//手动还款设置
	public static void toggleManualRepay(final long accountId, boolean isRepay, final int
			importType, final Response.Listener<RepayResponse> listener, WacErrorListener errorListener) {
		// Body holds isRepaid and importType, and the account id travels in the path; a
		// JSONException only prints, and the request is sent with whatever fields were already
		// put.
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("isRepaid", isRepay);
			mJsonObject.put("importType", importType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		CCMObjectRequest<RepayResponse> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl()
				+ "/cd/manualRepay/toggle/" + accountId, mJsonObject, RepayResponse.class, new Response.Listener
				<RepayResponse>() {
			// The caller's listener runs first and the stale flag is set afterwards, so a detail
			// read started inside that callback still sees the old flag.
			@Override
			public void onResponse(RepayResponse repayResponse) {
				if (listener != null) {
					listener.onResponse(repayResponse);
				}
				// Only a successful toggle with importType 4 marks the account stale; other import
				// types leave the cached detail in place. For accountId 42 the flag
				// "account_id_needrefresh42" becomes true, and the next non-forced detail read
				// goes to the server.
				if (repayResponse.isSuccess() && importType == 4) {
					// This is the same "account_id_needrefresh" key read by getLoan and
					// getCreditCard.
					String needrefresh = "account_id_needrefresh" + accountId;
					if (!DAMStrUtils.isEmpty(needrefresh)) {
						DAMACache.get(SDKManager.getInstance().getContext()).put(needrefresh, true);
					}
				}
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//微信还款地址
	public static void getWeChatPaymentUrl(Response.Listener<JsonString> listener, WacErrorListener errorListener,
										   String
			accountId) {
		HashMap<String, String> params = new HashMap<>();
		// accountId is a String appended verbatim to the path, so a null gives the segment "null".
		CCMObjectRequest<JsonString> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/payment/weChatPaymentUrl/" + accountId, params, JsonString.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取信用卡分期列表
	public static void getBannerCreditInstallment(Response.Listener<SllCreditInstallmentList> listener,
												  WacErrorListener errorListener, String cardAccountId) {
		HashMap<String, String> params = new HashMap<>();
		// cardAccountId is appended verbatim to the banner path; the result is not cached, unlike
		// getLoanInstallmentList, which parses into the same type.
		CCMObjectRequest<SllCreditInstallmentList> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig
				.getBaseUrl() + "/cd/banner/creditInstallment/" + cardAccountId, params, SllCreditInstallmentList.class,
				listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取信用卡列表
	public static void getPaymentCardList(Response.Listener<ListCreditCard> listener, WacErrorListener
			errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Plain GET parsed into ListCreditCard with no caching.
		CCMObjectRequest<ListCreditCard> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/payment/list", params, ListCreditCard.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//信用卡修改
	public static void modifyCard(ModifyData mData, Response.Listener<JsonBoolean> listener, WacErrorListener
			errorListener) {
		final JSONObject jsonObject = mData.toJsonObject();
		// The account id is captured before the request is queued so that the callback can mark
		// that account stale.
		final long accountId = mData.getAccountId();
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/modify", jsonObject, JsonBoolean.class, new Response.Listener<JsonBoolean>() {
			@Override
			public void onResponse(JsonBoolean jsonBoolean) {
				if (listener != null) {
					listener.onResponse(jsonBoolean);
				}
				// Runs after every successful response, whatever boolean the server returned, so
				// the next detail read for this account refetches.
				DAMACache.get(SDKManager.getInstance().getContext())
						.put("account_id_needrefresh" + accountId, true);
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//查询还款设置  查询还款信息
	public static void getManualRepayList(Long accountId, Response.Listener<ListReturnDetail> listener,
										  WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// accountId is a Long concatenated into the path, so a null gives
		// "/cd/manualRepay/null/list".
		CCMObjectRequest<ListReturnDetail> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl()
				+ "/cd/manualRepay/" + accountId + "/list", params, ListReturnDetail.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//查询还款设置  删除还款信息
	public static void deleteManualRepay(Long accountId, Response.Listener<JsonBoolean> listener, WacErrorListener
			errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// POST with an empty params map; the delete target is carried only in the path.
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/manualRepay/delete/" + accountId, params, JsonBoolean.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	/*
	 * 访问信用卡详情
	 */
	public static void getCreditCard(boolean isManual, Long accountId, Response.Listener<CreditCard> listener,
									 WacErrorListener errorListener, boolean forRefresh) {

		// Starts as true so that an undecided case means a refetch; both branches below overwrite
		// it.
		boolean needRefresh = true;
		// The flag key is shared with getLoan and with the modify calls, while the saved file key
		// is specific to credit cards; for id 42 the flag is "account_id_needrefresh42" and the
		// file is "account_detail42".
		final String acacheKey = "account_id_needrefresh" + accountId;
		final String threadCacheKey = "account_detail" + accountId;

		Context context = SDKManager.getInstance().getContext();
		if (forRefresh) {
			//如果是强制请求刷新请求的，直接获取最新信息,并保存
			needRefresh = true;
		} else {
			// An absent flag defaults to true, so an account never fetched before always goes to
			// the server.
			needRefresh = DAMACache.get(context).getAsBoolean(acacheKey, true);
		}

		if (needRefresh) {
			fetchCreditCardRemote(isManual, acacheKey, threadCacheKey, accountId, listener, errorListener);
		} else {
			// Cached path: a null parse result, or any read or parse exception, falls back to the
			// network, so a missing or corrupt file costs only one extra request.
			try {
				String json = DAMJsonSerializationUtils.readJson(context, threadCacheKey);
				Gson gson = new Gson();
				CreditCard creditCard = gson.fromJson(json, new TypeToken<CreditCard>() {
				}.getType());
				if (creditCard != null) {
					if (listener != null) {
						listener.onResponse(creditCard);
					}
				} else {
					fetchCreditCardRemote(isManual, acacheKey, threadCacheKey, accountId, listener,
							errorListener);
				}
			} catch (Exception e) {
				fetchCreditCardRemote(isManual, acacheKey, threadCacheKey, accountId, listener, errorListener);
			}
		}
	}

	/**
	 * 获取详情
	 *
	 * @param isManual       是否是modifymonthbill
	 * @param acacheKey      缓存文件的中标记是否刷新
	 * @param threadCacheKey 缓存文件
	 * @param accountId      id
	 */
	public static void fetchCreditCardRemote(boolean isManual, final String acacheKey, final String threadCacheKey,
											 final Long accountId, final Response.Listener<CreditCard> listener,
											 WacErrorListener errorListener) {


		DAMRemoteConfig.getBaseUrl();
		final Context context = SDKManager.getInstance().getContext();
		HashMap<String, String> params = new HashMap<>();
		// isManual picks the path prefix: true reads "/cd/mb/" + id and false reads "/cd/card/" +
		// id, and both results are saved to the same file key.
		String modifyMonthBill = "/cd/mb/";
		if (!isManual) {
			modifyMonthBill = "/cd/card/";
		}
		CCMObjectRequest<CreditCard> request = new CCMObjectRequest<>(Request.Method.GET,
				DAMRemoteConfig.getBaseUrl() + modifyMonthBill + accountId, params, CreditCard.class, new Response.Listener<CreditCard>() {
			@Override
			public void onResponse(CreditCard response) {
				// The JSON is saved before the flag is cleared; if saving throws, the flag keeps
				// its old value and the next non-forced read refetches. The listener still gets
				// the response either way.
				try {
					Gson gson = new Gson();
					DAMFileUtils.saveJson(gson.toJson(response), threadCacheKey);
					// Clearing this shared key also lets getLoan for the same id serve its own
					// saved file on its next non-forced call.
					DAMACache.get(context).put(acacheKey, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (listener != null) {
					listener.onResponse(response);
				}
			}
		}, new WacErrorListener() {
			// Wraps the caller's error listener only to add a null check; nothing is cached on
			// failure, so the flag keeps its previous value.
			@Override
			public void onErrorResponse(WacError error) {
				if (errorListener != null) {
					errorListener.onErrorResponse(error);
				}
			}
		});
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取新的贷款详情
	public static void getLoan(Long accountId, Response.Listener<SllManualLoan> listener, WacErrorListener
			errorListener, boolean forRefresh) {
		boolean needRefresh = true;
		final String acacheKey = "account_id_needrefresh" + accountId;
		// Loan details are saved under "account_detail_loan" + id, separate from credit card
		// files, while the stale flag is the same key getCreditCard uses.
		final String threadCacheKey = "account_detail_loan" + accountId;

		Context context = SDKManager.getInstance().getContext();
		if (forRefresh) {
			needRefresh = true;
		} else {
			// An absent flag defaults to true, so the first read of an account always goes to the
			// server.
			needRefresh = DAMACache.get(context).getAsBoolean(acacheKey, true);
		}

		if (needRefresh) {
			fetchLoanRemote(acacheKey, threadCacheKey, accountId, listener, errorListener);
		} else {
			// A null parse result or any exception while reading or parsing falls back to
			// fetchLoanRemote.
			try {
				String json = DAMJsonSerializationUtils.readJson(context, threadCacheKey);
				Gson gson = new Gson();
				SllManualLoan loan = gson.fromJson(json, new TypeToken<SllManualLoan>() {
				}.getType());
				if (loan != null) {
					if (listener != null) {
						listener.onResponse(loan);
					}
				} else {
					fetchLoanRemote(acacheKey, threadCacheKey, accountId, listener, errorListener);
				}
			} catch (Exception e) {
				fetchLoanRemote(acacheKey, threadCacheKey, accountId, listener, errorListener);
			}
		}
	}

	//新增单个关联账户
	public static void addLoanAccount(SllManualLoanDetail detail, Response.Listener<JsonBoolean> listener,
									  WacErrorListener errorListener, int importType) {

		// importType is written into the caller's detail object before serializing; a null detail
		// skips this step.
		if (detail != null) {
			detail.setImportType(importType);
		}
		// Serialized with fastjson rather than Gson and sent as a string body.
		String str = com.alibaba.fastjson.JSONObject.toJSONString(detail);
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/account/add", str, JsonBoolean.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//编辑单个关联账户
	public static void editLoanAccount(SllManualLoanDetail detail, final Response.Listener<AccountIdData> listener,
									   WacErrorListener errorListener) {
		String str = com.alibaba.fastjson.JSONObject.toJSONString(detail);
		CCMObjectRequest<AccountIdData> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/" + "/account/editor", str, AccountIdData.class, new Response.Listener<AccountIdData>() {
			@Override
			public void onResponse(AccountIdData response) {
				// Success requires a non-null response carrying an account id; otherwise the error
				// listener gets a VolleyError "修改失败" even though the HTTP call itself succeeded.
				if (response != null && response.getAccountId() != null) {
					if (listener != null) {
						listener.onResponse(response);
					}
					// The stale flag uses the account id returned by the server, and it is set
					// after the caller's listener has run.
					DAMACache.get(SDKManager.getInstance().getContext())
							.put("account_id_needrefresh" + response.getAccountId(), true);
				} else {
					if (errorListener != null) {
						errorListener.onErrorResponse(new VolleyError("修改失败"));
					}
				}
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//删除关联账户
	public static void deleteAccount(long accountId, Response.Listener<JsonBoolean> listener, WacErrorListener
			errorListener, int importType) {
		JSONObject mJsonObject = new JSONObject();
		try {
			// The body holds only importType; the account id is in the path.
			mJsonObject.put("importType", importType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/account/delete/" + accountId, mJsonObject, JsonBoolean.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	/**
	 * 访问借款详情
	 */
	private static void fetchLoanRemote(final String acacheKey, final String threadCacheKey, final Long accountId,
										final Response.Listener<SllManualLoan> listener, WacErrorListener errorListener) {
		JSONObject mJsonObject = new JSONObject();
		try {
			// The loan detail request always sends the fixed LOAN_IMPORT_TYPE, whatever type the
			// account was added with.
			mJsonObject.put("importType", DAMRequestCodeAndKey.LOAN_IMPORT_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Context context = SDKManager.getInstance().getContext();
		// POST to "/cd/card/account/detail/" + id with the importType body, parsed as
		// SllManualLoan.
		CCMObjectRequest<SllManualLoan> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/account/detail/" + accountId, mJsonObject, SllManualLoan.class, new Response.Listener<SllManualLoan>() {
			@Override
			public void onResponse(SllManualLoan response) {
				// As in fetchCreditCardRemote, the JSON is saved before the shared flag is
				// cleared, and a save failure leaves the flag unchanged while the listener still
				// runs. Errors go straight to the caller's errorListener.
				try {
					Gson gson = new Gson();
					DAMFileUtils.saveJson(gson.toJson(response), threadCacheKey);
					DAMACache.get(context).put(acacheKey, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (listener != null) {
					listener.onResponse(response);
				}
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	/**
	 * 获取【我要还款】界面数据
	 */
	public static void getLoanInstallmentList(final Response.Listener<SllCreditInstallmentList> listener,
											  WacErrorListener errorListener, String accountId, boolean forRefresh) {
		// forRefresh skips the DAMLoanDataInstance lookup and always calls the server.
		if (forRefresh) {
			fetchLoanInstallmentRemote(listener, errorListener, accountId);
		} else {
			try {
				DAMLoanDataInstance instance = DAMLoanDataInstance.getInstance();
				SllCreditInstallmentList mLoanInstallment = instance.getLoanInstallment(accountId);
				// The stored entry is used only when it exists and its installment list is
				// non-empty; an empty list counts as a miss and triggers a network call.
				if (mLoanInstallment != null && !StrongUtils.isEmpty(mLoanInstallment.getCreditInstallmentList())) {
					//获取本地保存的
					if (listener != null) {
						listener.onResponse(mLoanInstallment);
					}
				} else {
					fetchLoanInstallmentRemote(listener, errorListener, accountId);
				}
			} catch (Exception e) {
				// Any exception from the singleton lookup also falls back to the network.
				fetchLoanInstallmentRemote(listener, errorListener, accountId);
			}
		}
	}

	/**
	 * 从服务端获取还款入口数据并缓存
	 */
	private static void fetchLoanInstallmentRemote(final Response.Listener<SllCreditInstallmentList> listener,
												   WacErrorListener errorListener, final String accountId) {
		final HashMap<String, String> params = new HashMap<>();
		CCMObjectRequest<SllCreditInstallmentList> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig
				.getBaseUrl() + "/cd/banner/loan/repay/entrance/" + accountId, params, SllCreditInstallmentList.class,
				new Response.Listener<SllCreditInstallmentList>() {
					@Override
					public void onResponse(SllCreditInstallmentList response) {
						// Each successful response is handed to saveLoanInstallment under this
						// account id before the listener runs, so a later non-forced call can use
						// it.
						DAMLoanDataInstance instance = DAMLoanDataInstance.getInstance();
						instance.saveLoanInstallment(accountId, response);
						if (listener != null) {
							listener.onResponse(response);
						}
					}
				}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}


	/**
	 * 获取贷款机构列表
	 */
	public static void getLoanGroupList(final Response.Listener<SllListLoanGroup> listener,
										WacErrorListener errorListener, boolean forRefresh) {

		// Same cache-then-network pattern as getLoanInstallmentList, but with one group list that
		// is not keyed by account.
		if (forRefresh) {
			fetchLoanGroupRemote(listener, errorListener);
		} else {
			try {
				DAMLoanDataInstance instance = DAMLoanDataInstance.getInstance();
				SllListLoanGroup loanGroup = instance.getLoanGroup();
				// A missing or empty group list is treated as a miss.
				if (loanGroup != null && !StrongUtils.isEmpty(loanGroup.getList())) {
					if (listener != null) {
						listener.onResponse(loanGroup);
					}
				} else {
					fetchLoanGroupRemote(listener, errorListener);
				}
			} catch (Exception e) {
				fetchLoanGroupRemote(listener, errorListener);
			}
		}
	}

	/**
	 * 从服务端获取贷款机构列表并缓存
	 */

	public static void fetchLoanGroupRemote(final Response.Listener<SllListLoanGroup> listener,
											WacErrorListener errorListener) {
		final HashMap<String, String> params = new HashMap<>();
		CCMObjectRequest<SllListLoanGroup> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/institution/loan/list", params, SllListLoanGroup.class, new Response.Listener<SllListLoanGroup>() {
			@Override
			public void onResponse(SllListLoanGroup response) {
				// The response replaces the stored group list before the listener runs.
				DAMLoanDataInstance instance = DAMLoanDataInstance.getInstance();
				instance.saveLoanGroup(response);
				if (listener != null) {
					listener.onResponse(response);
				}
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//删除 消费记录
	public static void deleteMonthBill(Long accountId, Response.Listener<JsonBoolean> listener, WacErrorListener
			errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Deletion is sent as a GET with the id in the path; no detail cache or stale flag is
		// touched.
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/mb/" + accountId + "/delete", params, JsonBoolean.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//删除信用卡
	public static void deleteCard(Long accountId, Response.Listener<JsonBoolean> listener, WacErrorListener
			errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Also a GET with the id in the path, and it leaves the detail caches and flags untouched.
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/delete/" + accountId, params, JsonBoolean.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	/**
	 * 获取消费流水
	 */
	public static void getCashFlowList(long monthBillID, String pageNum, Response.Listener<ListCashFlowDetailNew>
			listener, WacErrorListener errorListener) {
		final HashMap<String, String> params = new HashMap<>();
		// pageNum goes into the params map as given, while monthBillID is placed in the path.
		params.put("pageNum", pageNum);
		CCMObjectRequest<ListCashFlowDetailNew> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig
				.getBaseUrl() + "/cd/cashflow/list/" + monthBillID, params, ListCashFlowDetailNew.class, listener,
				errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取消费记录
	public static void getMonthBillList(Long accountId, Integer pageNum, Response
			.Listener<ListMonthBill> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// The Integer is turned into a string by concatenation, so page 2 becomes "2" and a null
		// becomes "null".
		params.put("pageNum", "" + pageNum);
		CCMObjectRequest<ListMonthBill> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/bill/listMultiAutoFill/" + accountId, params, ListMonthBill.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//信用卡未出账单
	public static void getMultiNotOutBill(Long accountId, Response.Listener<MonthBill> listener,
										  WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// The account id is appended to the path as is; the result is parsed into a single
		// MonthBill.
		CCMObjectRequest<MonthBill> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/bill/multiNotOut//" + accountId, params, MonthBill.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//信用卡银行归属地的查询
	public static void searchBank(String number, Response.Listener<JsonString>
			listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// number is appended directly after "/cd/bank/search" with nothing between them.
		CCMObjectRequest<JsonString> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/bank/search" + number, params, JsonString.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//未出账单修改
	public static void modifyMonthBill(ModifyData mData, Response.Listener<JsonBoolean> listener, WacErrorListener
			errorListener) {
		// The body, account id and context are captured before queueing so the callback can mark
		// the account stale.
		final JSONObject tempJSon = mData.toJsonObject();
		final long mAccountID = mData.getAccountId();
		final Context context = SDKManager.getInstance().getContext();
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.POST, DAMRemoteConfig.getBaseUrl() +
				"/cd/mb/modify", tempJSon, JsonBoolean.class, new Response.Listener<JsonBoolean>() {
			@Override
			public void onResponse(JsonBoolean jsonBoolean) {
				if (listener != null) {
					listener.onResponse(jsonBoolean);
				}
				// Set after the caller's listener runs, on every successful response, so the next
				// non-forced detail read refetches.
				DAMACache.get(context)
						.put("account_id_needrefresh" + mAccountID, true);
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	/**
	 * 获取 用户添加的卡列表
	 */
	public static void getCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		CCMObjectRequest<CardHome> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() + "/cd/card" +
				"/home", params, CardHome.class, new Response.Listener<CardHome>() {
			@Override
			public void onResponse(CardHome response) {
				// A null parsed response is reported to the error listener as a VolleyError "无数据"
				// and the success listener is not called.
				if (response == null) {
					if (errorListener != null) {
						errorListener.onErrorResponse(new VolleyError("无数据"));
					}
				} else {
					ArrayList<CardHome.CardInfoHomeBean> cardList = new ArrayList<>();
					// A null or empty card list is left as it is; otherwise it is replaced by the
					// filtered copy built below.
					if (!StrongUtils.isEmpty(response.getCardList())) {
						//按导入类型和还款状态过滤
						for (CardHome.CardInfoHomeBean card : response.getCardList()) {
							// Keeps a card only if importType is at most 4 and repaymentStatus is
							// at most 8 but not 5; statuses 3 and 8 stay, while 5 and 9 are
							// dropped, and an importType of 6 is dropped whatever its status.
							if (card.getImportType() <= 4 && card.getRepaymentStatus() != 5 && card
									.getRepaymentStatus() <= 8) {
								cardList.add(card);
							}
						}
						response.setCardList(cardList);
					}

					// The listener gets the same response object, now holding the filtered list.
					if (listener != null) {
						listener.onResponse(response);
					}
				}
			}
		}, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取顶部的banner
	public static void getBannerTop(Response.Listener<BannerTop> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Plain GET parsed into BannerTop with no caching.
		CCMObjectRequest<BannerTop> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() + "/cd/banner/home/top",
				params, BannerTop.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取轮播图
	public static void getTopRibbon(Response.Listener<TopRibbon> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Plain GET for the ribbon parsed into TopRibbon.
		CCMObjectRequest<TopRibbon> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() + "/cd/banner/home/topRibbon",
				params, TopRibbon.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取新的轮播图
	public static void getTopMixRibbon(Response.Listener<TopMixRibbon> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Mixed ribbon GET parsed into TopMixRibbon, separate from getTopRibbon's path.
		CCMObjectRequest<TopMixRibbon> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() + "/cd/banner/home/mixribbon",
				params, TopMixRibbon.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取首页的广告
	public static void getHomeAds(Response.Listener<ListHomeAd> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Plain GET for the home adverts parsed into ListHomeAd.
		CCMObjectRequest<ListHomeAd> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() + "/cd/banner/home/advertise",
				params, ListHomeAd.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);
	}

	//获取事件数据
	public static void getEventData(Response.Listener<EventData> listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// Uses DAMRemoteConfig's event URL as the full address instead of the base URL plus a
		// path.
		CCMObjectRequest<EventData> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getEventUrl(),
				params, EventData.class, listener, errorListener);

		VolleyTools.getDefaultRequestQueue().add(request);

	}

	//找回信用卡，贷款列表卡
	public static void recoverCard(String email, Response.Listener<JsonBoolean>
			listener, WacErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<>();
		// The email is encoded with Uri.encode and placed in the query string because the params
		// map is empty; a plus sign becomes %2B and @ becomes %40.
		CCMObjectRequest<JsonBoolean> request = new CCMObjectRequest<>(Request.Method.GET, DAMRemoteConfig.getBaseUrl() +
				"/cd/card/recover?mail=" + Uri.encode(email), params, JsonBoolean.class, listener, errorListener);
		VolleyTools.getDefaultRequestQueue().add(request);
	}
}
