/*
 * Fills the excerpt tab of a book screen from a TruyenParam: an author grid, keyword tag chips, an
 * optional combo banner, a newest-chapter list and the excerpt text. The book can come through the
 * constructor or later through afterNotifyDataSetChanged. Population runs in
 * AfterAfterNotifyDataSetChanged, which that method calls once a context is attached and onResume
 * calls each time the tab resumes. The flagAjax flag, reset in onCreateView, limits population to
 * once per created view, and only after the book has a non-null post title. The tab also drives
 * two buttons in the hosting activity: it shows the ticket add button, wires it to a ticket popup,
 * and hides the comment add button.
 */
package com.elvavia.truyenhd.ui.truyen.tab.excerpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;
import com.elvavia.truyenhd.ui.truyen.TruyenParamAuthor;
import com.elvavia.truyenhd.ui.truyen.TruyenParamCombo;
import com.elvavia.truyenhd.ui.truyen.tab.excerpt.author.TruyenAuthorAdapter;
import com.elvavia.truyenhd.ui.truyen.tab.excerpt.author.TruyenAuthorSpanSizeLookup;
import com.elvavia.truyenhd.ui.truyen.tab.excerpt.combo.TruyenComboPopup;
import com.elvavia.truyenhd.ui.truyen.tab.excerpt.newestchap.TruyenNewestChapAdapter;
import com.elvavia.truyenhd.ui.truyen.ticket.ticket.TruyenTicketNewPopup;

import app.nav.RecyclerItemClickHelper;

import app.network.IconAnimator;
import app.network.NumberFormatter;

import app.keyword.TagTaxonomyClickListener;

import java.util.List;

