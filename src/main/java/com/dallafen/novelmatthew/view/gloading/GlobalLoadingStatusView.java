/*
 * Shows a full-screen loading, failure or empty state and, after a failure tap, refreshes stored
 * domain lists before retrying. setStatus picks the text, icon, visibility and tap handler. A tap
 * runs onRetry at once; if the failure was shown while the network was reachable, it also sets the
 * shared is_retry_task flag and starts DNS queries. processFinish merges each DNS result into two
 * KvStore keys and starts a config load once both keys hold data; handleMessage then runs onRetry.
 * The flag makes sure that run happens at most once per tap, whether the config load replies or
 * three DNS attempts fail.
 */
package com.dallafen.novelmatthew.view.gloading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import app.util.ModelFactory;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.lanmelor.DnsCallback;
import com.lanmelor.DnsQueryTask;
import com.lanmelor.KvStore;
import com.lanmelor.MvpView;
import app.util.NetworkUtils;

import me.jessyan.art.mvp.Message;

@SuppressLint("ViewConstructor")
public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener, DnsCallback, MvpView {
    /**
     * Counts failed DNS results since the last tap. onClick resets it to 0, and processFinish
     * stops re-querying once it reaches 3.
     */
    public int retryCount = 0;
    public final ImageView statusImage;
    public final TextView messageText;
    public final TextView retryButton;
    public final Runnable onRetry;
    /**
     * Set to true only when the failure state is shown while the network is reachable. It gates
     * the domain refresh in onClick, and no shown code sets it back to false.
     */
    public boolean retryPending;

    public GlobalLoadingStatusView(Context context, Runnable onRetry) {
        super(context);
        this.retryPending = false;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        this.statusImage = findViewById(R.id.image);
        this.messageText = findViewById(R.id.text);
        this.retryButton = findViewById(R.id.tv_reConnected);
        this.onRetry = onRetry;
        setBackgroundColor(-986896);
    }

    /**
     * Status 1 shows the loading text, 2 hides the whole view, 3 is the failure state and 4 is the
     * empty state. Any other value keeps the view visible with the str_none text. An imageRes of 0
     * leaves the previous image in place, so status 1 after status 3 still shows the failure icon.
     */
    public void setStatus(int status) {
        int message = R.string.str_none;
        int imageRes = 0;
        int visible = 1;
        View.OnClickListener clickListener = null;

        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());
        if (status == 1) {
            message = R.string.loading;
        } else if (status == 2) {
            visible = 0;
        } else if (status == 3) {
            message = R.string.load_failed;
            imageRes = R.drawable.icon_fail;
            // Without a network, the reconnect button is shown. With a network, the button is
            // hidden and the next tap also refreshes the domain lists.
            if (!isNetworkAvailable) {
                message = R.string.load_failed_no_network;
                this.retryButton.setVisibility(VISIBLE);
            } else {
                this.retryButton.setVisibility(GONE);
                this.retryPending = true;
            }
            // only the failure state reacts to taps
            clickListener = this;
        } else if (status == 4) {
            message = R.string.empty;
            imageRes = R.drawable.icon_bookshelf_null;
        }
        if (imageRes != 0) {
            this.statusImage.setImageResource(imageRes);
        }
        // Passing null for every state except 3 removes the tap handler left by an earlier failure
        // state.
        setOnClickListener(clickListener);
        this.messageText.setText(message);
        setVisibility(visible != 0 ? VISIBLE : GONE);
    }

    public void setMsgViewVisibility(boolean visible) {
        this.messageText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public Context getHostContext() {
        return null;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.a;
        // Only these three message codes are acted on; all other messages return early.
        if (what != 612 && what != 853 && what != 1803) {
            return;
        }
        if (KvStore.instance().decodeBool("is_retry_task", false)) {
            // The flag is cleared before onRetry runs, so a second matching message, or a later
            // DNS give-up in processFinish, does not run it again.
            KvStore.instance().encode("is_retry_task", false);
            Runnable runnable = this.onRetry;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoginDialog(String message) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showLoadSuccess() {
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without an onRetry. Otherwise the retry runs at once, and the failure
        // count starts over for this round of DNS queries.
        Runnable runnable = this.onRetry;
        if (runnable != null) {
            this.retryCount = 0;
            runnable.run();
            if (this.retryPending) {
                KvStore.instance().encode("is_retry_task", true);
                // Both lists are cleared so that processFinish rebuilds them only from this
                // round's results. The three queries run on the shared thread pool and may finish
                // in any order.
                KvStore.instance().encode("wk6y16HRlaBgT", "");
                KvStore.instance().encode("cons_full_url_array", "");
                new DnsQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "d.");
                new DnsQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest");
                new DnsQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "api.");
            }
        }
    }

    /**
     * Called once for each finished query. A result is accepted only if its msg is non-empty, its
     * code is 100, and splitting msg on commas leaves at least one part. The "api." result passes
     * these checks but matches neither domain branch, so it only reaches the final config check.
     */
    @Override
    public void processFinish(DnsResult dnsResult) {
        try {
            dnsResult.toString();
            String msg = dnsResult.getMsg();
            if (TextUtils.isEmpty(msg)) {
                throw new Exception("dnsresult txtRecord is null ");
            } else if (100 != dnsResult.getCode()) {
                throw new Exception("dnsresult error code:" + dnsResult.getCode() + " msg: " + msg);
            } else if (msg.split(",").length <= 0) {
                throw new Exception("domain list is empty;");
            } else {
                String domain = dnsResult.getDomain();
                String freeReadDomainsAll = KvStore.instance().decodeString("wk6y16HRlaBgT");
                // A "d." result is appended after what is stored. For example, stored "a" plus msg
                // "b" gives "a,b".
                if ("d.".equals(domain)) {
                    if (!TextUtils.isEmpty(freeReadDomainsAll)) {
                        freeReadDomainsAll = freeReadDomainsAll + "," + msg;
                    } else {
                        freeReadDomainsAll = msg;
                    }
                    KvStore.instance().encode("wk6y16HRlaBgT", freeReadDomainsAll);
                }
                if ("new-configtest".equals(domain)) {
                    // The raw msg goes under cons_full_url_array, while the built list goes in
                    // front of the stored one. For example, built "y" with stored "x" gives "y,x";
                    // a "d." result arriving later is appended behind.
                    KvStore.instance().encode("cons_full_url_array", msg);
                    String encryptMsg = AppUtils.buildDomainList(msg);
                    if (!TextUtils.isEmpty(freeReadDomainsAll)) {
                        encryptMsg = encryptMsg + "," + freeReadDomainsAll;
                    }
                    KvStore.instance().encode("wk6y16HRlaBgT", encryptMsg);
                }
                // The keys are re-read after both branches. Because this check runs after every
                // accepted result, any accepted result that arrives after the "new-configtest" one
                // starts another config load.
                String freeReadDomainsAll2 = KvStore.instance().decodeString("wk6y16HRlaBgT");
                String consDomains = KvStore.instance().decodeString("cons_full_url_array");
                if (!TextUtils.isEmpty(freeReadDomainsAll2) && !TextUtils.isEmpty(consDomains)) {
                    ConfigPresenter configPresenter = new ConfigPresenter(ModelFactory.obtain(getContext()));
                    // This view implements MvpView and is passed in the message given to
                    // loadConfig.
                    configPresenter.loadConfig(Message.h(this, new Object[]{true}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failed result adds one. The first and second failures clear both lists and
            // re-query only "d." and "new-configtest". The third failure reaches 3 and stops
            // querying.
            int i = this.retryCount + 1;
            this.retryCount = i;
            if (i < 3) {
                KvStore.instance().encode("wk6y16HRlaBgT", "");
                KvStore.instance().encode("cons_full_url_array", "");
                new DnsQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "d.");
                new DnsQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest");
            }
        }
        // After the third failure the count is 3, which is above 2. If this tap's flag is still
        // set, it is cleared and onRetry runs one more time. The same check also runs after later
        // results while the count stays above 2.
        if (this.retryCount > 2 && KvStore.instance().decodeBool("is_retry_task", false)) {
            KvStore.instance().encode("is_retry_task", false);
            Runnable runnable = this.onRetry;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
