/*
 * Spreads message snapshots over single-thread lanes, so one task's snapshots run in order on one
 * thread while separate tasks run in parallel. A lane's taskIds hold one entry per queued
 * snapshot. The entry is added in dispatch and removed once the listener returns, both under the
 * lanes lock.
 */
package download.message;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import executor.NamedExecutors;

public class LaneDispatcher {
  private final List<Lane> lanes;
  private final SnapshotDispatcher.SnapshotListener listener;

  LaneDispatcher(int laneCount, SnapshotDispatcher.SnapshotListener listener) {
    this.listener = listener;
    lanes = new ArrayList<>();
    for (int i = 0; i < laneCount; i++) {
      lanes.add(new Lane(i));
    }
  }

  public void dispatch(final MessageSnapshot snapshot) {
    Lane dispatchLane = null;
    try {
      synchronized (lanes) {
        final int id = snapshot.getId();
        // Keep snapshots of one task on the lane that already handles it.
        for (Lane lane : lanes) {
          if (lane.taskIds.contains(id)) {
            dispatchLane = lane;
            break;
          }
        }

        // Otherwise take an idle lane, or the one with the fewest tasks.
        if (dispatchLane == null) {
          int laneCount = 0;
          for (Lane lane : lanes) {
            if (lane.taskIds.size() <= 0) {
              dispatchLane = lane;
              break;
            }
            // Picks the least loaded lane, keeping the first on ties: with sizes 2, 1 and 3, the
            // lane of size 1 wins. laneCount is 0 only before the first busy lane is seen, because
            // an idle lane ends the loop.
            if (laneCount == 0 || lane.taskIds.size() < laneCount) {
              laneCount = lane.taskIds.size();
              dispatchLane = lane;
            }
          }
        }

        dispatchLane.addId(id);
      }
    } finally {
      dispatchLane.enqueue(snapshot);
    }
  }


  public class Lane {
    private final List taskIds = new ArrayList();
    private final Executor executor;


    public Lane(int number) {
      executor = NamedExecutors.newFixedThreadPool(1, "Flow-" + number);
    }


    public void addId(int id) {
      taskIds.add(id);
    }

    public void enqueue(final MessageSnapshot snapshot) {
      executor.execute(new Runnable() {
        @Override public void run() {
          listener.onSnapshot(snapshot);
          synchronized (lanes) {
            // Removing by Integer object drops one occurrence of the id; remove(int) would treat
            // it as an index.
            taskIds.remove(Integer.valueOf(snapshot.getId()));
          }
        }
      });
    }


  }
}
