/*
 * Pairs a greenDAO session with an optional RxJava scheduler inherited from SchedulerHolder.
 */
package app.caltelix;

import org.greenrobot.greendao.AbstractDaoSession;

import rx.Scheduler;

public class CalteLixSession extends SchedulerHolder {

    public final AbstractDaoSession session;

    /**
     * Uses the no-argument parent constructor, so scheduler is null.
     */
    public CalteLixSession(AbstractDaoSession session) {
        this.session = session;
    }

    public CalteLixSession(AbstractDaoSession session, Scheduler scheduler) {
        super(scheduler);
        this.session = session;
    }

}
