/*
 * Shows a ranked list of an author's fans, with the top three in dedicated header slots and the
 * whole list in a RecyclerView. onAttach stores the host context, onCreateView binds the header
 * views and their click listeners, and onViewCreated reads the author's user id from the
 * activity-scoped AuthorViewModel, attaches the adapter and starts the first fetch. callAjax
 * requests the fans through ApiService, fills or hides each header slot by list size, hands the
 * list to the adapter and then sets loaded. A FanChangeObserver on DonateViewModel.liveCount calls
 * callAjax again once loaded is true, and a tap on a header avatar or name opens that fan's Author
 * screen.
 */
package app.author2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserParam;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.author.AuthorViewModel;
import app.author.DonateViewModel;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.UserHelper;
import app.rank.AuthorFanAdapter;

public class AuthorFanFragment extends Fragment implements View.OnClickListener {
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout topLayout, top2Layout, top3Layout, layout;
    public CircleImageView top1Avatar, top2Avatar, top3Avatar;
    public TextView top1Name, top2Name, top3Name;
    public TextView top1Number, top2Number, top3Number;
    public String userId;
    public AuthorFanAdapter adapter;
    /**
     * Stays null until the first response arrives; the adapter, onClick and openActivity all read
     * it.
     */
    public List<BXHUserParam> fans;
    /**
     * Becomes true only after a response has been applied, and the observer ignores count changes
     * until then.
     */
    public boolean loaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.author_fan, viewGroup,
                false);
        topLayout = v.findViewById(R.id.author_fan_layouttop);
        top2Layout = v.findViewById(R.id.author_fan_top2);
        top3Layout = v.findViewById(R.id.author_fan_top3);
        top1Avatar = v.findViewById(R.id.author_fan_top1_avatar);
        top2Avatar = v.findViewById(R.id.author_fan_top2_avatar);
        top3Avatar = v.findViewById(R.id.author_fan_top3_avatar);
        top1Name = v.findViewById(R.id.author_fan_top1_name);
        top2Name = v.findViewById(R.id.author_fan_top2_name);
        top3Name = v.findViewById(R.id.author_fan_top3_name);
        top1Number = v.findViewById(R.id.author_fan_top1_number);
        top2Number = v.findViewById(R.id.author_fan_top2_number);
        top3Number = v.findViewById(R.id.author_fan_top3_number);
        top1Avatar.setOnClickListener(this);
        top2Avatar.setOnClickListener(this);
        top3Avatar.setOnClickListener(this);
        top1Name.setOnClickListener(this);
        top2Name.setOnClickListener(this);
        top3Name.setOnClickListener(this);
        recyclerView = v.findViewById(R.id.author_fan_recyclerview);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout = view.findViewById(R.id.author_fan_layout);
        // context is the host set in onAttach, so the cast yields the activity's ViewModelStore
        // and the AuthorViewModel shared with the other tabs; authorParam must already be filled
        // in before this tab's view is created.
        AuthorViewModel authorViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(AuthorViewModel.class);
        userId = authorViewModel.authorParam.getUser_id();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // fans is normally still null here, so the adapter starts empty and only gets rows through
        // setData in onResponse.
        adapter = new AuthorFanAdapter(context, fans);
        recyclerView.setAdapter(adapter);
        callAjax();
        // A failed cast or lookup here only skips live refreshes; the fan request was already sent
        // by the call above.
        try {
            DonateViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(DonateViewModel.class);
            // The observer is tied to this fragment's view lifecycle.
            viewModel.liveCount.observe(getViewLifecycleOwner(), new FanChangeObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void callAjax() {
        Log.e("loglog", "chạy ajax fan");
        ApiService.instance.getAuthorFans(userId).enqueue(new Callback<List<BXHUserParam>>() {
            @Override
            public void onResponse(Call<List<BXHUserParam>> call, Response<List<BXHUserParam>> response) {
                // body() is null for an unsuccessful HTTP response, which falls through to the
                // branch that hides the whole header.
                fans = response.body();
                // The header is shown first, and the size checks below hide whatever is not
                // needed; for example, with 2 fans slots one and two are filled and slot three is
                // hidden, and with 0 fans the whole header is hidden.
                topLayout.setVisibility(View.VISIBLE);
                if (fans != null) {
                    if (fans.size() >= 1) {
                        UserHelper.loadAvatar(context, fans.get(0).getAvatar(), top1Avatar);
                        top1Name.setText(fans.get(0).getDisplay_name());
                        // Concatenating with an empty string turns the number into a String for
                        // the TextView.
                        top1Number.setText(fans.get(0).getNumber() + "");
                        UserHelper.applyRoleColor(context, top1Name, fans.get(0).getRole());
                    } else {
                        topLayout.setVisibility(View.GONE);
                    }
                    if (fans.size() >= 2) {
                        top2Layout.setVisibility(View.VISIBLE);
                        UserHelper.loadAvatar(context, fans.get(1).getAvatar(), top2Avatar);
                        top2Name.setText(fans.get(1).getDisplay_name());
                        top2Number.setText(fans.get(1).getNumber() + "");
                        UserHelper.applyRoleColor(context, top2Name, fans.get(1).getRole());
                    } else {
                        // Slot three is hidden together with slot two because a third fan cannot
                        // exist without a second.
                        top2Layout.setVisibility(View.GONE);
                        top3Layout.setVisibility(View.GONE);
                    }
                    if (fans.size() >= 3) {
                        top3Layout.setVisibility(View.VISIBLE);
                        UserHelper.loadAvatar(context, fans.get(2).getAvatar(), top3Avatar);
                        top3Name.setText(fans.get(2).getDisplay_name());
                        top3Number.setText(fans.get(2).getNumber() + "");
                        UserHelper.applyRoleColor(context, top3Name, fans.get(2).getRole());
                    } else {
                        top3Layout.setVisibility(View.GONE);
                    }
                } else {
                    topLayout.setVisibility(View.GONE);
                }
                Log.e("loglog", (fans != null ? fans.size() : 0) + "total slisk");
                // The adapter gets the whole list, including the three fans already shown in the
                // header, together with a string resource id.
                adapter.setData(fans, R.string.fa_money);
                loaded = true;
            }

            @Override
            public void onFailure(Call<List<BXHUserParam>> call, Throwable t) {

            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the ViewModel lookups, layout manager, adapter, avatar loading and the Intent
        // built in openActivity.
        this.context = context;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // A slot's avatar and name share one case, and the size check keeps the index in range;
        // with 2 fans, a tap on the third name does nothing.
        switch (view.getId()) {
            case R.id.author_fan_top1_avatar:
            case R.id.author_fan_top1_name:

                if (fans.size() >= 1) {
                    openActivity(0);
                }
                break;
            case R.id.author_fan_top2_avatar:
            case R.id.author_fan_top2_name:
                if (fans.size() >= 2) {
                    openActivity(1);
                }
                break;
            case R.id.author_fan_top3_avatar:
            case R.id.author_fan_top3_name:

                if (fans.size() >= 3) {
                    openActivity(2);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        layout.requestLayout();
    }


    /**
     * index must be below fans.size(); the chosen fan's ID is passed to the Author activity as the
     * USER_ID extra.
     */
    public final void openActivity(int index) {
        Intent intent = new Intent(context, Author.class);
        intent.putExtra("USER_ID", fans.get(index).getID());
        startActivity(intent);
    }


}
