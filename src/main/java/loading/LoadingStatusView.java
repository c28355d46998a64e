/*
 * Status panel for the loading, failed, empty and hidden states that also refreshes domains over
 * DNS when the user taps to retry a failed load. setStatus chooses the icon, text, reconnect hint
 * and tap handling. processFinish merges each lookup result into shared preferences and, once both
 * lists exist, calls ConfigPresenter.loadAvailableDomain. The is_retry_task flag links the tap,
 * processFinish and handleMessage, and each of them clears the flag before it reruns retryAction.
 */
package loading;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import app.util.ModelFactory;
import app.util.NetworkUtils;

import dns.DnsLookupTask;
import dns.DnsResultListener;

public class LoadingStatusView extends LinearLayout implements View.OnClickListener,DnsResultListener, d_2 {
    private final ImageView imageView;
    private final TextView messageView;
    private final Runnable retryAction;
    private final TextView reconnectView;
    /**
     * Counts failed DNS results since the last tap; all concurrent lookups share this count.
     */
    private int retryCount = 0;
    /**
     * Set by a failure status while online, and not cleared anywhere in this class.
     */
    private boolean needsRetry = false;

    public LoadingStatusView(Context context, Runnable retryAction) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        imageView = (ImageView) this.findViewById(R.id.image);
        messageView = (TextView) this.findViewById(R.id.text);
        reconnectView = (TextView)this.findViewById(R.id.tv_reConnected);
        this.retryAction = retryAction;
        this.setBackgroundColor(0xFFF0F0F0);
    }

    @Nullable
    @Override
    public Context getHostContext() {
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // These three message codes rerun retryAction only if a tap set is_retry_task; the flag is
        // cleared first, so a repeated message does nothing.
        switch (message.n) {
            case 853:
            case 1803:
            case 612:
                if (SpHelper.getInstance().getBoolean("is_retry_task", false)) {
                    SpHelper.getInstance().putBoolean("is_retry_task", false);
                    if (retryAction != null) {
                        retryAction.run();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadSuccess() {

    }

    @Override
    public void showLoadFailed() {

    }

    @Override
    public void showLoginDialog(String message) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClick(View v) {
        if (retryAction != null) {
            // Resets the failure count so the lookups started by this tap get a fresh retry
            // budget.
            retryCount = 0;
            retryAction.run();
            if (needsRetry) {
                //重新请求DNS
                SpHelper.getInstance().putBoolean("is_retry_task", true);
                SpHelper.getInstance().putString("wk6y16HRlaBgT", "");
                SpHelper.getInstance().putString("cons_full_url_array", "");

                // The three lookups run in parallel on the thread pool, so their results can reach
                // processFinish in any order.
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "d.");
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest");
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "api.");
            }
        }
    }

    @Override
    public void processFinish(DnsResult result) {
        String fullDomainList = null;
        try {
            result.toString();
            fullDomainList = result.getMsg();
            // Any invalid result is thrown into the catch below, where it counts as a failure.
            if (TextUtils.isEmpty(fullDomainList)) {
                throw new Exception("dnsresult txtRecord is null ");
            }
            int code = result.getCode();
            if (100 !=code) {
                throw new Exception("dnsresult error code:" + code + " msg: " + fullDomainList);
            }
            String[] urlarray = fullDomainList.split(",");
            if (urlarray.length <= 0){
                throw new Exception("domain list is empty;");
            }
            String domain = result.getDomain();

            String loadDomainList = SpHelper.getInstance().getString("wk6y16HRlaBgT");
            // A "d." result is appended after the stored list; for example, stored "a,b" plus
            // result "c" gives "a,b,c".
            if ("d.".equals(domain)){
                if (!TextUtils.isEmpty(loadDomainList)){
                    fullDomainList = loadDomainList + "," + fullDomainList;
                }
                SpHelper.getInstance().putString("wk6y16HRlaBgT", fullDomainList);
            }

            if ("new-configtest".equals(domain)) {
                SpHelper.getInstance().putString("cons_full_url_array", fullDomainList);

                // A "new-configtest" result is stored raw in cons_full_url_array, while the list
                // built from it is placed ahead of the earlier entries in "wk6y16HRlaBgT".
                String fullDomain = AppUtils.buildDomainList(fullDomainList);//解析完的域名
                if (!TextUtils.isEmpty(loadDomainList)){
                    fullDomain = fullDomain + "," +loadDomainList;
                }
                SpHelper.getInstance().putString("wk6y16HRlaBgT", fullDomain);

            }

            // Results for other domains, such as "api.", change nothing above but still reach this
            // check.
            loadDomainList = SpHelper.getInstance().getString("wk6y16HRlaBgT");
            String configList = SpHelper.getInstance().getString("cons_full_url_array");
            // Loading starts only once both lists are non-empty, which needs at least one
            // "new-configtest" result, since only that result fills cons_full_url_array.
            if (!TextUtils.isEmpty(loadDomainList) && !TextUtils.isEmpty(configList)) {
                //获取数据
                new ConfigPresenter(ModelFactory.obtainAppComponent(getContext())).loadAvailableDomain(Message.g(this, new Object[]{true}));
            }
        } catch (Exception error) {
            error.printStackTrace();
            //失败后重新请求DNS
            retryCount += 1;
            // Only the first two failures query again, and only "d." and "new-configtest"; for
            // example, failures one and two each clear both lists and start two lookups, and the
            // third failure stops there.
            if (retryCount < 3) {
                SpHelper.getInstance().putString("wk6y16HRlaBgT", "");
                SpHelper.getInstance().putString("cons_full_url_array", "");
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "d.");
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest");
            }
        }
        //多次失败后清除重试标记并执行重试任务
        if (retryCount > 2 && SpHelper.getInstance().getBoolean("is_retry_task", false)) {
            SpHelper.getInstance().putBoolean("is_retry_task", false);
            if (retryAction != null) {
                retryAction.run();
            }
        }
    }

    public void setMsgViewVisibility(boolean visibility) {
        messageView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setStatus(int status) {
        // A drawableId of 0 keeps the current image; for unknown statuses the text stays str_none.
        int drawableId = 0;
        int messageId = R.string.str_none;
        boolean visibility = true;
        View.OnClickListener clickListener = null;
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(getContext());
        switch (status) {
            // Status 3 is the only status that makes the panel tappable; offline it shows the
            // no-network text and reconnect hint, and online it sets needsRetry.
            case 3:
                messageId = R.string.load_failed;
                drawableId = R.drawable.icon_fail;
                if (!isNetworkConnected) {
                    messageId = R.string.load_failed_no_network;
                    reconnectView.setVisibility(View.VISIBLE);
                } else {
                    reconnectView.setVisibility(View.GONE);
                    needsRetry = true;
                }
                clickListener = this;
                break;
            case 1:
                messageId = R.string.loading;
                break;
            case 4:
                messageId = R.string.empty;
                drawableId = R.drawable.icon_bookshelf_null;
                break;
            case 2:
                // Status 2 hides the whole panel.
                visibility = false;
                break;
            default:
                break;
        }
        if (drawableId != 0) {
            imageView.setImageResource(drawableId);
        }
        //消息
        this.setOnClickListener(clickListener);
        messageView.setText(messageId);

        this.setVisibility(visibility ? VISIBLE : GONE);
    }
}
