/*
 * Shows the fourth fixed onboarding page by inflating layout onboarding4; attachToRoot is false
 * because the fragment host attaches the returned view.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

public class Onboarding4Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.onboarding4, container, false);
		return v;
	}
}
