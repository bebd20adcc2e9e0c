/*
 * Subscribes this device to Firebase Cloud Messaging topics from a background AsyncTask.
 * doInBackground calls subscribeTopics, which asks for the messaging token. Once that request
 * succeeds, it subscribes to "all_users", to an optional topic named by the remote config key
 * "inactive_audience_topic", and to "notification_topic". Subscription results are ignored,
 * exceptions inside the token callback are shown as a Toast, and exceptions raised before the
 * callback is registered are swallowed.
 */
package app.notify.topics;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import startup.AppInitializer;

import config.RemoteConfigClient;

public class TopicSubscribeTask extends AsyncTask<Void, Void, Void> {

    public Context context;
    public TopicSubscribeTask(Context context)
    {
        this.context=context;
    }
    /**
     * Any exception from subscribeTopics is swallowed and null is returned, so the task never
     * reports failure; the subscriptions themselves finish later, on the token callback.
     */
    public Void doInBackground(Void... params) {
        try {
            subscribeTopics();
        } catch (Exception e) {
        }
        return null;
    }
    public final void subscribeTopics()
    {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        if (firebaseMessaging != null) {
            // Without an executor argument, Play services runs this completion listener on the
            // main thread, which is why the catch below can show a Toast.
            firebaseMessaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                public void onComplete(@NonNull Task<String> task) {
                    try {
                        // Topic subscriptions run only when the token request succeeded; a failed
                        // token task skips all of them and nothing is reported.
                        if (task == null  || task.isSuccessful()) {
                            String msg;
                            FirebaseMessaging instance = FirebaseMessaging.getInstance();
                            if (instance != null) {
                                instance.subscribeToTopic("all_users").addOnCompleteListener(new OnCompleteListener<Void>() {
                                    public void onComplete(@NonNull Task<Void> task) {

                                    }
                                });

                                // A null or empty value from remote config skips this
                                // subscription, leaving only the two fixed topics.
                                String topic = readInactiveTopic();
                                if (!TextUtils.isEmpty(topic)) {
                                    instance.subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        public void onComplete(@NonNull Task<Void> task) {

                                        }
                                    });
                                }

                                instance.subscribeToTopic("notification_topic")
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            public void onComplete(@NonNull Task<Void> task) {

                                            }
                                        });

                            }
                            msg = (String)task.getResult();
                            StringBuilder sb = new StringBuilder();
                            sb.append("token_msg 3--  ");
                            sb.append(msg);
                            return;
                        }
                    } catch (Exception e) {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(context,  " Error " + e.toString(), 1).show();
                    }
                }
            });
        }
    }

    /**
     * Called from the token callback; AppInitializer.initialize runs with the stored context
     * before the remote config client is read, so the read never comes before that call.
     */
    public final String readInactiveTopic() {
        AppInitializer.initialize(context);
        return RemoteConfigClient.getInstance().getString("inactive_audience_topic");
    }
}
