/*
 * Static helpers over the greenDAO filepath table, reached through the application's DaoSession,
 * where each row pairs a file's original path with the path it was moved to. The tasks call
 * findByNewFilepath to learn where a moved file came from, insertFilepath to record a move, and
 * deleteFilepath once the file is back.
 */
package app.storage2;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.dbstorage.DaoSession;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabaseDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class FilepathDatabaseHelper {

    /**
     * Assumes a non-null DaoSession; unlike the two query methods, it neither checks for null nor
     * catches.
     */
    public static void deleteFilepath(final FilepathDatabase db) {
        DaoSession ds = MyApplication.getDaoSession();
        FilepathDatabaseDao dao = ds.getFilepathDatabaseDao();

        if (db != null) {
            db.getOldFilepath();
        }

        dao.delete(db);
    }

    /**
     * Returns null when there is no session or the query throws; otherwise the full list, which
     * may be empty.
     */
    public static List<FilepathDatabase> getAllFilepaths() {
        List<FilepathDatabase> databaseList = null;
        try {
            if (MyApplication.getDaoSession() != null) {
                databaseList = MyApplication.getDaoSession().getFilepathDatabaseDao().queryBuilder().list();
            }
        } catch (Exception e) {
        }
        return databaseList;
    }

    /**
     * Returns the first row whose new path matches exactly, or null when nothing matches or there
     * is no session.
     */
    public static FilepathDatabase findByNewFilepath(String newFilepath) {
        FilepathDatabase db = null;

        if (MyApplication.getDaoSession() != null) {
            QueryBuilder<FilepathDatabase> dao = MyApplication.getDaoSession().getFilepathDatabaseDao().queryBuilder();
            dao.where(FilepathDatabaseDao.Properties.NewFilepath.eq(newFilepath));
            List<FilepathDatabase> list = dao.list();
            if (list != null && list.size() > 0) {
                db = list.get(0);
            }
            if (db != null) {
                db.getOldFilepath();
            }
        }

        return db;
    }

    /**
     * insertOrReplace overwrites any existing row with the same id.
     */
    public static void insertFilepath(long id, String oldFilepath, String newFilepath) {
        DaoSession ds = MyApplication.getDaoSession();
        FilepathDatabaseDao dao = ds.getFilepathDatabaseDao();
        dao.insertOrReplace(new FilepathDatabase(id, oldFilepath, newFilepath));
    }
}
