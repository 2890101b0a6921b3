/*
 * Retrofit callback that saves a returned domain string into the default preferences under
 * truyenhd_domain. The comparison with the example domain only chooses the log message; both
 * branches store the value.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class DomainCheckCallback implements Callback<String> {
    public final Context context;

    public DomainCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        Log.e("loglog", "looxi");
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Retrofit gives a null body for unsuccessful responses, and then the stored domain is
        // left as it was. onFailure only logs.
        String newresult = response.body();
        if (newresult != null) {
            if (newresult.equals("https://api-domain.example")) {
                Log.e("loglog", "new domain trùng" + newresult);
            } else {
                Log.e("loglog", "new domain ko trùng" + newresult);
            }

            // Sử dụng newresult
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Lưu domain vào SharedPreferences
            editor.putString("truyenhd_domain", newresult);
            editor.apply();
        }
    }

}
