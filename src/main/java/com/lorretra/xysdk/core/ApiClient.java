/*
 * Sends every server request through one private post helper. Each public method builds a JSON
 * body, usually starting from session(), and names a response type; where the answer must be
 * stored, it also passes a Keeper. post runs the request on a new thread, decodes data with the
 * shared Gson, runs the keeper and only then calls onSuccess, so stored state is current when the
 * callback fires. initSDK must succeed before login, since login and session() read
 * SdkConfig.appInfo. login fills SdkConfig.loginInfo, which session() uses to sign later calls.
 */
package com.lorretra.xysdk.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorretra.xysdk.GameParamInfo;
import com.lorretra.xysdk.GameUserInfo;
import com.lorretra.xysdk.bean.AccountResultBean;
import com.lorretra.xysdk.bean.GiftbagEntity;
import com.lorretra.xysdk.bean.PointBillResultBean;
import com.lorretra.xysdk.bean.PointsConvertResultBean;
import com.lorretra.xysdk.bean.RMBBillResultBean;
import com.lorretra.xysdk.bean.RebateResultBean;
import com.lorretra.xysdk.bean.WelfareInfoBean;
import com.lorretra.xysdk.bean.XYBBillResultBean;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.config.RebateConfig;
import com.lorretra.xysdk.tools.HttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK server's calls. Each posts JSON to SdkConfig.serverUrl + its path on a thread of its
 * own and answers the callback there; the server answers {"code": 0, "data": ...} or a code and
 * msg. State 1 is a network failure. Calls after login carry the login's username, timestamp and
 * sign, which the server checks.
 */
public class ApiClient {
    public static final int STATE_NETWORK = 1;

    /**
     * One Gson serves every request thread; a built Gson instance is thread-safe.
     */
    private static final Gson GSON = new Gson();

    /**
     * Stores an answer where the SDK keeps it, before the caller hears of it.
     */
    private interface Keeper<T> {
        void keep(T data);
    }

    public static void initSDK(final String appId, final String appSecret, ResultCallback<String> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("appid", appId);
        body.addProperty("appsecret", appSecret);
        // appInfo and appName change only after the server accepts the pair, so a failed init
        // leaves the previous values in place.
        post("/init", body, String.class, callback, new Keeper<String>() {
            @Override
            public void keep(String name) {
                GameParamInfo info = new GameParamInfo();
                info.setAppid(appId);
                info.setAppsecret(appSecret);
                SdkConfig.appInfo = info;
                SdkConfig.appName = name;
            }
        });
    }

    public static void login(String account, String password, ResultCallback<GameUserInfo> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("appid", SdkConfig.appInfo.getAppid());
        body.addProperty("username", account);
        body.addProperty("password", password);
        // The stored user supplies the username, timestamp and sign that session() adds to every
        // later body.
        post("/login", body, GameUserInfo.class, callback, new Keeper<GameUserInfo>() {
            @Override
            public void keep(GameUserInfo user) {
                SdkConfig.loginInfo = user;
                SdkConfig.userName = user.getUsername();
            }
        });
    }

    /**
     * @param amount in yuan
     */
    public static void createOrder(int amount, String productName, String customInfo, ResultCallback<String> callback) {
        JsonObject body = session();
        body.addProperty("amount", amount);
        body.addProperty("product", productName);
        body.addProperty("custominfo", customInfo);
        post("/order", body, String.class, callback, null);
    }

    /**
     * Blocking; false also when the server cannot be asked.
     */
    public static boolean getPayResultInfo(String orderId) {
        // This runs on the calling thread and waits for the network, so it must not be called from
        // the UI thread.
        JsonObject body = session();
        body.addProperty("orderid", orderId);
        try {
            JsonObject answer = JsonParser.parseString(HttpClient.postJson(SdkConfig.serverUrl + "/payresult", body.toString())).getAsJsonObject();
            // A missing code or data field, or data that is not a boolean, throws and so also
            // yields false.
            return answer.get("code").getAsInt() == 0 && answer.get("data").getAsBoolean();
        } catch (Exception e) {
            return false;
        }
    }

    public static void getAccountInfo(ResultCallback<AccountResultBean> callback) {
        post("/account", session(), AccountResultBean.class, callback, new Keeper<AccountResultBean>() {
            @Override
            public void keep(AccountResultBean account) {
                // setAccount also stamps the current user and time, which resets the five-minute
                // age that AppConfig.needUpdateAccount checks.
                AppConfig.setAccount(account);
            }
        });
    }

    public static void getConvertInfo(ResultCallback<PointsConvertResultBean> callback) {
        post("/convertinfo", session(), PointsConvertResultBean.class, callback, new Keeper<PointsConvertResultBean>() {
            @Override
            public void keep(PointsConvertResultBean info) {
                AppConfig.setConvertInfo(info);
            }
        });
    }

