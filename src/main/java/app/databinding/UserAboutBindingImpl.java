/*
 * Binds a static info screen made of fourteen included read-more rows. The constructor maps a
 * 32-slot array, passes the rows and their paired text views to the base class, registers each row
 * as a contained child, tags the root and calls invalidateAll. invalidateAll sets bit 14 (0x4000)
 * and invalidates every row, so the next executeBindings pass gives each row its fixed title
 * through setText and then runs each row's own bindings. No variables or observable fields are
 * accepted, so this binding sends the titles again only after another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The base class receives thirty views: fourteen ReadmoreItemBinding rows, each followed by a text
 * view, then an image view and a toolbar view; the item1 to item14 fields used below belong to
 * that base.
 */
public class UserAboutBindingImpl extends HomeScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Fourteen "read more" item layouts are included into the container at index 1
    static {
        // Sized 32 to match the bindings array; the fourteen rows take slots 3 to 16, all from
        // user_about_item_readmore.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, new String[]{"user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore"},
                new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
                new int[]{com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore});
        // Views mapped by id fill slot 2 and slots 17 to 31: the toolbar, fourteen text views and
        // the logo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_mission_toolbar, 2);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_truyenhd_textmore, 17);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_numberstory_textmore, 18);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_community_textmore, 19);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_revenuesharing_textmore, 20);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_withdrawal_textmore, 21);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_support_textmore, 22);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_event_textmore, 23);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_mission_textmore, 24);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_p2p_textmore, 25);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_copy_textmore, 26);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_explicit_textmore, 27);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_statistic_textmore, 28);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_manage_textmore, 29);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_referral_textmore, 30);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_logo, 31);
    }
    
    public UserAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings uses both tables, creating a child binding for each included row and placing
        // the plain views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private UserAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments alternate between a row and a text view, and each pair is fourteen slots
        // apart, for example row slot 5 with text slot 19 and row slot 3 with text slot 17; 14 is
        // passed as the local field count.
        super(bindingComponent, root, 14
            , (ReadmoreItemBinding) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (ReadmoreItemBinding) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (ReadmoreItemBinding) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (ReadmoreItemBinding) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (ReadmoreItemBinding) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (ReadmoreItemBinding) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (ReadmoreItemBinding) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (ReadmoreItemBinding) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (ReadmoreItemBinding) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (ReadmoreItemBinding) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (ReadmoreItemBinding) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (ReadmoreItemBinding) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (ReadmoreItemBinding) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (ReadmoreItemBinding) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[31]
            , (android.view.View) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Registering each row as contained lets that row's own rebind requests be coordinated
        // through this parent binding; a null row is skipped.
        if (this.item1 != null) {
            setContainedBinding(this.item1);
        }
        if (this.item2 != null) {
            setContainedBinding(this.item2);
        }
        if (this.item3 != null) {
            setContainedBinding(this.item3);
        }
        if (this.item4 != null) {
            setContainedBinding(this.item4);
        }
        if (this.item5 != null) {
            setContainedBinding(this.item5);
        }
        if (this.item6 != null) {
            setContainedBinding(this.item6);
        }
        if (this.item7 != null) {
            setContainedBinding(this.item7);
        }
        if (this.item8 != null) {
            setContainedBinding(this.item8);
        }
        if (this.item9 != null) {
            setContainedBinding(this.item9);
        }
        if (this.item10 != null) {
            setContainedBinding(this.item10);
        }
        if (this.item11 != null) {
            setContainedBinding(this.item11);
        }
        if (this.item12 != null) {
            setContainedBinding(this.item12);
        }
        if (this.item13 != null) {
            setContainedBinding(this.item13);
        }
        if (this.item14 != null) {
            setContainedBinding(this.item14);
        }
        // Lets the binding be recovered from the root view alone.
        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x4000 before the first pass and invalidates
        // all fourteen rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 14 is the only bit this class sets, so a full invalidation is the only
                // trigger for the title writes.
                mDirtyFlags = 0x4000L;
        }
        // For a ReadmoreItemBindingImpl row this sets bit 1, so that row's next pass rewrites its
        // label from the stored text even if the text is unchanged.
        item13.invalidateAll();
        item7.invalidateAll();
        item1.invalidateAll();
        item10.invalidateAll();
        item14.invalidateAll();
        item12.invalidateAll();
        item3.invalidateAll();
        item6.invalidateAll();
        item8.invalidateAll();
        item2.invalidateAll();
        item4.invalidateAll();
        item11.invalidateAll();
        item5.invalidateAll();
        item9.invalidateAll();
        // Schedules this binding's pass, which also drives the rows through executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first dirty source; rows are checked only when this binding's own flags are
        // 0, and in the same order they are invalidated.
        if (item13.hasPendingBindings()) {
            return true;
        }
        if (item7.hasPendingBindings()) {
            return true;
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item10.hasPendingBindings()) {
            return true;
        }
        if (item14.hasPendingBindings()) {
            return true;
        }
        if (item12.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item6.hasPendingBindings()) {
            return true;
        }
        if (item8.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        if (item11.hasPendingBindings()) {
            return true;
        }
        if (item5.hasPendingBindings()) {
            return true;
        }
        if (item9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so an invalidateAll during the pass
        // leaves its bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Static item titles are only set after a full invalidation
        if ((dirtyFlags & 0x4000L) != 0) {
            // Example: after invalidateAll the flags are 0x4000, and 0x4000 & 0x4000 is nonzero,
            // so all fourteen titles are sent; a later pass with flags 0 skips this block and
            // leaves the rows' texts as they are.
            this.item1.setText("C\u1ed9ng \u0111\u1ed3ng \u0111\u00f4ng \u0111\u1ea3o");
            this.item2.setText("B\u1ea3o m\u1eadt ch\u1ed1ng copy");
            this.item3.setText("Event lu\u00f4n di\u1ec5n ra");
            this.item4.setText("Th\u00f4ng tin giao d\u1ecbch minh b\u1ea1ch");
            this.item5.setText("C\u00f4ng c\u1ee5 qu\u1ea3n l\u00fd truy\u1ec7n \u0111a d\u1ea1ng");
            this.item6.setText("Nhi\u1ec7m v\u1ee5 phong ph\u00fa");
            this.item7.setText("L\u01b0\u1ee3ng truy\u1ec7n phong ph\u00fa");
            this.item8.setText("S\u00e0n giao d\u1ecbch P2P s\u00f4i n\u1ed5i");
            this.item9.setText("C\u01a1 ch\u1ebf Referral");
            this.item10.setText("Chia s\u1ebb doanh thu l\u00ean t\u1edbi 90%");
            this.item11.setText("Th\u1ed1ng k\u00ea doanh thu");
            this.item12.setText("H\u1ed7 tr\u1ee3 t\u1eadn t\u00e2m");
            this.item13.setText("N\u1ec1n t\u1ea3ng m\u1ea1nh m\u1ebd");
            this.item14.setText("R\u00fat ti\u1ec1n si\u00eau t\u1ed1c, mi\u1ec5n ph\u00ed");
        }
        // Each row's bindings run after its title has been set above; for a
        // ReadmoreItemBindingImpl row, whose setText sets bit 0, the label is therefore written in
        // this same pass.
        executeBindingsOn(item13);
        executeBindingsOn(item7);
        executeBindingsOn(item1);
        executeBindingsOn(item10);
        executeBindingsOn(item14);
        executeBindingsOn(item12);
        executeBindingsOn(item3);
        executeBindingsOn(item6);
        executeBindingsOn(item8);
        executeBindingsOn(item2);
        executeBindingsOn(item4);
        executeBindingsOn(item11);
        executeBindingsOn(item5);
        executeBindingsOn(item9);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No layout variables exist: every id is rejected with false, so titles cannot be supplied
     * from outside through setVariable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field changes are handled and this always returns false, so only invalidateAll
     * marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
