/*
 * Base class holding one RxJava scheduler, fixed at construction and null when none is given.
 */
package app.caltelix;

import rx.Scheduler;

public class SchedulerHolder {
    public final Scheduler scheduler;

    public SchedulerHolder() {
        scheduler = null;
    }

    public SchedulerHolder(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
