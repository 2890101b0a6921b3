/*
 * Popup that shows the image whose URL arrives in the "image" argument, loading it through
 * AppHelper.loadBlurredImage with the last flag set to false.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

import app.network.AppHelper;

public class PopupImageFragment extends Fragment {

    public ImageView imageView;
    public String imageUrl;

    public PopupImageFragment() {
        super(R.layout.popup_image);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.popup_image_image);
        imageUrl = requireArguments().getString("image");
        // getContext() is non-null here because onViewCreated runs only while the fragment is
        // attached.
        AppHelper.loadBlurredImage(getContext(), imageUrl, imageView, false);
    }
}
