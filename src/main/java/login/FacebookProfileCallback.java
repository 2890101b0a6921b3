/*
 * Takes the profile JSON from a Graph request and registers the user locally from it. It picks a
 * name, email and picture, each with fallbacks. With no email it only shows a toast; otherwise it
 * registers through UserHelper and finishes the host's activity with RESULT_OK. A JSONException
 * reaching the outer catch is printed and the activity stays open.
 */
package login;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import app.network.UserHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginHelper host;

    public FacebookProfileCallback(FacebookLoginHelper host) {
        this.host = host;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // A missing name falls back to a fixed placeholder, and a missing email becomes empty,
            // which blocks registration below.
            String name = object.has("name") ? object.getString("name") : "Ẩn Danh";
            String email = object.has("email") ? object.getString("email") : "";
            String picture = object.has("avatar") ? object.getString("avatar") : "";
            // Picture sources are tried in order: the "avatar" field, then the nested
            // picture.data.url, then a URL built from the user id.
            if (picture.isEmpty()) {
                try {
                    // If the nested object is absent, this throws and the catch leaves picture
                    // empty, so the id fallback can still apply.
                    picture = object.getJSONObject("picture").getJSONObject("data").getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (picture.isEmpty() && object.has("id")) {
                picture = "https://graph.facebook.com/" + object.getString("id") + "/picture";
            }
            // Without an email no account is registered, so the activity stays open after the
            // toast.
            if (email.isEmpty()) {
                Toast.makeText(this.host.context, "Tài khoản chưa thiết lập email", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("loglog", "???");
                UserHelper.registerUser(this.host.context, "", email, picture, name, "facebook");
                this.host.activity.setResult(Activity.RESULT_OK);
                this.host.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
