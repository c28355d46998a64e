package com.dallafen.novelmatthew.mvp.presenter;

import android.text.TextUtils;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.ArtWallet;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeFission3Bean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RecordFission3Bean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ExchangeGoods;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.FuliCenter;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvalitationBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.SignDaya;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.TaskResultBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ConsumeListBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.LotteryPosBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.PointsLottery;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.UserListBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.PointsMall;
import com.dallafen.novelmatthew.mvp.model.repository.UserRepository;
import com.dallafen.novelmatthew.mvp.model.repository.UserRepositoryKt;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.config.AppConfig;
import app.di.AppComponent;

import common.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

/**
 * Presenter for accounts (login, registration, codes, passwords, phone binding), the welfare
 * centre (sign-in, tasks, points mall, lottery, invitations), the gold wallet and feedback. Each
 * method reads its arguments by position from msg.y and delivers the message in doFinally, with
 * msg.n the code the screen waits for and msg.x the result, or null when the request failed.
 */
public class UserPresenter extends BasePresenter<UserRepository> {
    private AppConfig rxManager;
    private UserRepositoryKt userRepositoryKt;

    public UserPresenter(AppComponent appComponent) {
        super(appComponent.getAppManager().obtainRepository(UserRepository.class));
        this.rxManager = appComponent.getAppRepository();
        this.userRepositoryKt = new UserRepositoryKt(appComponent.getAppManager());
    }