public class TruyenTabExcerpt extends Fragment {
    /**
     * Set in onAttach; afterNotifyDataSetChanged treats a non-null value as the sign that the
     * fragment can populate its views now.
     */
    private Context context;
    /**
     * Root view from onCreateView; setupCombo, setupNewestChap and the excerpt message find their
     * children in it.
     */
    private View view;
    private LinearLayout _layout;
    private RecyclerView _recyclerview_author;
    private FlexboxLayout _tagflexbox;
    /**
     * Found in the hosting activity's layout, not in this fragment's view, so it outlives the
     * fragment's view.
     */
    private LinearLayout _add_layout;
    private FontAwesome _add_layout_icon;
    private TruyenParam book;
    /**
     * True once the current view has been populated; it prevents a second run, which would add
     * another author touch listener and append the keyword chips again, because those steps add
     * rather than replace.
     */
    private boolean flagAjax = false;
    /**
     * Lays authors out two per row; TruyenAuthorSpanSizeLookup gives the last item both spans when
     * the count is odd, so 3 authors give rows [0, 1] and [2 full width]. A tap opens the Author
     * screen with that author's user_id under "USER_ID", indexing book.getAuthors() at tap time.
     */
    private void setupRecyclerViewAuthor() {

        if (book.getAuthors() != null) {
            List<TruyenParamAuthor> authors = book.getAuthors();
            // Create a gridlayoutmanager with 2 columns in each row
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);
            // Set span size for each item based on the last row check
            gridLayoutManager.setSpanSizeLookup(new TruyenAuthorSpanSizeLookup(authors.size()));
            // Attach the gridlayoutmanager to the recyclerview
            _recyclerview_author.setLayoutManager(gridLayoutManager);
            TruyenAuthorAdapter adapter = new TruyenAuthorAdapter(this.context, authors);
            _recyclerview_author.setAdapter(adapter);
            _recyclerview_author.addOnItemTouchListener(new RecyclerItemClickHelper(this.context, _recyclerview_author,
                    new RecyclerItemClickHelper.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent i = new Intent(context, Author.class);
                            i.putExtra("USER_ID", book.getAuthors().get(position).getUser_id());
                            startActivity(i);
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

        }
    }
    /**
     * Leaves book null, so population waits until afterNotifyDataSetChanged supplies one.
     */
    public TruyenTabExcerpt() {
    }

    public TruyenTabExcerpt(TruyenParam book) {
        this.book = book;
    }

    /**
     * Runs only for a non-null book with a non-null post title while flagAjax is false, and sets
     * the flag before the setup steps. Sections are filled in order: authors, keywords, combo,
     * newest chapter, then the excerpt text through IconAnimator.showMessage, then the ticket
     * button's click.
     */
    private void AfterAfterNotifyDataSetChanged() {
        if (book != null && !flagAjax) {
            if (book.getPost_title() != null) {
                flagAjax = true;
                Log.e("loglog", "truyen AfterAfterNotifyDataSetChanged tab excerpt");
                setupRecyclerViewAuthor();
                setupRecyclerViewKeyword();
                setupCombo(view);
                setupNewestChap(view);
                IconAnimator.showMessage(view, book.getPost_excerpt(), 5, true);
                /** show add layout nhap ngay ve ticket */
                _add_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TruyenTicketNewPopup popup = new TruyenTicketNewPopup(book.getID(), book.getPost_title());
                        // The cast requires the attached context to be an AppCompatActivity; any
                        // other context throws ClassCastException on tap.
                        popup.show(((AppCompatActivity)context).getSupportFragmentManager(), "add_ticket");
                    }
                });
            }

        }
    }
    /**
     * Shows the banner only when combo is "yes" and buy is not "yes". For example, combo "yes"
     * with buy "no" shows it, while buy "yes" or a null combo falls through to GONE. The return
     * skips that final hide.
     */
    private void setupCombo(View view) {
        RelativeLayout _layout_combo = (RelativeLayout) view.findViewById(R.id.truyen_combo_layout);

        if (book.getCombo() != null) {
            TruyenParamCombo combo = book.getCombo();
            if (combo.getCombo().equals("yes") && !combo.getBuy().equals("yes")) {
                _layout_combo.setVisibility(View.VISIBLE);
                TextView _title = (TextView) view.findViewById(R.id.truyen_combo_title);
                TextView _des = (TextView) view.findViewById(R.id.truyen_combo_des);
                _title.setText(Html.fromHtml("Ủng hộ <b>" + NumberFormatter.formatNumberString(combo.getGold()) + " Vàng</b> để mua combo truyện"));
                _des.setText("Rẻ hơn " + combo.getPercent() + "% so với đọc từng chương (tiết kiệm " + NumberFormatter.formatNumberString(combo.getSave()) + " Vàng)");
                LinearLayout _click = view.findViewById(R.id.truyen_combo_click);
                _click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The banner itself is handed to the popup so the popup can hide it after
                        // a successful purchase.
                        TruyenComboPopup popup = new TruyenComboPopup(_layout_combo, combo.getGold(), book.getPost_title(), book.getID());
                        popup.show(getParentFragmentManager(), "combo");
                    }
                });
                return;
            }
        }
        _layout_combo.setVisibility(View.GONE);
    }
    /**
     * Only ever makes the section visible; with a null newest_chap the layout keeps whatever
     * visibility it already has.
     */
    private void setupNewestChap(View view) {

        RelativeLayout _layout = (RelativeLayout) view.findViewById(R.id.truyen_newestchap_layout);

        if (book.getNewest_chap() != null) {
            TruyenNewestChapAdapter adapter = new TruyenNewestChapAdapter(context, book.getNewest_chap());
            RecyclerView _recyclerview = (RecyclerView) view.findViewById(R.id.truyen_newestchap_adapter_recyclerview);
            _recyclerview.setLayoutManager(new LinearLayoutManager(context));
            _recyclerview.setAdapter(adapter);
            _layout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds one chip per keyword, inflated from truyen_keyword_adapter with a "#" prefix and
     * appended to the flexbox. Each listener receives the whole list and its own index so it can
     * resolve the tapped tag.
     */
    private void setupRecyclerViewKeyword() {
        if (book.getKeyword() != null) {
            List<TagParam> keyword = book.getKeyword();
            int count = keyword.size();

            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < count; i ++) {

                View itemView = inflater.inflate(R.layout.truyen_keyword_adapter, null, false);
                TextView tagTextView = itemView.findViewById(R.id.tagTextView);
                tagTextView.setText("#" + keyword.get(i).getName());
                tagTextView.setOnClickListener(new TagTaxonomyClickListener(context, i, keyword));
                _tagflexbox.addView(itemView);
            }
        }
    }
    /**
     * Stores the book and populates at once only when attached; otherwise the next onResume
     * populates from the stored book.
     */
    public void afterNotifyDataSetChanged(TruyenParam book) {
        this.book = book;
        if (context != null) {
            AfterAfterNotifyDataSetChanged();
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.truyen_tab_introduce, container, false);
        // A new view has none of the old chips or listeners, so the flag is cleared to let it be
        // populated again.
        flagAjax = false;
        _layout = (LinearLayout) view.findViewById(R.id.truyen_tab_excerpt);
        _recyclerview_author = (RecyclerView) view.findViewById(R.id.truyen_author_recyclerview);
        _tagflexbox = (FlexboxLayout)  view.findViewById(R.id.truyen_keyword_flexbox);
        // Looked up through getActivity() because the button is not in this fragment's layout.
        _add_layout = (LinearLayout) getActivity().findViewById(R.id.truyen_ticket_add_layout);

        return view;
    }

    /**
     * On each resume the tab requests a fresh layout, shows the ticket add button, hides the
     * comment add button and tries to populate; that last call does nothing if already populated
     * or the book is not ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        _layout.requestLayout();
        _add_layout.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.truyen_comment_add_layout).setVisibility(View.GONE);
        AfterAfterNotifyDataSetChanged();
    }

}
