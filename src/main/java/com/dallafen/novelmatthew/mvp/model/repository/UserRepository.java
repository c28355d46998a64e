/*
 * Wraps the app's account, bookshelf, wallet, lottery, task and feedback HTTP endpoints as RxJava
 * Observables. Each method casts the object the repository manager returns for AppApi.class to
 * AppApi, calls one endpoint, and subscribes on the io scheduler, so the request and any map step
 * run off the main thread. Every call except the avatar upload also passes the shared request
 * parameters from AppState. Methods typed BaseModel pass the whole response through unchanged; the
 * others map it to its data payload. Three map steps do more on the io thread: caching the
 * area-code list encrypted on disk, loading lottery prize images, and decoding a migrated account.
 */
package com.dallafen.novelmatthew.mvp.model.repository;

import android.graphics.Bitmap;
import android.os.Build;

import com.dallafen.novelmatthew.mvp.model.entity.fission3.ArtWallet;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeFission3Bean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RecordFission3Bean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RedPacketGold;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ExchangeGoods;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.FuliCenter;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvalitationBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.SignDaya;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.TaskResultBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ConsumeListBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.LotteryGoodsBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.LotteryPosBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.PointsLottery;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.UserListBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.AddBookResponseBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtFeedbackHisBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUplaodAvatar;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.mvp.model.entity.other.LimitCenterListBean;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.PointsMall;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.BitmapBlurUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.CipherUtils;
import com.dallafen.novelmatthew.utils.JsonUtils;

import app.dialog.AppState;

import ad.protect.AppContextHolder;
import ad.protect.CryptoUtils;

import api.AppApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import crypto.HashUtils;

/**
 * Holds only the manager given at construction and keeps no other state between calls, so the
 * methods can be called in any order.
 */
public class UserRepository implements IModel {
    /**
     * Read again on every request rather than caching the AppApi object in a field.
     */
    private IRepositoryManager mManager;

