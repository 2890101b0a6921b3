package app.sms.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;
import app.sms.TabBadgeListener;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.sms.person.SmsPersonParam;
import com.elvavia.truyenhd.ui.sms.person.SmsPersonParamLists;

import util.HashUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsPersonFragment extends Fragment {
    public Context context;
    public TabBadgeListener parentListener;
    public RecyclerView listView;
    public List<SmsPersonParamLists> persons;
    public SmsPersonAdapter personAdapter;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout paginationLayout;
    public ProgressBar progressBar;
    public int totalPages = 0, totalItems = 0, currentPage = 1;
    public final static int firstPage = 0;

    public final void loadPersons(final int num, final boolean initialLoad) {
        // Show progressBar
        this.progressBar.setVisibility(View.VISIBLE);

        String userId = UserHelper.getUserId(this.context);
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", userId);
        params.put("post", "8");
        params.put("page", String.valueOf(num));
        params.put("auth", HashUtil.hash("YOUR_AUTH_SALT"+userId));

        ApiService.instance.postSmsPerson(params).enqueue(new Callback<SmsPersonParam>() {
            @Override
            public void onResponse(Call<SmsPersonParam> call, Response<SmsPersonParam> response) {
                final SmsPersonParam param = response.body();
                totalItems = param.getTotalItem();
                persons = param.getLists();
                totalPages = (int) Math.ceil(totalItems / 8.0F);

                if (initialLoad) {
                    listView.setLayoutManager(new LinearLayoutManager(context));
                    personAdapter = new SmsPersonAdapter(context, persons, new SmsPersonAdapterListener(SmsPersonFragment.this));
                    listView.setAdapter(personAdapter);
                    if(persons.size() > 0) {// Count of items > 0
                        new Pagination(num, totalPages, paginationLayout, context, new Pagination.PageClickListener() {
                            @Override
                            public void ActionClick(int num) {
                                loadPersons(num, false);
                            }
                        });
                    }
                } else {
                    personAdapter.persons = persons;
                    personAdapter.notifyDataSetChanged();
                }

                // Update stored unread count
                UserHelper.setBadgeCount(context, "sms_person", param.getTotalItemUnread());

                // Update badge
                parentListener.updateBadge(1, param.getTotalItemUnread());

                // Hide the progressBar
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SmsPersonParam> call, Throwable t) {

            }
        });
    }

    public final void ensureLoggedInAndLoad() {
        if(UserHelper.isLoggedIn(this.context)) {
            loadPersons(this.currentPage, true);
        } else {
            startActivity(new Intent(getActivity(), Login.class));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ensureLoggedInAndLoad();
        // Refresh listener
        this.refreshLayout.setOnRefreshListener(new SmsRefreshListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.parentListener = (TabBadgeListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sms_person, container, false);
        this.listView = view.findViewById(R.id.sms_person_recycerview);
        this.refreshLayout = view.findViewById(R.id.sms_person_refresh);
        this.paginationLayout = view.findViewById(R.id.sms_person_pagination);
        this.progressBar = view.findViewById(R.id.sms_person_progressbar);
        return view;
    }
}
