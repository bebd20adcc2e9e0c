package queue;

/**
 * The screen that hosts the play queue: it tells which item plays and takes the taps on the queue.
 */
public interface FragmentHost {

    /**
     * Position in the queue of the playing item; QueueAdapter selects that row.
     */
    int getCurrentIndex();

    void onQueueItemClicked(int position);
}
