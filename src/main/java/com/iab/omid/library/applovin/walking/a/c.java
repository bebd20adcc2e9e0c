/*
 * Runs queued tasks strictly one at a time: each added task is given this object as its listener
 * and appended to a deque, and a task is polled and handed the single-thread executor only when no
 * task is current. When a task reports back through a(b_2), the current slot is cleared and the
 * next queued task starts.
 */
package com.iab.omid.library.applovin.walking.a;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class c implements b_2.a_2
{

    private final ArrayDeque<b_2> c = new ArrayDeque<b_2>();
    private b_2 d = null;
    private final BlockingQueue<Runnable> a = new LinkedBlockingQueue<Runnable>();
    private final ThreadPoolExecutor b = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, a);

    public void b(final b_2 walkTask)
    {
        walkTask.a(this); // attach listener.
        c.add(walkTask);

        // Starting here only when nothing is running keeps one task active; otherwise the new task
        // waits until the callback advances the queue.
        if (d == null) {
            a();
        }
    }

    private void a()
    {
        d = c.poll();
        if (d != null) {
            d.a(b);
        }
    }

    @Override
    public void a(final b_2 walkTask)
    {
        d = null;
        a();
    }

}
