/*
 * Has a single method, so a lambda can receive the result, whose parameter is marked non-null.
 */
package dns;

import androidx.annotation.NonNull;

import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;

/**
 * 接收一次 TXT 查询的结果，在主线程回调。
 */
public interface DnsResultListener {
    void processFinish(@NonNull DnsResult dnsResult);
}