    /**
     * Runs the request on io and delivers msg on the main thread once it ends: n is what, x the
     * result or, on failure, null.
     */
    private <T> void request(Observable<T> observable, Message msg, d_2 view, int what, String domain, String name) {
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<T>(view, rxManager, domain, name) {
                    @Override
                    public void onNext(T result) {
                        msg.n = what;
                        msg.x = result;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = what;
                        msg.x = null;
                    }
                });
    }

    /**
     * Like request, but msg is delivered with what only on success, and the backend's message is
     * shown.
     */
    private void requestAction(Observable<BaseModel> observable, Message msg, d_2 view, int what, String name) {
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", name) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (view != null && !TextUtils.isEmpty(baseModel.getMsg())) {
                            view.showMessage(baseModel.getMsg());
                        }
                        msg.n = what;
                        msg.x = baseModel;
                    }
                });
    }

    /**
     * Keeps the user who logged in or registered as the one signed-in user.
     */
    private static void saveLoginUser(ArtUser user) {
        AppDatabase.getInstance().artUserDao().deleteAll();
        AppDatabase.getInstance().artUserDao().insert(user);
    }

    /**
     * Logs in, then delivers 824 whether or not it worked. The screens waiting on
     * "finish_activity" get the user once it is saved.
     */
    private void login(Observable<ArtUser> observable, Message msg) {
        final d_2 view = msg.d();
        observable.subscribeOn(Schedulers.io())
                .doOnNext(UserPresenter::saveLoginUser)
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.n = 824;
                    msg.e();
                })
                .subscribe(new ProgressSubscriber<ArtUser>(view, rxManager, "my", "登录接口") {
                    @Override
                    public void onNext(ArtUser user) {
                        EventBus.getDefault().post(user, "finish_activity");
                        msg.x = user;
                    }
                });
    }

    /**
     * Registers; success delivers 823 with the user, who is saved and posted on "finish_activity"
     * as after a login, and failure 824.
     */
    private void register(Observable<ArtUser> observable, Message msg) {
        final d_2 view = msg.d();
        observable.subscribeOn(Schedulers.io())
                .doOnNext(UserPresenter::saveLoginUser)
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<ArtUser>(view, rxManager, "my", "注册接口") {
                    @Override
                    public void onNext(ArtUser user) {
                        EventBus.getDefault().post(user, "finish_activity");
                        msg.n = 823;
                        msg.x = user;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 824;
                        msg.x = null;
                    }
                });
    }

    /**
     * 手机号登录. y: phone, password, area code.
     */
    public void loginByPhone(Message msg) {
        login(u.loginApiV2((String) msg.y[0], (String) msg.y[1], (String) msg.y[2]), msg);
    }

    /**
     * 邮箱登录. y: email, password.
     */
    public void loginByEmail(Message msg) {
        login(u.loginApiV2((String) msg.y[0], (String) msg.y[1]), msg);
    }

    /**
     * 手机号注册. y: phone, password, code, book ids, invitation code, area code, device id, device
     * info.
     */
    public void registerByPhone(Message msg) {
        Object[] y = msg.y;
        register(u.loginAndRegisterApiV2((String) y[0], (String) y[1], AppUtils.getChannel(), (String) y[2], (String) y[3],
                (String) y[4], (String) y[5], (String) y[6]), msg);
    }

    /**
     * 邮箱注册. y: email, password, code, book ids, invitation code, device id, device info.
     */
    public void registerByEmail(Message msg) {
        Object[] y = msg.y;
        register(u.loginAndRegisterApiV2((String) y[0], (String) y[1], AppUtils.getChannel(), (String) y[2], (String) y[3],
                (String) y[4], (String) y[5]), msg);
    }

    /**
     * 发送邮箱验证码. y: email, type. 856 once sent.
     */
    public void sendEmailCode(Message msg) {
        requestAction(u.getValidateCode((String) msg.y[0], (int) msg.y[1]), msg, msg.d(), 856, "发送邮箱验证码");
    }

    /**
     * 发送手机验证码. y: phone, type, area code. 856 once sent.
     */
    public void sendPhoneCode(Message msg) {
        requestAction(u.getValidateCode((String) msg.y[0], (int) msg.y[1], (String) msg.y[2]), msg, msg.d(), 856, "发送手机验证码");
    }

    public void sendSmsCode(Message msg) {
        sendPhoneCode(msg);
    }

    public void requestVerificationCode(Message msg) {
        sendPhoneCode(msg);
    }

    /**
     * 邮箱找回密码. y: email, code, new password. 858 once reset.
     */
    public void findPwdByEmail(Message msg) {
        requestAction(u.findPwd((String) msg.y[0], (String) msg.y[1], (String) msg.y[2]), msg, msg.d(), 858, "邮箱找回密码");
    }

    /**
     * 手机找回密码. y: phone, code, new password, area code. 858 once reset.
     */
    public void findPwdByPhone(Message msg) {
        requestAction(u.findPwd((String) msg.y[0], (String) msg.y[1], (String) msg.y[2], (String) msg.y[3]), msg, msg.d(), 858, "手机找回密码");
    }

    public void resetPasswordByEmail(Message msg) {
        findPwdByEmail(msg);
    }

    public void resetPasswordByPhone(Message msg) {
        findPwdByPhone(msg);
    }

    /**
     * 绑定手机. y: phone, code, area code. 825 once bound.
     */
    public void bindPhone(Message msg) {
        requestAction(u.bindPhone((String) msg.y[0], (String) msg.y[1], (String) msg.y[2]), msg, msg.d(), 825, "绑定手机");
    }

    /**
     * 国家区号. 825 with the list.
     */
    public void getAreaCodeList(Message msg) {
        request(u.getAreaCodeBeanList(), msg, msg.d(), 825, "my", "国家区号");
    }

    /**
     * 修改密码. y: old password, new password, repeated password. 825 once changed.
     */
    public void updatePwd(Message msg) {
        requestAction(u.updatePwd((String) msg.y[0], (String) msg.y[1], (String) msg.y[2]), msg, msg.d(), 825, "修改密码");
    }

    /**
     * 修改昵称. y: nick. 825 once changed.
     */
    public void updateNick(Message msg) {
        requestAction(u.updateNick((String) msg.y[0]), msg, msg.d(), 825, "修改昵称");
    }

    /**
     * 上传头像. y: image file. 826 with the new avatar.
     */
    public void uploadAvatar(Message msg) {
        request(u.uploadAvatar((File) msg.y[0]), msg, msg.d(), 826, "my", "上传头像");
    }

    /**
     * 兑换码. y: code. 825 once redeemed.
     */
    public void exchangeCode(Message msg) {
        requestAction(u.exchangeCode((String) msg.y[0]), msg, msg.d(), 825, "兑换码");
    }

    /**
     * 绑定邀请码. y: code. 825 with the backend's message once bound.
     */
    public void bindFissionCode(Message msg) {
        final d_2 view = msg.d();
        userRepositoryKt.bindInvitation((String) msg.y[0])
                .doOnSubscribe(this::a)
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<String>(view, rxManager, "my", "绑定邀请码") {
                    @Override
                    public void onNext(String result) {
                        if (view != null && !TextUtils.isEmpty(result)) {
                            view.showMessage(result);
                        }
                        msg.n = 825;
                        msg.x = result;
                    }
                });
    }

    /**
     * 意见反馈. y: content, contact. 825 once sent; the message is delivered either way.
     */
    public void submitFeedback(Message msg) {
        requestAction(u.submitFeedback((String) msg.y[0], (String) msg.y[1]), msg, msg.d(), 825, "意见反馈");
    }

    /**
     * 章节纠错. y: book id, chapter path, content. 825 once sent; the backend's message is shown.
     */
    public void postChapterFeedback(Message msg) {
        requestAction(u.postChapterFeedback((int) msg.y[0], (String) msg.y[1], (String) msg.y[2]), msg, msg.d(), 825, "章节纠错");
    }

    /**
     * 反馈记录. 825 with the list; a failure delivers no code.
     */
    public void requestFeedbackHistory(Message msg) {
        u.getFeedbackHistory().subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(msg.d(), rxManager, "my", "反馈记录") {
                    @Override
                    public void onNext(List list) {
                        msg.n = 825;
                        msg.x = list;
                    }
                });
    }

    /**
     * 举报评论（回复）. y: the report type, with the comment and reply ids set. Nothing waits for the
     * answer (0); the backend's message is shown.
     */
    public void submitCommentReport(Message msg) {
        CommentReprotType type = (CommentReprotType) msg.y[0];
        requestAction(u.submitCommentReportV1(type.getComment_id(), type.getComment_reply_id(), type.getId()), msg, msg.d(), 0, "举报评论");
    }

    /**
     * 求书. y: author, name, remark. 827 once sent; the backend's message is shown.
     */
    public void postAddBook(Message msg) {
        requestAction(u.postAddBook((String) msg.y[0], (String) msg.y[1], (String) msg.y[2]), msg, msg.d(), 827, "求书");
    }

    /**
     * 求书记录. y: page. 825.
     */
    public void getAddBookHistory(Message msg) {
        request(u.getArtAddBookHistory((int) msg.y[0]), msg, null, 825, "my", "求书记录");
    }

    /**
     * 评论消息. y: page. 825.
     */
    public void getCommentNoticeList(Message msg) {
        request(u.getCommentListLoadMore((int) msg.y[0]), msg, null, 825, "my", "评论消息");
    }

    /**
     * 我的钱包. 873.
     */
    public void requestWallet(Message msg) {
        request(u.getMyArtWallet(), msg, null, 873, "my", "我的钱包");
    }

    public void getWalletInfo(Message msg) {
        requestWallet(msg);
    }

    /**
     * 提现. y: account, name, gold. 875.
     */
    public void applyWithdraw(Message msg) {
        Observable<ArtWallet> observable = u.postExchangeMoney((String) msg.y[0], (String) msg.y[1], (int) msg.y[2]);
        request(observable, msg, msg.d(), 875, "my", "提现");
    }

    /**
     * 金币兑换记录. y: page. 825.
     */
    public void requestExchangeRecords(Message msg) {
        Observable<RecordFission3Bean> observable = u.getRecordFission3BeanListLoadMore((int) msg.y[0]);
        request(observable, msg, null, 825, "my", "兑换记录");
    }

    /**
     * 收益明细. y: page. 825.
     */
    public void requestIncomeDetails(Message msg) {
        Observable<IncomeFission3Bean> observable = u.getIncomeFission3BeanListLoadMore((int) msg.y[0]);
        request(observable, msg, null, 825, "my", "收益明细");
    }

    /**
     * 积分明细. y: page. 825.
     */
    public void requestPointsDetail(Message msg) {
        Observable<IncomeFission3Bean> observable = u.getPointsFission4BeanListLoadMore((int) msg.y[0]);
        request(observable, msg, null, 825, "my", "积分明细");
    }

    /**
     * 邀请好友列表. y: page. 825.
     */
    public void requestInvaliUsers(Message msg) {
        Observable<UserListBean> observable = u.getUserListBeanListLoadMore((int) msg.y[0]);
        request(observable, msg, null, 825, "my", "邀请好友列表");
    }

    /**
     * 积分消费记录. y: page, type. 825.
     */
    public void requestConsumeList(Message msg) {
        Observable<ConsumeListBean> observable = u.getConsumeListBeanListLoadMore((int) msg.y[0], (int) msg.y[1]);
        request(observable, msg, null, 825, "my", "消费记录");
    }

    /**
     * 邀请好友. y: path. 889.
     */
    public void requestData(Message msg) {
        Observable<InvalitationBean> observable = u.getInvalitationBeanData((String) msg.y[0]);
        request(observable, msg, null, 889, "my", "邀请好友");
    }

    /**
     * 积分商城. y: path. 881.
     */
    public void getPointsMall(Message msg) {
        Observable<PointsMall> observable = u.getPointsMallData((String) msg.y[0]);
        request(observable, msg, null, 881, "my", "积分商城");
    }

    /**
     * 兑换商品. y: goods id. 886.
     */
    public void exchangeGoods(Message msg) {
        Observable<ExchangeGoods> observable = u.exchangeGoods((int) msg.y[0]);
        request(observable, msg, msg.d(), 886, "my", "兑换商品");
    }

    /**
     * 积分抽奖. y: path. 887.
     */
    public void getLotteryInfo(Message msg) {
        Observable<PointsLottery> observable = u.getPointsLotteryData((String) msg.y[0]);
        request(observable, msg, null, 887, "my", "积分抽奖");
    }

    /**
     * 抽奖. 888.
     */
    public void drawLottery(Message msg) {
        Observable<LotteryPosBean> observable = u.lotteryRun();
        request(observable, msg, msg.d(), 888, "my", "抽奖");
    }

    /**
     * 领取红包. y: red packet id, token. 877.
     */
    public void receiveRedPacket(Message msg) {
        Observable<ArtWallet> observable = u.drawRedPacketGoldLogin((int) msg.y[0], (String) msg.y[1]);
        request(observable, msg, null, 877, "my", "领取红包");
    }

    /**
     * 福利中心. y: path. 880.
     */
    public void getFuliCenter(Message msg) {
        Observable<FuliCenter> observable = u.getFuliCenterData((String) msg.y[0]);
        request(observable, msg, null, 880, "my", "福利中心");
    }

    /**
     * 签到. 882; a refusal is shown.
     */
    public void signIn(Message msg) {
        Observable<SignDaya> observable = u.signDayData();
        request(observable, msg, msg.d(), 882, "my", "签到");
    }

    /**
     * 领取任务奖励. y: task type, the code to reply with.
     */
    public void receiveTaskReward(Message msg) {
        Observable<TaskResultBean> observable = u.taskResultData((int) msg.y[0]);
        request(observable, msg, null, (int) msg.y[1], "my", "领取任务奖励");
    }

    /**
     * 完成任务. y: task type, the code to reply with.
     */
    public void receiveTask(Message msg) {
        Observable<TaskResultBean> observable = u.taskCompleteResultData((int) msg.y[0]);
        request(observable, msg, null, (int) msg.y[1], "my", "完成任务");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxManager = null;
        this.userRepositoryKt = null;
    }
}
