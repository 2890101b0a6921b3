/*
 * Shows the author's description: onCreateView inflates the layout, and onViewCreated copies the
 * description from the activity-scoped AuthorViewModel into the text view.
 */
package app.author2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elvavia.truyenhd.R;

import app.author.AuthorViewModel;

public class AuthorIntroFragment extends Fragment {

    public TextView introText;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout layout = view.findViewById(R.id.author_intro_layout);
        introText = view.findViewById(R.id.author_intro_des);
        // getActivity() as the owner gives the same AuthorViewModel that the other tabs use, so
        // authorParam must already be set when this view is created.
        AuthorViewModel authorViewModel = new ViewModelProvider(getActivity()).get(AuthorViewModel.class);
        introText.setText(authorViewModel.authorParam.getDes());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.author_intro, viewGroup,
                false);
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
