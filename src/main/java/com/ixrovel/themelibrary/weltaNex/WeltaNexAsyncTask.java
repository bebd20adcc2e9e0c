/*
 * Posts the pin, email, name and a fixed subject as a form-encoded body to a fixed endpoint on a
 * background thread. A 200 response body is parsed into a JSONObject. Back on the main thread, the
 * listener is told of success or failure. That choice is made from the statusCode field, which the
 * background post writes and onPostExecute reads.
 */
package com.ixrovel.themelibrary.weltaNex;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WeltaNexAsyncTask extends AsyncTask<String, Void, JSONObject> {

    Context mContext;
    private String mPin,mEmail,mUser_Id,mName;
    WeltaNexApiListener mWeltaNexApiListener;
    /**
     * Stays 0 if post() throws before a response arrives, which leads to onDataError.
     */
    int statusCode;

    public WeltaNexAsyncTask(Context mContext, String mPin, String mEmail, String mUserId, String mName, WeltaNexApiListener mWeltaNexApiListener)
    {
        this.mContext = mContext;
        this.mEmail = mEmail;
        this.mName = mName;
        this.mPin = mPin;
        this.mUser_Id = mUserId;
        this.mWeltaNexApiListener=mWeltaNexApiListener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Builds a body of key=value pairs joined by '&', each URL-encoded, so "pin"="12 34" becomes
     * pin=12+34; pairs follow the map's iteration order. Returns null on a non-200 response or on
     * any exception, including malformed JSON.
     */
    public JSONObject post(String urlString, Map<String, Object> parameters) {
        HttpURLConnection con = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        JSONObject data = null;
        try {
            URL url = new URL(urlString);
            StringBuilder postData = new StringBuilder();
            for (Map.Entry<String, Object> param : parameters.entrySet()) {
                if (postData.length() != 0) postData.append('&');
                postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postData.append('=');
                // String.valueOf turns a null value into the literal text "null".
                postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            byte[] postDataBytes = postData.toString().getBytes("UTF-8");
            // Wrapped by Firebase Performance so the request is recorded as network traffic.
            con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setConnectTimeout(8000);
            con.setRequestMethod("POST");
            con.setUseCaches(false);
            con.setDoOutput(true);
            // Writing the body already opens the connection, so the later connect() has no further
            // effect.
            con.getOutputStream().write(postDataBytes);

            // Make the request
            con.connect();
            statusCode = con.getResponseCode();
            // Any other code, including other 2xx codes, leaves data null.
            if (statusCode == 200) {
                br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String output;
                // Lines are joined without separators, which keeps JSON intact.
                while ((output = br.readLine()) != null) {
                    sb.append(output);
                }
                data = new JSONObject(sb.toString());
            }
            //Close connection
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != br)
                    br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }



    @Override
    public JSONObject doInBackground(String... params) {
        // The varargs params are not read; the request depends only on the constructor values.
        HashMap<String, Object> postQueryParams = new HashMap<>();
        postQueryParams.put("pin", mPin);
        postQueryParams.put("email", mEmail);
        postQueryParams.put("name",mName);
        postQueryParams.put("subject","RECOVERY_PIN");
        return post("https://service.example/api/weltanex", postQueryParams);

    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // A null listener's NullPointerException is caught and printed.
        try {
            // The decision rests on statusCode, not on jsonObject, so a 200 response with an
            // unparseable body still calls onDataFetched.
            if(statusCode== 200)
            {
                mWeltaNexApiListener.onDataFetched();
            }
            else
            {
                mWeltaNexApiListener.onDataError();
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Prints null whenever post() returned no data.
        System.out.println(jsonObject);
    }
}
