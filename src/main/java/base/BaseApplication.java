package base;

import android.app.Application;

/**
 * The application base MyApplication extends.
 */
public class BaseApplication extends Application {
}
