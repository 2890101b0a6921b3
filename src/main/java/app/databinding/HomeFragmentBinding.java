/*
 * Builds the home screen binding: the public constructor has mapBindings split the view tree into
 * an 18-slot array, and the private constructor checks each included section in slots 5 to 15 for
 * its required child views. The first missing child ends construction with a NullPointerException
 * that names its resource ID. Along the way each loading view that is found goes to
 * LoadingOverlay.hideView, slot 17 goes to the superclass as a SwipeRefreshLayout, and the
 * home_danhmuc child binding is kept from slot 16. Once all checks pass, the root view is tagged
 * with this binding and invalidateAll marks it dirty. The three overrides at the end share
 * mDirtyFlags under the instance lock and pass work on to the child binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

import util.LoadingOverlay;

/**
 * Instance state is just mDirtyFlags and the child binding; all view checking happens once, in the
 * private constructor, and nothing is re-checked afterwards.
 */
public class HomeFragmentBinding extends ViewDataBinding2 {
    
    /**
     * Describes the 18 binding slots that mapBindings fills; the count must match the 18 passed in
     * the public constructor and cover the highest index used below, 17.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Maps view IDs to the slot mapBindings should put each view in; filled once in the static
     * block below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the included home_danhmuc layout, read from slot 16; it can be null when
     * that include is absent, which the constructor tolerates.
     */
    public final DanhMucLayoutBinding mHomeDanhmuc;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then sets it to 1 and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;
    
