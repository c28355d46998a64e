/*
 * Sends a TXT query in the background to a server read from preferences, joins the text of the
 * answer's TXT records and passes a DnsResult to the listener in onPostExecute. An exception, a
 * reply code other than NOERROR or an answer with no text yields CODE_FAIL with the reason, or
 * empty text, in msg. The listener is therefore called once per run unless the task is cancelled.
 */
package dns;

import android.os.AsyncTask;

import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;
import com.dallafen.novelmatthew.utils.SpHelper;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

import java.time.Duration;

/**
 * 查询一个名字的 TXT 记录（域名列表）。成功时 code 为 100，msg 为记录内容，domain 为查询的名字。
 */
public class DnsLookupTask extends AsyncTask<String, Void, DnsResult> {

    public static final int CODE_OK = 100;
    public static final int CODE_FAIL = 101;
    /**
     * 解析服务器，"host" 或 "host:port"；默认 223.5.5.5:53。
     */
    public static final String KEY_DNS_SERVER = "dns_server";

    private final DnsResultListener listener;

    /**
     * 设置中端口前的冒号位置："host:port" 或 "[v6]:port"；只有主机（包括不带端口的 IPv6 地址）时为 -1。
     */
    public static int portColon(String server) {
        return server.indexOf(':') == server.lastIndexOf(':') || server.contains("]:") ? server.lastIndexOf(':') : -1;
    }

    public DnsLookupTask(DnsResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected DnsResult doInBackground(String... names) {
        String name = names[0];
        try {
            String server = SpHelper.getInstance().getString(KEY_DNS_SERVER, "223.5.5.5");
            int colon = portColon(server);
            // Tests colon > 0, so a server string starting with a colon is used whole as the host.
            SimpleResolver resolver = new SimpleResolver(colon > 0 ? server.substring(0, colon) : server);
            // A non-numeric port makes parseInt throw, and the catch below turns that into
            // CODE_FAIL.
            resolver.setPort(colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : 53);
            resolver.setTimeout(Duration.ofSeconds(5));
            // A name without a trailing dot is made absolute against the root, so no search suffix
            // is appended.
            Record question = Record.newRecord(Name.fromString(name, Name.root), Type.TXT, DClass.IN);
            Message response = resolver.send(Message.newQuery(question));
            if (response.getRcode() != Rcode.NOERROR) {
                return new DnsResult(CODE_FAIL, Rcode.string(response.getRcode()), name);
            }
            StringBuilder text = new StringBuilder();
            for (Record record : response.getSection(Section.ANSWER)) {
                if (record instanceof TXTRecord) {
                    // A TXT record can hold several strings; these, and those of later records,
                    // are appended in answer order with no separator.
                    for (String part : ((TXTRecord) record).getStrings()) {
                        text.append(part);
                    }
                }
            }
            return new DnsResult(text.length() > 0 ? CODE_OK : CODE_FAIL, text.toString(), name);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so msg is never
            // null.
            return new DnsResult(CODE_FAIL, String.valueOf(e.getMessage()), name);
        }
    }

    @Override
    protected void onPostExecute(DnsResult dnsResult) {
        listener.processFinish(dnsResult);
    }
}
