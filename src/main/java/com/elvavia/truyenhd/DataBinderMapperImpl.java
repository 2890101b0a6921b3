/*
 * Turns an inflated view and its layout resource id into the generated binding class for one of
 * thirteen layouts. getDataBinder first translates the resource id into a local number from 1 to
 * 13 through layoutIds. It then checks that the view's tag equals "layout/<name>_0" for that
 * layout before it builds the binding. getLayoutId goes the other way through layoutIdsByTag, from
 * tag to resource id. Both tables are filled in static blocks and must stay in step, so a layout
 * added to only one of them is either never bound or never found by its tag.
 */
package com.elvavia.truyenhd;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.UserRuttienBankViewBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.DanhMucLayoutBindingImpl;
import app.databinding.DanhMucItemBindingImpl;
import app.databinding.SearchBoxBindingImpl;
import app.databinding.LoginInputBindingImpl;
import app.databinding.SignupInputBindingImpl;
import app.databinding.IconTextBindingImpl;
import app.databinding.UserAboutBindingImpl;
import app.databinding.AboutItemBindingImpl;
import app.databinding.ReadmoreItemBindingImpl;
import app.databinding.RuttienBankBindingImpl;
import app.databinding.PrivoRixBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each R.layout id to the local case number used by the switch in getDataBinder, and is
     * sized for the thirteen entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Local numbers run from 1 to 13 with no gaps, and 0 is left unused because
        // SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as a layout
        // not handled here.
        layoutIds.put(R.layout.home, 1);
        layoutIds.put(R.layout.home_danhmuc, 2);
        layoutIds.put(R.layout.home_danhmuc_item, 3);
        layoutIds.put(R.layout.layout_edittext, 4);
        layoutIds.put(R.layout.layout_edittext_disable, 5);
        layoutIds.put(R.layout.layout_edittext_number, 6);
        layoutIds.put(R.layout.layout_user_ruttien_bank_view, 7);
        layoutIds.put(R.layout.user_about, 8);
        layoutIds.put(R.layout.user_about_item, 9);
        layoutIds.put(R.layout.user_about_item_readmore, 10);
        layoutIds.put(R.layout.user_rut_tien_bank, 11);
        layoutIds.put(R.layout.user_rut_tien_paypal, 12);
        layoutIds.put(R.layout.user_ruttien_bank_view, 13);
    }

    /**
     * Reports the data binding library's base adapters mapper as the only dependency, so the
     * framework can also look up the bindings that library provides.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null instead of throwing for a layout id missing from layoutIds, so that id is left
     * for other mappers. For a known id, a missing tag or the tag of a different layout throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // For example, R.layout.home gives 1 and leads to case 1, while an id that was never put
        // gives 0 and skips straight to the final return of null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root view tells which layout file produced it, and a view without one
            // cannot be matched to any case.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the exact "_0" tag is accepted, so a view tagged "layout/home_0" gets a
                    // HomeFragmentBinding. Any other tag, say "layout/home_danhmuc_0", throws with
                    // the received tag in the message.
                    if ("layout/home_0".equals(tag)) {
                        return new HomeFragmentBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/home_danhmuc_0".equals(tag)) {
                        return new DanhMucLayoutBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for home_danhmuc is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/home_danhmuc_item_0".equals(tag)) {
                        return new DanhMucItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for home_danhmuc_item is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/layout_edittext_0".equals(tag)) {
                        return new SearchBoxBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edittext is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/layout_edittext_disable_0".equals(tag)) {
                        return new LoginInputBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edittext_disable is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/layout_edittext_number_0".equals(tag)) {
                        return new SignupInputBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edittext_number is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/layout_user_ruttien_bank_view_0".equals(tag)) {
                        return new IconTextBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_user_ruttien_bank_view is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/user_about_0".equals(tag)) {
                        return new UserAboutBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for user_about is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/user_about_item_0".equals(tag)) {
                        return new AboutItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for user_about_item is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/user_about_item_readmore_0".equals(tag)) {
                        return new ReadmoreItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for user_about_item_readmore is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/user_rut_tien_bank_0".equals(tag)) {
                        return new RuttienBankBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for user_rut_tien_bank is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/user_rut_tien_paypal_0".equals(tag)) {
                        return new PrivoRixBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for user_rut_tien_paypal is invalid. Received: " + tag);
                }
                case  13: {
                    // This tag and the one in case 7 differ only by the "layout_" prefix, and the
                    // exact equals comparison keeps them apart.
                    if ("layout/user_ruttien_bank_view_0".equals(tag)) {
                        return new UserRuttienBankViewBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for user_ruttien_bank_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from layoutIds, because every numbered case either returns
        // or throws.
        return null;
    }

    /**
     * Overload for a binding whose root is several views. Only the first view's tag is checked and
     * no case builds a binding, so every path ends in null or the missing-tag exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, since reading it would
        // otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Layout id for a root tag such as "layout/home_0", or 0 for a tag of no layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without looking in the map.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = layoutIdsByTag.get(tag);
        // A miss comes back as a null Integer, and unboxing it would throw, so it is turned into 0
        // explicitly.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The layouts here declare no variables, so no binding id has a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * The reverse of layoutIds: it is keyed by root tag and holds R.layout ids directly, not local
     * numbers. It is declared after the methods but filled during class initialization, before any
     * of them can run.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(13);

    static {
        // Each tag here is the same string that getDataBinder compares against for the same
        // layout.
        layoutIdsByTag.put("layout/home_0", R.layout.home);
        layoutIdsByTag.put("layout/home_danhmuc_0", R.layout.home_danhmuc);
        layoutIdsByTag.put("layout/home_danhmuc_item_0", R.layout.home_danhmuc_item);
        layoutIdsByTag.put("layout/layout_edittext_0", R.layout.layout_edittext);
        layoutIdsByTag.put("layout/layout_edittext_disable_0", R.layout.layout_edittext_disable);
        layoutIdsByTag.put("layout/layout_edittext_number_0", R.layout.layout_edittext_number);
        layoutIdsByTag.put("layout/layout_user_ruttien_bank_view_0", R.layout.layout_user_ruttien_bank_view);
        layoutIdsByTag.put("layout/user_about_0", R.layout.user_about);
        layoutIdsByTag.put("layout/user_about_item_0", R.layout.user_about_item);
        layoutIdsByTag.put("layout/user_about_item_readmore_0", R.layout.user_about_item_readmore);
        layoutIdsByTag.put("layout/user_rut_tien_bank_0", R.layout.user_rut_tien_bank);
        layoutIdsByTag.put("layout/user_rut_tien_paypal_0", R.layout.user_rut_tien_paypal);
        layoutIdsByTag.put("layout/user_ruttien_bank_view_0", R.layout.user_ruttien_bank_view);
    }
}