    static {
        // Registers that the view in slot 2 contains an include of home_danhmuc, whose binding
        // object mapBindings places in slot 16 instead of a plain view.
        sIncludes.setIncludes(2, new String[]{"home_danhmuc"}, new int[]{16},
                new int[]{com.elvavia.truyenhd.R.layout.home_danhmuc});
        sViewsWithIds = new SparseIntArray();
        // Sends the home_refresh view to slot 17, which the private constructor hands to the
        // superclass as a SwipeRefreshLayout.
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.home_refresh,17);
    }

    /**
     * Gathers the views with mapBindings into an 18-element array and delegates to the private
     * constructor, so every check below runs once per binding created.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Slot use below: 0 to 4 are LinearLayouts whose tags are cleared, 5 to 15 are included
     * section roots checked for required children, 16 is the home_danhmuc child binding and 17 the
     * refresh layout. A null slot among 5 to 15 skips its whole check; a present slot missing any
     * required child aborts construction with a NullPointerException.
     */
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot 17 passes through the cast unchanged, while a view of another type fails
        // with ClassCastException before any section is checked.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[17]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Each included layout must contain all of its required child views
        appBar: {
            // Slot 5 holds the app bar include; its checks run only when mapBindings found it, so
            // an absent include is tolerated.
            if (bindings[5] != null) {
                View included = (View) bindings[5];
                // missingId is moved to the next ID just before each lookup, so when a lookup
                // returns null it still names that view. For example, if home_action_search is
                // found but home_toolbar_logo is not, missingId is home_toolbar_logo when control
                // falls out to the throw.
                int missingId = com.elvavia.truyenhd.R.id.home_action_search;
                if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_action_search) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_toolbar_logo;
                    if ((TextView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_toolbar_logo) != null) {
                        missingId = com.elvavia.truyenhd.R.id.home_toolbar_right_layout;
                        if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_toolbar_right_layout) != null) {
                            missingId = com.elvavia.truyenhd.R.id.home_toolbar_setting;
                            if ((FontAwesome) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_toolbar_setting) != null) {
                                missingId = com.elvavia.truyenhd.R.id.home_toolbar_tags;
                                if ((FontAwesome) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_toolbar_tags) != null) {
                                    missingId = com.elvavia.truyenhd.R.id.home_toolbar_title;
                                    if ((TextView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_toolbar_title) != null) {
                                        missingId = com.elvavia.truyenhd.R.id.truyen_toolbar;
                                        if ((Toolbar) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.truyen_toolbar) != null) {
                                            // The cast throws ClassCastException if the include
                                            // root is not an AppBarLayout; after it the labeled
                                            // break skips the throw below.
                                            AppBarLayout layout = (AppBarLayout) included;
                                            break appBar;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup in the chain returned null; getResourceName gives
                // the full package:type/entry name used in the message.
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        ((LinearLayout) bindings[2]).setTag(null);
        // Same chained pattern for slot 12, with one side effect partway through: the loading view
        // goes to LoadingOverlay.hideView as soon as it is found, before the recycler view and
        // spinner are checked.
        newUpdate: {
            if (bindings[12] != null) {
                View included = (View) bindings[12];
                int missingId = com.elvavia.truyenhd.R.id.home_newupdate_icon;
                if ((FontAwesome) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_newupdate_icon) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_newupdate_loading;
                    View loading = ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_newupdate_loading);
                    if (loading != null) {
                        // Because this runs before the remaining checks, the view has already been
                        // passed to hideView even when the constructor then throws for a missing
                        // recycler view or spinner.
                        LoadingOverlay.hideView(loading);
                        missingId = com.elvavia.truyenhd.R.id.home_newupdate_recyclerview;
                        if ((RecyclerView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_newupdate_recyclerview)
                                != null) {
                            missingId = com.elvavia.truyenhd.R.id.home_newupdate_spinner;
                            if ((Spinner) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_newupdate_spinner) != null) {
                                LinearLayout layout = (LinearLayout) included;
                                break newUpdate;
                            }
                        }
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Slot 13 uses a reversed scheme: missingId starts at the loading ID and changes only
        // after a later check fails. Loading absent leaves home_bestseller_loading; recycler view
        // absent takes the else branch to home_bestseller_recyclerview; spinner absent sets
        // home_bestseller_spinner.
        bestseller: {
            if (bindings[13] != null) {
                View included = (View) bindings[13];
                int missingId = com.elvavia.truyenhd.R.id.home_bestseller_loading;
                View loading = ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bestseller_loading);
                if (loading != null) {
                    LoadingOverlay.hideView(loading);
                    if ((RecyclerView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bestseller_recyclerview) != null) {
                        if ((Spinner) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bestseller_spinner) != null) {
                            LinearLayout layout = (LinearLayout) included;
                            break bestseller;
                        }
                        missingId = com.elvavia.truyenhd.R.id.home_bestseller_spinner;
                    } else {
                        missingId = com.elvavia.truyenhd.R.id.home_bestseller_recyclerview;
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Slot 14 repeats the slot 13 logic with the combo IDs, including the hideView call ahead
        // of the recycler view and spinner checks.
        combo: {
            if (bindings[14] != null) {
                View included = (View) bindings[14];
                int missingId = com.elvavia.truyenhd.R.id.home_combo_loading;
                View loading = ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_combo_loading);
                if (loading != null) {
                    LoadingOverlay.hideView(loading);
                    if ((RecyclerView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_combo_recyclerview) != null) {
                        if ((Spinner) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_combo_spinner) != null) {
                            LinearLayout layout = (LinearLayout) included;
                            break combo;
                        }
                        missingId = com.elvavia.truyenhd.R.id.home_combo_spinner;
                    } else {
                        missingId = com.elvavia.truyenhd.R.id.home_combo_recyclerview;
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The include in slot 16 was registered in sIncludes, so mapBindings left a binding object
        // here rather than a view.
        this.mHomeDanhmuc = (DanhMucLayoutBinding) bindings[16];
        // The child binding is registered with setContainedBinding only when the include was
        // present.
        if (this.mHomeDanhmuc != null) {
            setContainedBinding(this.mHomeDanhmuc);
        }
        // Slot 15 requires nine children, checked in the order listed; the first absent one is
        // named in the exception.
        ranking: {
            if (bindings[15] != null) {
                View included = (View) bindings[15];
                int missingId = com.elvavia.truyenhd.R.id.home_bxh_exp;
                if ((RelativeLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_exp) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_bxh_follow;
                    if ((RelativeLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_follow) != null) {
                        missingId = com.elvavia.truyenhd.R.id.home_bxh_mtq;
                        if ((RelativeLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_mtq) != null) {
                            missingId = com.elvavia.truyenhd.R.id.home_bxh_revenue;
                            if ((RelativeLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_revenue) != null) {
                                missingId = com.elvavia.truyenhd.R.id.home_bxh_ticket;
                                if ((RelativeLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_ticket) != null) {
                                    missingId = com.elvavia.truyenhd.R.id.home_bxh_trade;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_trade)
                                            != null) {
                                        missingId = com.elvavia.truyenhd.R.id.home_bxh_trophy;
                                        if ((ImageView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_bxh_trophy)
                                                != null) {
                                            missingId = com.elvavia.truyenhd.R.id.home_bxh_userticket;
                                            if ((RelativeLayout) ViewBindings.findChildViewById(included,
                                                    com.elvavia.truyenhd.R.id.home_bxh_userticket) != null) {
                                                missingId = com.elvavia.truyenhd.R.id.home_bxh_view;
                                                if ((RelativeLayout) ViewBindings.findChildViewById(included,
                                                        com.elvavia.truyenhd.R.id.home_bxh_view) != null) {
                                                    LinearLayout layout = (LinearLayout) included;
                                                    break ranking;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        ((LinearLayout) bindings[3]).setTag(null);
        // Slot 6 needs five LinearLayout children; a child found with the right ID but another
        // view type fails its cast with ClassCastException rather than reaching the null check.
        actions: {
            if (bindings[6] != null) {
                View included = (View) bindings[6];
                int missingId = com.elvavia.truyenhd.R.id.home_action_free;
                if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_action_free) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_action_full;
                    if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_action_full) != null) {
                        missingId = com.elvavia.truyenhd.R.id.home_action_monopoly;
                        if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_action_monopoly) != null) {
                            missingId = com.elvavia.truyenhd.R.id.home_action_selreria;
                            if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_action_selreria) != null) {
                                missingId = com.elvavia.truyenhd.R.id.home_action_translate;
                                if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_action_translate)
                                        != null) {
                                    LinearLayout layout = (LinearLayout) included;
                                    break actions;
                                }
                            }
                        }
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Slot 7 needs both home_sex_boy and home_sex_girl; if the first is absent the message
        // names it, otherwise it names the second.
        gender: {
            if (bindings[7] != null) {
                View included = (View) bindings[7];
                int missingId = com.elvavia.truyenhd.R.id.home_sex_boy;
                if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_sex_boy) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_sex_girl;
                    if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_sex_girl) != null) {
                        LinearLayout layout = (LinearLayout) included;
                        break gender;
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Slot 8 has a single required child, so it needs no label or missingId; a present include
        // without the recycler view throws at once.
        if (bindings[8] != null) {
            View included = (View) bindings[8];
            if ((RecyclerView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.id_fragment_home_bocao_recyclerview) == null) {
                String resourceName = included.getResources()
                        .getResourceName(com.elvavia.truyenhd.R.id.id_fragment_home_bocao_recyclerview);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Reached only after the recycler view was found; the cast checks that the include
            // root is a LinearLayout.
            LinearLayout layout = (LinearLayout) included;
        }
        // Slot 9 requires nine children in a chain like slot 12's; the loading view goes to
        // hideView at the third step, so a later missing read, thumbnail, title or other child
        // still throws after that call.
        monopoly: {
            if (bindings[9] != null) {
                View included = (View) bindings[9];
                int missingId = com.elvavia.truyenhd.R.id.home_monopoly_cardview;
                if ((CardView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_monopoly_cardview) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_monopoly_excerpt;
                    if ((TextView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_monopoly_excerpt) != null) {
                        missingId = com.elvavia.truyenhd.R.id.home_monopoly_loading;
                        View loading = ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_monopoly_loading);
                        if (loading != null) {
                            LoadingOverlay.hideView(loading);
                            missingId = com.elvavia.truyenhd.R.id.home_monopoly_read;
                            if ((TextView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_monopoly_read) != null) {
                                missingId = com.elvavia.truyenhd.R.id.home_monopoly_recyclerview;
                                if ((RecyclerView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_monopoly_recyclerview)
                                        != null) {
                                    missingId = com.elvavia.truyenhd.R.id.home_monopoly_spinner;
                                    if ((Spinner) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_monopoly_spinner)
                                            != null) {
                                        missingId = com.elvavia.truyenhd.R.id.home_monopoly_thumbnail;
                                        if ((ImageView) ViewBindings.findChildViewById(included,
                                                com.elvavia.truyenhd.R.id.home_monopoly_thumbnail) != null) {
                                            missingId = com.elvavia.truyenhd.R.id.home_monopoly_title;
                                            if ((TextView) ViewBindings.findChildViewById(included,
                                                    com.elvavia.truyenhd.R.id.home_monopoly_title) != null) {
                                                missingId = com.elvavia.truyenhd.R.id.home_monopoly_view;
                                                if ((RelativeLayout) ViewBindings.findChildViewById(included,
                                                        com.elvavia.truyenhd.R.id.home_monopoly_view) != null) {
                                                    LinearLayout layout = (LinearLayout) included;
                                                    break monopoly;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Slot 10 has the longest chain, thirteen children; the loading view goes to hideView at
        // the fifth step, so any of the eight checks after it can still throw once the view has
        // been passed on.
        update24h: {
            if (bindings[10] != null) {
                View included = (View) bindings[10];
                int missingId = com.elvavia.truyenhd.R.id.home_update24h_follow;
                if ((LinearLayout) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_update24h_follow) != null) {
                    missingId = com.elvavia.truyenhd.R.id.home_update24h_follow_icon;
                    if ((FontAwesome) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_update24h_follow_icon) != null) {
                        missingId = com.elvavia.truyenhd.R.id.home_update24h_follow_text;
                        if ((TextView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_update24h_follow_text) != null) {
                            missingId = com.elvavia.truyenhd.R.id.home_update24h_icon;
                            if ((FontAwesome) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_update24h_icon) != null) {
                                missingId = com.elvavia.truyenhd.R.id.home_update24h_loading;
                                View loading = ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_update24h_loading);
                                if (loading != null) {
                                    LoadingOverlay.hideView(loading);
                                    missingId = com.elvavia.truyenhd.R.id.home_update24h_recyclerview;
                                    if ((RecyclerView) ViewBindings.findChildViewById(included,
                                            com.elvavia.truyenhd.R.id.home_update24h_recyclerview) != null) {
                                        missingId = com.elvavia.truyenhd.R.id.home_update24h_revenue;
                                        if ((LinearLayout) ViewBindings.findChildViewById(included,
                                                com.elvavia.truyenhd.R.id.home_update24h_revenue) != null) {
                                            missingId = com.elvavia.truyenhd.R.id.home_update24h_revenue_icon;
                                            if ((FontAwesome) ViewBindings.findChildViewById(included,
                                                    com.elvavia.truyenhd.R.id.home_update24h_revenue_icon) != null) {
                                                missingId = com.elvavia.truyenhd.R.id.home_update24h_revenue_text;
                                                if ((TextView) ViewBindings.findChildViewById(included,
                                                        com.elvavia.truyenhd.R.id.home_update24h_revenue_text) != null) {
                                                    missingId = com.elvavia.truyenhd.R.id.home_update24h_spinner;
                                                    if ((Spinner) ViewBindings.findChildViewById(included,
                                                            com.elvavia.truyenhd.R.id.home_update24h_spinner) != null) {
                                                        missingId = com.elvavia.truyenhd.R.id.home_update24h_ticket;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(included,
                                                                com.elvavia.truyenhd.R.id.home_update24h_ticket) != null) {
                                                            missingId = com.elvavia.truyenhd.R.id.home_update24h_ticket_icon;
                                                            if ((FontAwesome) ViewBindings.findChildViewById(included,
                                                                    com.elvavia.truyenhd.R.id.home_update24h_ticket_icon)
                                                                    != null) {
                                                                missingId = com.elvavia.truyenhd.R.id.home_update24h_ticket_text;
                                                                if ((TextView) ViewBindings.findChildViewById(included,
                                                                        com.elvavia.truyenhd.R.id.home_update24h_ticket_text)
                                                                        != null) {
                                                                    LinearLayout layout = (LinearLayout) included;
                                                                    break update24h;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = included.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        ((LinearLayout) bindings[4]).setTag(null);
        // Slot 11 is checked last and finishes the constructor: on success it tags the root and
        // returns early, and when the slot is null control falls through to the same two steps
        // below.
        if (bindings[11] != null) {
            View included = (View) bindings[11];
            int missingId = com.elvavia.truyenhd.R.id.home_ticket_loading;
            View loading = ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_ticket_loading);
            if (loading != null) {
                LoadingOverlay.hideView(loading);
                if ((RecyclerView) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_ticket_recyclerview) != null) {
                    if ((Spinner) ViewBindings.findChildViewById(included, com.elvavia.truyenhd.R.id.home_ticket_spinner) != null) {
                        LinearLayout layout = (LinearLayout) included;
                        // Storing the binding under the dataBinding tag key lets code that holds
                        // only the root view retrieve this binding.
                        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
                        // Marks this binding and its child dirty and requests a rebind, so the
                        // first bind happens without any caller asking for it.
                        invalidateAll();
                        // Returning here skips the fallback lines below, which would otherwise tag
                        // and invalidate a second time.
                        return;
                    }
                    missingId = com.elvavia.truyenhd.R.id.home_ticket_spinner;
                } else {
                    missingId = com.elvavia.truyenhd.R.id.home_ticket_recyclerview;
                }
            }
            // Same reversed missingId scheme as slot 13: the loading ID if loading is absent,
            // otherwise the recycler view or spinner ID set in the branch that failed.
            String resourceName = included.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached when slot 11 is null; these steps must stay the same as the success path above,
        // or a layout without that include would leave the root untagged and unbound.
        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets this binding's dirty bit, invalidates the child binding so it rebinds as well, then
     * calls requestRebind; the flag write is under the instance lock shared with
     * hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class sets, so 1 means dirty; it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // The child keeps its own dirty state, which hasPendingBindings checks separately below.
        mHomeDanhmuc.invalidateAll();
        // Hands off to the inherited requestRebind; the work itself is done in executeBindings.
        requestRebind();
    }

    /**
     * Pending when this binding's own flags are nonzero or the child binding reports pending work;
     * the own check comes first and returns without asking the child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings hold for their
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked outside the lock, and only after this binding's own flags proved clear.
        if (mHomeDanhmuc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the dirty flags and then runs the child binding's pending work; no view values are
     * set here, so a bit from invalidateAll leads only to the child call.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidateAll that arrives during the child
            // call sets the flag again and stays pending.
            mDirtyFlags = 0L;
        }
        // executeBindingsOn runs the child's pending bindings through the base class.
        executeBindingsOn(mHomeDanhmuc);
    }
}
