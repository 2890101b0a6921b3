/*
 * Shows, in a vertical list, the books that postAuthorComanager returns for the author held in the
 * activity's AuthorViewModel. onViewCreated first attaches an empty BookAdapter. It then sends the
 * author's user id as "ID" and swaps the adapter's book list when a body arrives.
 */
package app.author4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.author.AuthorViewModel;
import app.book.adapter.BookAdapter;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Author tab "Đồng Quản Lý": the stories the author co-manages. */
public class SecondTabFragment extends Fragment {
    public BookAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.author_comanager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.author_comanager_recycerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty so the list is attached before the reply; the callback later replaces
        // adapter.books as a whole.
        adapter = new BookAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        HashMap<String, String> params = new HashMap<>();
        // The ViewModel is scoped to the activity, so this tab reads the same authorParam that the
        // host screen set. That value must already be in place when this view is created.
        params.put("ID", new ViewModelProvider(requireActivity()).get(AuthorViewModel.class).authorParam.getUser_id());
        ApiService.instance.postAuthorComanager(params).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                // A null body, from an unsuccessful status or an empty reply, leaves the list
                // empty. A failed call is ignored and shows no message.
                if (response.body() != null) {
                    adapter.books = response.body();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
            }
        });
    }
}
