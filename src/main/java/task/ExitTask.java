package task;

import android.os.AsyncTask;

/**
 * Run when the player screen closes, after the player and its audio effects are released: frees
 * their memory off the main thread.
 */
public class ExitTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        // Only a request; the task ends whether or not memory is freed.
        Runtime.getRuntime().gc();
        return null;
    }
}