    /**
     * Answers the account after the exchange; the rc tells whether it was done.
     */
    public static void doExchangePoints(String points, ResultCallback<AccountResultBean> callback) {
        JsonObject body = session();
        body.addProperty("points", points);
        post("/exchange", body, AccountResultBean.class, callback, new Keeper<AccountResultBean>() {
            @Override
            public void keep(AccountResultBean account) {
                // The account is stored only when rc is 0, but onSuccess follows either way, so
                // callers must check rc themselves.
                if (account.getRc() == 0) {
                    AppConfig.setAccount(account);
                }
            }
        });
    }

    public static void getRMBBill(int offset, ResultCallback<RMBBillResultBean> callback) {
        post("/rmbbill", page(offset), RMBBillResultBean.class, callback, null);
    }

    public static void getXYBBill(int offset, ResultCallback<XYBBillResultBean> callback) {
        post("/xybbill", page(offset), XYBBillResultBean.class, callback, null);
    }

    public static void getPointBill(int offset, ResultCallback<PointBillResultBean> callback) {
        post("/pointbill", page(offset), PointBillResultBean.class, callback, null);
    }

    public static void getRebateInfo(ResultCallback<RebateResultBean> callback) {
        post("/rebate", session(), RebateResultBean.class, callback, new Keeper<RebateResultBean>() {
            @Override
            public void keep(RebateResultBean rebate) {
                // A null stage list is replaced by a new empty list, so readers of
                // RebateConfig.rebateStages never meet null.
                RebateConfig.rebateStages = rebate.getStages() == null
                        ? new ArrayList<RebateResultBean.Stage>() : rebate.getStages();
                RebateConfig.rebateStatus = rebate.getStatus();
                RebateConfig.rebateRatio = rebate.getRatio();
            }
        });
    }

    public static void getWelfareList(ResultCallback<List<WelfareInfoBean>> callback) {
        // The anonymous TypeToken subclass keeps the element type that a plain List.class would
        // lose, so Gson builds WelfareInfoBean objects rather than maps.
        post("/welfare", session(), new TypeToken<List<WelfareInfoBean>>() {
        }.getType(), callback, null);
    }

    /**
     * Answers the gift code.
     */
    public static void receiveGift(String id, ResultCallback<String> callback) {
        JsonObject body = session();
        body.addProperty("id", id);
        post("/receivegift", body, String.class, callback, null);
    }

    public static void getUserGifts(ResultCallback<List<GiftbagEntity.UsergiftsBean>> callback) {
        post("/usergifts", session(), new TypeToken<List<GiftbagEntity.UsergiftsBean>>() {
        }.getType(), callback, null);
    }

    /**
     * Before login only appid is sent. After login the stored username, timestamp and sign are
     * added, and the same three values go out on every call until loginInfo changes.
     */
    private static JsonObject session() {
        JsonObject body = new JsonObject();
        body.addProperty("appid", SdkConfig.appInfo.getAppid());
        GameUserInfo user = SdkConfig.loginInfo;
        if (user != null) {
            body.addProperty("username", user.getUsername());
            body.addProperty("timestamp", user.getTimestamp());
            body.addProperty("sign", user.getSign());
        }
        return body;
    }

    /**
     * Used by the three bill calls; the offset is sent as given, next to the session fields.
     */
    private static JsonObject page(int offset) {
        JsonObject body = session();
        body.addProperty("offset", offset);
        return body;
    }

    private static <T> void post(final String path, final JsonObject body, final Type type,
                                 final ResultCallback<T> callback, final Keeper<T> keeper) {
        // Each call gets a new thread, and the keeper and callbacks run on it rather than on the
        // UI thread, so UI work in them must be posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject answer;
                T data = null;
                try {
                    // Any failure here, whether from the network, unparsable JSON or a missing
                    // code field, is reported as STATE_NETWORK with the exception's message, or
                    // "null" when it has none.
                    answer = JsonParser.parseString(HttpClient.postJson(SdkConfig.serverUrl + path, body.toString())).getAsJsonObject();
                    if (answer.get("code").getAsInt() == 0) {
                        // Gson returns null for absent or JSON-null data, and the check below
                        // treats that as a failure.
                        data = GSON.fromJson(answer.get("data"), type);
                    }
                } catch (Exception e) {
                    callback.onFailure(STATE_NETWORK, String.valueOf(e.getMessage()));
                    return;
                }
                // Reached for a non-zero code, which is reported with that code and msg. Also
                // reached for code 0 without data, which is reported as code 0.
                if (data == null) {
                    JsonElement msg = answer.get("msg");
                    callback.onFailure(answer.get("code").getAsInt(), msg == null ? "" : msg.getAsString());
                    return;
                }
                // The keeper runs before onSuccess. Exceptions from it or from the callbacks are
                // thrown outside the try, so they are not turned into failures.
                if (keeper != null) {
                    keeper.keep(data);
                }
                callback.onSuccess(data);
            }
        }).start();
    }
}
