/*
 * Single shared entry point for download message snapshots, created lazily through the
 * holder-class idiom. IFlowDirectly snapshots reach the listener at once; all others go through a
 * LaneDispatcher, which exists only while a listener is set.
 */
package download.message;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public class SnapshotDispatcher {
  private volatile LaneDispatcher dispatcher;
  private volatile SnapshotListener listener;

  public static SnapshotDispatcher getInstance() {
    return InstanceHolder.instance;
  }

  public void dispatch(MessageSnapshot messageSnapshot) {
    // Direct snapshots skip the lanes and go straight to the listener.
    if (messageSnapshot instanceof IFlowDirectly) {
      if (listener != null) {
        listener.onSnapshot(messageSnapshot);
      }
    } else if (dispatcher != null) {
      dispatcher.dispatch(messageSnapshot);
    }
  }

  public void setListener(SnapshotListener listener) {
    this.listener = listener;
    if (listener == null) {
      dispatcher = null;
    } else {
      // Each non-null listener gets a new dispatcher with five lanes, each on its own
      // single-thread executor.
      dispatcher = new LaneDispatcher(5, listener);
    }
  }

  public interface SnapshotListener {
    void onSnapshot(MessageSnapshot snapshot);
  }

  public static abstract class InstanceHolder {
    private static final SnapshotDispatcher instance = new SnapshotDispatcher();
  }

}