    /**
     * The manager is stored as given; a null manager fails only later, with a NullPointerException
     * when a request method first uses it.
     */
    public UserRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release: the class holds no subscriptions of its own, so disposing of running
     * requests is left to whoever subscribed.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Phone variant of password reset; the three-argument findPwd below is the email variant,
     * without areaCode. The identity map hands the caller the whole BaseModel rather than its
     * data.
     */
    public Observable<BaseModel> findPwd(String account, String areaCode, String code, String password) {
        return ((AppApi) mManager.a(AppApi.class))
                .resetPasswordByPhone(account, areaCode, code, password, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Phone variant; type is forwarded unchanged, so its meaning is set by the endpoint. The
     * two-argument overload below goes through sendEmailCode instead.
     */
    public Observable<BaseModel> getValidateCode(String account, int type, String areaCode) {
        return ((AppApi) mManager.a(AppApi.class))
                .sendPhoneCode(account, type, areaCode, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Account registration, distinguished from the email overload by the extra areaCode. phoneCode
     * is the verification code and inviteCode the inviter's code. The sex and device fields are read
     * at call time, the Android ID is sent as oaid, and the literals 1508 and "1.6.8" are sent as
     * fixed values.
     * With RxJava 2, if getData() returns null the mapper yields null and the stream ends with an
     * error instead of emitting.
     */
    public Observable<ArtUser> loginAndRegisterApiV2(String account, String password, String channel, String phoneCode,
            String bookId, String inviteCode, String areaCode, String imei) {
        // Arguments must stay in registerByAccount's parameter order: channel, phoneCode, bookId,
        // inviteCode, areaCode and imei are all Strings, so a swap would still compile and send
        // wrong fields.
        return ((AppApi) mManager.a(AppApi.class))
                .registerByAccount(account, password, AppUtils.getSex(),
                        1508,
                        "1.6.8",
                        Build.BRAND,
                        Build.MODEL,
                        AppUtils.getDeviceInfo(),
                        channel, phoneCode, bookId, inviteCode, areaCode, imei,
                        AppUtils.getAndroidId(), AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Phone login; the two-argument loginApiV2 is the email counterpart, and both emit the
     * response data cast to ArtUser.
     */
    public Observable<ArtUser> loginApiV2(String account, String password, String areaCode) {
        return ((AppApi) mManager.a(AppApi.class))
                .loginByPhone(account, password, areaCode, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Email counterpart of the four-argument findPwd, calling resetPassword with no areaCode.
     */
    public Observable<BaseModel> findPwd(String account, String code, String password) {
        return ((AppApi) mManager.a(AppApi.class))
                .resetPassword(account, code, password, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Email counterpart of getValidateCode(account, type, areaCode), calling sendEmailCode.
     */
    public Observable<BaseModel> getValidateCode(String account, int type) {
        return ((AppApi) mManager.a(AppApi.class))
                .sendEmailCode(account, type, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<ArtUser> loginApiV2(String account, String password) {
        return ((AppApi) mManager.a(AppApi.class))
                .loginByEmail(account, password, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<ArtUser> loginAndRegisterApiV2(String account, String password, String channel, String phoneCode,
            String bookId, String inviteCode, String imei) {
        // Same fixed 1508 and "1.6.8" and the same device fields as the phone registration, minus
        // areaCode. These literals are repeated in both registrations, and "1.6.8" also in both
        // feedback methods, so changing one copy leaves the others sending the old value.
        return ((AppApi) mManager.a(AppApi.class))
                .registerByEmail(account, password,
                        AppUtils.getSex(),
                        1508,
                        "1.6.8",
                        Build.BRAND,
                        Build.MODEL,
                        AppUtils.getDeviceInfo(),
                        channel, phoneCode, bookId, inviteCode, imei,
                        AppUtils.getAndroidId(), AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> bindPhone(String mobile, String code, String pwd) {
        return ((AppApi) mManager.a(AppApi.class))
                .bindPhone(mobile, code, pwd, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> cancelAccountV5(String code) {
        return ((AppApi) mManager.a(AppApi.class))
                .cancelAccount(code, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * ids is one string sent as given, so joining several ids into it is up to the caller.
     */
    public Observable<BaseModel> delBatchBook(String ids, int type) {
        return ((AppApi) mManager.a(AppApi.class))
                .deleteFavoritesBatch(ids, type, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * command and did are forwarded untouched; the reply's data is emitted as an ArtWallet.
     */
    public Observable<ArtWallet> drawRedPacketGoldLogin(int command, String did) {
        return ((AppApi) mManager.a(AppApi.class))
                .drawRedPacket(command, did, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> exchangeCode(String code) {
        return ((AppApi) mManager.a(AppApi.class))
                .exchangeCode(code, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<ExchangeGoods> exchangeGoods(int goodsId) {
        return ((AppApi) mManager.a(AppApi.class))
                .exchangeGoods(goodsId, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<List<AreaCodeBean>> getAreaCodeBeanList() {
        return ((AppApi) mManager.a(AppApi.class))
                .listAreaCodes(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // The data is taken as a raw List; its elements are whatever the API layer
                    // deserialized, and the unchecked list is returned as List<AreaCodeBean>.
                    List dataList = (List) response.getData();
                    // A null list skips caching and is returned as is, so under RxJava 2 the
                    // stream then ends with a NullPointerException instead of emitting.
                    if (null != dataList) {
                        try {
                            // The list is serialized to JSON and encrypted with the application
                            // context before writing, so the file on disk never holds the plain
                            // JSON.
                            String strJson = JsonUtils.toJson(dataList);
                            String cipher = CryptoUtils.encrypt(AppContextHolder.INSTANCE.getContext(), strJson);
                            File file = CacheFileUtils.getCacheDir();
                            // Without a cache directory nothing is written, but the list is still
                            // emitted.
                            if (null != file) {
                                // Stored under the name area_code in the cache directory,
                                // overwriting or creating that file on each successful request.
                                CacheFileUtils.writeFile(cipher, file.getAbsolutePath(), "area_code");
                            }
                        } catch (Exception e) {
                            // An exception from serializing, encrypting or writing is only
                            // printed; the network result is still emitted, so caching never turns
                            // a good response into an error.
                            e.printStackTrace();
                        }
                    }

                    return dataList;
                });
    }

    /**
     * pageIndex is forwarded as is; this class does not fix whether paging starts at 0 or 1.
     */
    public Observable<AddBookResponseBean> getArtAddBookHistory(int pageIndex) {
        return ((AppApi) mManager.a(AppApi.class))
                .listAskingBooks(pageIndex, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<LimitCenterListBean> getCommentListLoadMore(int pageIndex) {
        return ((AppApi) mManager.a(AppApi.class))
                .listComments(pageIndex, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Both pageIndex and pageSize go to the endpoint unchanged, with no bounds check here.
     */
    public Observable<ConsumeListBean> getConsumeListBeanListLoadMore(int pageIndex, int pageSize) {
        return ((AppApi) mManager.a(AppApi.class))
                .listConsumeRecords(pageIndex, pageSize, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<List<ArtFeedbackHisBean>> getFeedbackHistory() {
        return ((AppApi) mManager.a(AppApi.class))
                .listFeedbackHistory(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<FuliCenter> getFuliCenterData(String value) {
        return ((AppApi) mManager.a(AppApi.class))
                .fetchFuliCenter(value, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * path is handed to fetchDownloadUrl as given and the full BaseModel is emitted, so the caller
     * reads the result from the response itself.
     */
    public Observable<BaseModel> getH5Server(String path) {
        return ((AppApi) mManager.a(AppApi.class))
                .fetchDownloadUrl(path, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<IncomeFission3Bean> getIncomeFission3BeanListLoadMore(int pageIndex) {
        return ((AppApi) mManager.a(AppApi.class))
                .listRevenueLog(pageIndex, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<InvalitationBean> getInvalitationBeanData(String value) {
        return ((AppApi) mManager.a(AppApi.class))
                .fetchInvitationDetail(value, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<ArtWallet> getMyArtWallet() {
        return ((AppApi) mManager.a(AppApi.class))
                .getMyWallet(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Shares IncomeFission3Bean with getIncomeFission3BeanListLoadMore but calls listIncomeRecords
     * instead of listRevenueLog, so both lists parse into one bean shape.
     */
    public Observable<IncomeFission3Bean> getPointsFission4BeanListLoadMore(int pageIndex) {
        return ((AppApi) mManager.a(AppApi.class))
                .listIncomeRecords(pageIndex, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<PointsLottery> getPointsLotteryData(String value) {
        return ((AppApi) mManager.a(AppApi.class))
                .fetchLotteryPoints(value, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(pointsLotteryBaseModel -> {
                    PointsLottery pointsLottery = (PointsLottery) pointsLotteryBaseModel.getData();
                    // Image work runs only when the data and its prize list are present; otherwise
                    // the data, or null, goes straight to the return below.
                    if (null != pointsLottery && !AppUtils.isEmpty(pointsLottery.getLottery_goods())) {
                        int len = pointsLottery.getLottery_goods().size();
                        // Prizes are handled one after another on the io thread, so the emission
                        // waits for every cache read and download to finish.
                        for (int i = 0; i < len; i++) {
                            LotteryGoodsBean goodsBean = (LotteryGoodsBean) pointsLottery.getLottery_goods().get(i);

                            // cached image first, otherwise download and cache it
                            Bitmap bitmap = BitmapBlurUtils.loadBitmap(CacheFileUtils.getImageDir() + "/" + HashUtils.md5(goodsBean.getImage()));
                            // The cache key is the MD5 of the image path, so the same path always
                            // maps to the same file in the image directory and a changed path is
                            // fetched anew.
                            if (null != bitmap) {
                                goodsBean.setBitmap(bitmap);
                            } else {
                                // The relative image path is appended to the image base URL with
                                // no separator inserted, so one of the two must supply the slash.
                                Bitmap downloaded = BitmapBlurUtils.downloadBitmap(String.format("%s%s", AppUtils.getImageBaseUrl(), goodsBean.getImage()));
                                // A failed download leaves this prize without a bitmap and saves
                                // nothing; the loop carries on with the next prize.
                                if (null != downloaded) {
                                    goodsBean.setBitmap(downloaded);
                                    // Saved under the same MD5 name the lookup above uses, so the
                                    // next call finds this image on disk instead of downloading
                                    // it.
                                    BitmapBlurUtils.saveBitmap(downloaded, CacheFileUtils.getImageDir(), HashUtils.md5(goodsBean.getImage()));
                                }
                            }

                            // After the last prize, e.g. i = 2 when len = 3, the filled object is
                            // returned from inside the loop; the return after the loop covers the
                            // null and empty-list cases.
                            if (i >= len - 1) {
                                return pointsLottery;
                            }
                        }
                    }

                    return pointsLottery;
                });
    }

    public Observable<PointsMall> getPointsMallData(String value) {
        return ((AppApi) mManager.a(AppApi.class))
                .fetchPointsMall(value, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<RecordFission3Bean> getRecordFission3BeanListLoadMore(int pageIndex) {
        return ((AppApi) mManager.a(AppApi.class))
                .listExchangeLog(pageIndex, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Logged-in path: claimPacket's data is emitted as an ArtWallet, while
     * getRedPacketGoldNotLogin below calls getRedPacket and emits a RedPacketGold.
     */
    public Observable<ArtWallet> getRedPacketGoldLogin() {
        return ((AppApi) mManager.a(AppApi.class))
                .claimPacket(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<RedPacketGold> getRedPacketGoldNotLogin() {
        return ((AppApi) mManager.a(AppApi.class))
                .getRedPacket(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<UserListBean> getUserListBeanListLoadMore(int pageIndex) {
        return ((AppApi) mManager.a(AppApi.class))
                .listInvitations(pageIndex, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> getValidateCodeForCancel(String phoneNumber, String areaCode) {
        return ((AppApi) mManager.a(AppApi.class))
                .cancelPhone(phoneNumber, areaCode, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> getValidateCodeForReplace(String phoneNumber, String areaCode) {
        return ((AppApi) mManager.a(AppApi.class))
                .replacePhone(phoneNumber, areaCode, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Takes no arguments beyond the common params; the emitted LotteryPosBean is whatever data
     * runLottery returns.
     */
    public Observable<LotteryPosBean> lotteryRun() {
        return ((AppApi) mManager.a(AppApi.class))
                .runLottery(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> mergeBookApi(String books) {
        return ((AppApi) mManager.a(AppApi.class))
                .mergeFavorite(books, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<ArtUser> migrateV6(String oldUser, String token, String oldPackageName, String oldChannel) {
        // The array fixes the order of the signed fields: old user, old package name, old channel,
        // timestamp, then the fixed suffix. token is sent but is not part of the signature.
        Object[] args = new Object[5];
        args[0] = oldUser;
        args[1] = oldPackageName;
        args[2] = oldChannel;
        // Whole seconds since the epoch, not milliseconds, e.g. 1700000000123 ms becomes
        // 1700000000.
        long timestamp = System.currentTimeMillis() / 1000L;
        // %d is formatted with a fixed locale, so the digits in the hashed string stay the same
        // whatever the device locale is.
        Locale locale = Locale.US;
        // The long is boxed to a Long, which is what the %d conversion in the format string
        // accepts.
        args[3] = timestamp;
        // The fixed suffix is hashed last, so a signature only matches one computed from the same
        // five values in the same order.
        args[4] = "YOUR_SIGN_SALT";
        // Fields are joined with no separators before MD5, e.g. "u1", "pkg", "ch", 100 and suffix
        // S give "u1pkgch100S".
        String sign = HashUtils.md5(String.format(locale, "%s%s%s%d%s", args));
        return ((AppApi) mManager.a(AppApi.class))
                .migrateAccount(oldUser, token, oldPackageName, oldChannel, sign, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // The data arrives as a Base64Bean, which CipherUtils decodes into an ArtUser.
                    Base64Bean bean = (Base64Bean) response.getData();
                    if (null != bean) {
                        ArtUser user = (ArtUser) CipherUtils.decodeObject(bean, ArtUser.class);
                        if (null != user) {
                            return user;
                        }
                    }
                    // If the data or the decoded user is null, an ArtUser built with 0 is emitted
                    // instead, so this stream never fails on a null result.
                    return new ArtUser(0);
                });
    }

    public Observable<BaseModel> postAddBook(String author, String bookName, String remark) {
        return ((AppApi) mManager.a(AppApi.class))
                .addAskingBook(author, bookName, remark, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> postChapterFeedback(int chapterId, String reasonInfo, String content) {
        return ((AppApi) mManager.a(AppApi.class))
                .reportChapterError(chapterId, reasonInfo, content, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * account, name and type go to exchangeMoney unchanged; the reply's data is emitted as an
     * ArtWallet.
     */
    public Observable<ArtWallet> postExchangeMoney(String account, String name, int type) {
        return ((AppApi) mManager.a(AppApi.class))
                .exchangeMoney(account, name, type, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * path and map are handed to postToPath unchanged, with the common params passed separately
     * rather than merged into map.
     */
    public Observable<BaseModel> postH5Server(String path, Map<String, Object> map) {
        return ((AppApi) mManager.a(AppApi.class))
                .postToPath(path, map, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> replaceAccount(String mobile, String code, String areaCode) {
        return ((AppApi) mManager.a(AppApi.class))
                .replaceAccount(mobile, code, areaCode, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<SignDaya> signDayData() {
        return ((AppApi) mManager.a(AppApi.class))
                .signIn(AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> submitCommentReportV1(int commentId, int reasonType, int commentType) {
        return ((AppApi) mManager.a(AppApi.class))
                .submitCommentReport(commentId, reasonType, commentType, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Sends Build.DEVICE where submitFeedbackV2 sends Build.MODEL, with the same fixed "1.6.8" as
     * the app version in both.
     */
    public Observable<BaseModel> submitFeedback(String type, String content) {
        return ((AppApi) mManager.a(AppApi.class))
                .submitFeedback(type, content, "1.6.8",
                        Build.VERSION.RELEASE,
                        Build.DEVICE,
                        AppUtils.getDeviceInfo(),
                        AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * image is a single string passed as given; no file is uploaded here, unlike uploadAvatar.
     */
    public Observable<BaseModel> submitFeedbackV2(String content, String contact, String image) {
        return ((AppApi) mManager.a(AppApi.class))
                .submitFeedbackWithData(content, contact,
                        "1.6.8",
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        AppUtils.getDeviceInfo(),
                        image,
                        AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Calls completeTask, while taskResultData below calls receiveTaskReward; both emit the data
     * as a TaskResultBean.
     */
    public Observable<TaskResultBean> taskCompleteResultData(int taskId) {
        return ((AppApi) mManager.a(AppApi.class))
                .completeTask(taskId, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<TaskResultBean> taskResultData(int taskId) {
        return ((AppApi) mManager.a(AppApi.class))
                .receiveTaskReward(taskId, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> updateNick(String nickName) {
        return ((AppApi) mManager.a(AppApi.class))
                .updateNickname(nickName, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * This method does not compare newPwd with repeatPwd; all three strings go out unchanged.
     */
    public Observable<BaseModel> updatePwd(String oldPwd, String newPwd, String repeatPwd) {
        return ((AppApi) mManager.a(AppApi.class))
                .updatePassword(oldPwd, newPwd, repeatPwd, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<ArtUplaodAvatar> uploadAvatar(File file) {
        // A full multipart form is built only to extract its parts, because the API method takes
        // them as a list.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // OkHttp reads a file body when the request is written, not here, so the file must still
        // exist when the subscription runs the request.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field name image and the file's own name are what the endpoint receives for
        // this part.
        builder.addFormDataPart("image", file.getName(), fileBody);//添加图片
        List<MultipartBody.Part> parts = builder.build().parts();
        // Unlike every other method in the class, no common params are passed with this request.
        return ((AppApi) mManager.a(AppApi.class))
                .uploadAvatar(parts)
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }
}
