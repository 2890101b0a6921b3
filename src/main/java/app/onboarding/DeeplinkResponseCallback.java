/*
 * Handles the server's answer to a slug lookup made for a deep link and routes the user to the
 * matching screen. A body whose id is not "0" is dispatched on slugType: each known type starts
 * its screen with CLEAR_TOP, finishes the onboarding activity and returns. An unknown type, a null
 * body, an id of "0" or a failed call all fall back to showOnboardingOrHome("home").
 */
package app.onboarding;

import android.content.Intent;
import android.util.Log;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.onboarding.GetIDFromSLugParam;
import com.elvavia.truyenhd.ui.onboarding.OnboardingActivity;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class DeeplinkResponseCallback implements Callback<GetIDFromSLugParam> {
    public final OnboardingActivity activity;
    /**
     * Kind of link, matched exactly and case-sensitively against truyen, user, keyword, tac-gia,
     * story and chap.
     */
    public final String slugType;
    public final String slug;

    public DeeplinkResponseCallback(OnboardingActivity activity, String slugType, String slug) {
        this.activity = activity;
        this.slugType = slugType;
        this.slug = slug;
    }

    @Override
    public void onResponse(Call<GetIDFromSLugParam> call, Response<GetIDFromSLugParam> response) {
        GetIDFromSLugParam result = response.body();
        if (result != null) {
            String id = result.getID();
            // "0" is treated as a lookup that found nothing, so it goes to the home fallback
            // below.
            if (!id.equals("0")) {
                if (slugType.equals("truyen")) {

                    Intent intent = new Intent(activity.getApplicationContext(), Truyen.class);
                    intent.putExtra("ID", id);
                    intent.putExtra("source_activity", "deeplink");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }

                if (slugType.equals("user")) {
                    Intent intent = new Intent(activity.getApplicationContext(), Author.class);
                    intent.putExtra("USER_ID", id);
                    intent.putExtra("source_activity", "deeplink");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }

                // These three kinds share one screen: the original slug goes under slug, the
                // resolved value under name, and slugType under taxonomy so the screen can tell
                // them apart.
                if (slugType.equals("keyword") || slugType.equals("tac-gia") || slugType.equals("story")) {
                    Intent intent = new Intent(activity.getApplicationContext(), Taxonomy.class);
                    intent.putExtra("slug", slug);
                    intent.putExtra("name", id);
                    intent.putExtra("taxonomy", slugType);
                    intent.putExtra("source_activity", "deeplink");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }

                if (slugType.equals("chap")) {
                    Log.e("loglog2", "chap:" + id);
                    Intent intent = new Intent(activity.getApplicationContext(), ChuongPlay.class);
                    intent.putExtra("chap_id", id);
                    intent.putExtra("source_activity", "deeplink");
                    // Title and thumbnail are taken from the same response and passed along with
                    // the chapter id.
                    intent.putExtra("truyentitle", result.getTruyen_title());
                    intent.putExtra("truyenthumbnail", result.getTruyen_thumbnail());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }

                // Reached for an id other than "0" whose slugType matches none of the branches
                // above.
                activity.showOnboardingOrHome("home");
                return;

            }

        }
        activity.showOnboardingOrHome("home");
    }

    @Override
    public void onFailure(Call<GetIDFromSLugParam> call, Throwable t) {
        // A network or conversion failure is handled the same way as an empty result.
        activity.showOnboardingOrHome("home");
    }
}
