/*
 * Sets up the explore screen: onAttach stores the host Context, then onCreateView inflates the
 * layout, builds a users controller and a suggestions controller over the same root view, and
 * wires pull-to-refresh to ExploreRefreshListener, which reaches back into these public fields.
 */
package explore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import explore.suggest.SuggestController;
import app.explore.ExploreUsersController;

import com.elvavia.truyenhd.R;

public class ExploreFragment extends Fragment {
    public Context context;
    public SwipeRefreshLayout refreshLayout;
    public ExploreUsersController primaryAdapter;
    public SuggestController secondaryAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View v = inflater.inflate(R.layout.explore, viewGroup, false);
        this.refreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.refresh);
        this.refreshLayout.setOnRefreshListener(new ExploreRefreshListener(this));

        // Relies on onAttach having run before onCreateView, as the Fragment lifecycle orders
        // them, so context is already set here.
        this.primaryAdapter = new ExploreUsersController(this.context,v);

        this.secondaryAdapter = new SuggestController(this.context,v);

        return v;
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }



}
