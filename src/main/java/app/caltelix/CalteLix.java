/*
 * Pairs a greenDAO entity DAO with an optional RxJava scheduler; the one-argument constructor
 * leaves the scheduler null.
 */
package app.caltelix;

import org.greenrobot.greendao.AbstractDao;

import rx.Scheduler;

public class CalteLix<T, K> extends SchedulerHolder {

    public final AbstractDao<T, K> dao;

    public CalteLix(AbstractDao<T, K> dao) {
        this(dao, null);
    }

    public CalteLix(AbstractDao<T, K> dao, Scheduler scheduler) {
        super(scheduler);
        this.dao = dao;
    }

}
