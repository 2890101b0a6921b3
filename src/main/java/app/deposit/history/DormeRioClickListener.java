package app.deposit.history;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioView;

/**
 * Opens DormeRioView for one row and passes that record's id as the "id" extra. position is fixed
 * at bind time but read from adapter.items at click time, so it refers to whatever list the
 * adapter holds then.
 */
public class DormeRioClickListener implements View.OnClickListener {
    public final int position;
    public final DepositHistoryAdapter adapter;

    public DormeRioClickListener(DepositHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DormeRioView.class);
        intent.putExtra("id", adapter.items.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
