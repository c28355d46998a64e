/*
 * Adapts LoadingStatusView to the LoadingStatus widget: it reuses a given LoadingStatusView or
 * builds a new one, then applies the status and the message visibility.
 */
package loading;

import android.view.View;

import com.torterix.lib_widget.ui.LoadingStatus;

public class LoadingViewFactory implements LoadingStatus.Adapter {

    @Override
    public View createView(LoadingStatus.Holder holder, View convertView, int status) {
        LoadingStatusView statusView = convertView instanceof LoadingStatusView ? (LoadingStatusView) convertView : null;
        // A reused view keeps the retry task it was created with.
        if(statusView == null) {
            statusView = new LoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        /**设置状态**/
        statusView.setStatus(status);
        /**隐藏Msg显示**/
        statusView.setMsgViewVisibility(!"hide_loading_status_msg".equals(holder.getData()));

        return statusView;
    }
}
