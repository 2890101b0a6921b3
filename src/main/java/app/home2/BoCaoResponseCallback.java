/*
 * Handles the Retrofit reply for the fragment's BoCao strip. On a response it stores the returned
 * list on the fragment and shows it in a horizontal RecyclerView through BoCaoAdapter. It also
 * wires taps so each one opens the Truyen activity for the tapped entry's ID. The fragment's
 * context builds the layout manager, the adapter and the Intent, and view must contain the
 * recycler view. Failures leave the screen as it was.
 */
package app.home2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.HomeFragment;
import com.elvavia.truyenhd.ui.home.bocao.BoCaoParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import app.home.bocao.BoCaoAdapter;

import app.nav.RecyclerItemClickHelper;

import retrofit2.Call;

import retrofit2.Callback;

import retrofit2.Response;

import java.util.ArrayList;

public class BoCaoResponseCallback implements Callback<ArrayList<BoCaoParam>> {

    /**
     * Receives the list in boCaoList and supplies the context used for the adapter, the layout
     * manager and the launched Intent.
     */
    public final HomeFragment fragment;
    /**
     * Root searched for id_fragment_home_bocao_recyclerview; if that id is absent, findViewById
     * returns null and setLayoutManager throws.
     */
    public final View view;

    public BoCaoResponseCallback(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Retrofit calls this for any HTTP response, including non-2xx ones, and for those body()
     * returns null.
     */
    @Override
    public void onResponse(Call<ArrayList<BoCaoParam>> call, Response<ArrayList<BoCaoParam>> response) {
        Log.d("loglog", "run1");
        // response.body() is stored as it is; a null body reaches the adapter and the click handler
        // unchecked.
        fragment.boCaoList = response.body();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.id_fragment_home_bocao_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new BoCaoAdapter(fragment.context, fragment.boCaoList));
        Log.d("loglog", "endrun1");
        // Taps are detected by RecyclerItemClickHelper rather than by the adapter's item views,
        // and each call to onResponse adds one more such listener to this RecyclerView.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(fragment.context, recyclerView,
                new RecyclerItemClickHelper.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reads fragment.boCaoList at tap time, not the list handed to the
                        // adapter, so position indexes whatever list that field holds then;
                        // position 0 opens the first entry's ID.
                        Intent detailIntent = new Intent(fragment.context, Truyen.class);
                        detailIntent.putExtra("ID", fragment.boCaoList.get(position).getID());
                        fragment.context.startActivity(detailIntent);
                    }

                    // Long presses are accepted and do nothing.
                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                }));
    }

    /**
     * No logging, retry or message happens here; boCaoList and the recycler view keep whatever
     * they held before.
     */
    @Override
    public void onFailure(Call<ArrayList<BoCaoParam>> call, Throwable t) {
    }
}
