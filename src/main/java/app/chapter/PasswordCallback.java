/*
 * Handles the server's reply to a chapter password attempt made from PasswordFragment. On success
 * it stores the password under the chapter ID, replaces the fragment with ChapterContentFragment
 * and puts the text into ChapterContentViewModel. An error reply opens a Popup showing the server
 * status. The fragment's key icon stops spinning and shows the key glyph in every outcome,
 * including a null body and a failed call.
 */
package app.chapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.popup.Popup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordCallback implements Callback<ChapVipParam> {

    public final PasswordFragment fragment;
    /**
     * The password as typed; it is kept so it can be saved only if the server accepts it.
     */
    public final String password;

    public PasswordCallback(PasswordFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
        ChapVipParam param = response.body();
        // A null body (a non-2xx status, for example) only resets the icon.
        if (param == null) {
            fragment.icon.clearAnimation();
            fragment.icon.setText(R.string.fa_key);
            return;
        }
        if (param.error == 0) {
            // Both null and empty content leave the fragment in place, with only the icon reset
            // below.
            if (param.getPost_content() != null && !param.getPost_content().isEmpty()) {
                // This is the same private preferences file PasswordFragment reads, so the next
                // visit to this chapter pre-fills the password. apply writes asynchronously.
                SharedPreferences pref = fragment.context.getSharedPreferences("truyenhd_chap_password", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(fragment.chapId, password);
                editor.apply();

                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.remove(fragment);
                fragmentTransaction.add(R.id.chap_fragment, ChapterContentFragment.class, null);
                // commitAllowingStateLoss avoids an IllegalStateException if the reply arrives
                // after the activity saved its state. The transaction runs later, so the view
                // model fields below are set before ChapterContentFragment reads them.
                fragmentTransaction.commitAllowingStateLoss();

                ChapterContentViewModel viewModel = new ViewModelProvider(fragment.getActivity()).get(ChapterContentViewModel.class);
                viewModel.content = param.getPost_content();
                // The status is always emptied here, so the content is shown without the separator
                // heading.
                viewModel.status = "";
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), Popup.class);
            // Unlike the lock and VIP flows, every error is sent to the popup as code 104.
            intent.putExtra("code", 104);
            intent.putExtra("status", param.getStatus());

            fragment.startActivity(intent);
        }

        fragment.icon.clearAnimation();
        fragment.icon.setText(R.string.fa_key);
    }

    @Override
    public void onFailure(Call<ChapVipParam> call, Throwable t) {
        fragment.icon.clearAnimation();
        fragment.icon.setText(R.string.fa_key);
    }
}
