package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the about screen across 32 slots. The root LinearLayout is at 0, the item container at 1
 * and the toolbar at 2. Fourteen included read-more items sit at 3 to 16, their matching text
 * views at 17 to 30, and the logo at 31.
 */
public class UserAboutBindingImpl extends UserAboutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Fourteen "read more" item layouts are included into the container at index 1
    static {
        // The size 32 must match the slot count passed to mapBindings. A slot index at or past it
        // would not fit.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // Names, slot indices and layout ids are parallel arrays. The nth entry of each describes
        // one include, so all three must keep the same length and order.
        sIncludes.setIncludes(1, new String[]{"user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore", "user_about_item_readmore"},
                new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
                new int[]{com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore, com.elvavia.truyenhd.R.layout.user_about_item_readmore});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is pinned to a fixed slot. The constructor reads slots by number, so changing a
        // value here means changing the matching cast below.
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
        // mapBindings fills all 32 slots from the inflated tree before the private constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private UserAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the local field count, which puts the full-rebind flag one bit higher at bit
        // 14 (0x4000). Arguments follow the superclass parameter order, not slot order. They
        // alternate an item with its text view, whose slot is 14 higher: 5 with 19, 12 with 26.
        // Swapping two arguments of the same type would still compile.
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
            , (bindings[2] != null) ? androidx.navigation.i_2.a((android.view.View) bindings[2]) : null
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Linking each item to this binding routes its rebind requests through the parent, so
        // items refresh in the parent's pass.
        if (this.communityItem != null) {
            this.communityItem.mContainingBinding = this;
        }
        if (this.copyItem != null) {
            this.copyItem.mContainingBinding = this;
        }
        if (this.eventItem != null) {
            this.eventItem.mContainingBinding = this;
        }
        if (this.transparencyItem != null) {
            this.transparencyItem.mContainingBinding = this;
        }
        if (this.manageItem != null) {
            this.manageItem.mContainingBinding = this;
        }
        if (this.missionItem != null) {
            this.missionItem.mContainingBinding = this;
        }
        if (this.numberStoryItem != null) {
            this.numberStoryItem.mContainingBinding = this;
        }
        if (this.p2pItem != null) {
            this.p2pItem.mContainingBinding = this;
        }
        if (this.referralItem != null) {
            this.referralItem.mContainingBinding = this;
        }
        if (this.revenueSharingItem != null) {
            this.revenueSharingItem.mContainingBinding = this;
        }
        if (this.statisticItem != null) {
            this.statisticItem.mContainingBinding = this;
        }
        if (this.supportItem != null) {
            this.supportItem.mContainingBinding = this;
        }
        if (this.platformItem != null) {
            this.platformItem.mContainingBinding = this;
        }
        if (this.withdrawalItem != null) {
            this.withdrawalItem.mContainingBinding = this;
        }
        // Tagging the root lets this binding be found again from its view.
        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
        // Leaves only the full-rebind bit set, so the first pass writes every item title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: partial bits are dropped because a full rebind covers
                // them.
                mDirtyFlags = 0x4000L;
        }
        // Items are dereferenced here without a null check, so every include must exist in the
        // inflated layout.
        platformItem.invalidateAll();
        numberStoryItem.invalidateAll();
        communityItem.invalidateAll();
        revenueSharingItem.invalidateAll();
        withdrawalItem.invalidateAll();
        supportItem.invalidateAll();
        eventItem.invalidateAll();
        missionItem.invalidateAll();
        p2pItem.invalidateAll();
        copyItem.invalidateAll();
        transparencyItem.invalidateAll();
        statisticItem.invalidateAll();
        manageItem.invalidateAll();
        referralItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first. The items are then checked in turn, and the first one with
        // pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (platformItem.hasPendingBindings()) {
            return true;
        }
        if (numberStoryItem.hasPendingBindings()) {
            return true;
        }
        if (communityItem.hasPendingBindings()) {
            return true;
        }
        if (revenueSharingItem.hasPendingBindings()) {
            return true;
        }
        if (withdrawalItem.hasPendingBindings()) {
            return true;
        }
        if (supportItem.hasPendingBindings()) {
            return true;
        }
        if (eventItem.hasPendingBindings()) {
            return true;
        }
        if (missionItem.hasPendingBindings()) {
            return true;
        }
        if (p2pItem.hasPendingBindings()) {
            return true;
        }
        if (copyItem.hasPendingBindings()) {
            return true;
        }
        if (transparencyItem.hasPendingBindings()) {
            return true;
        }
        if (statisticItem.hasPendingBindings()) {
            return true;
        }
        if (manageItem.hasPendingBindings()) {
            return true;
        }
        if (referralItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, and the work below runs outside it. A
            // change arriving meanwhile sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Static item titles are only set after a full invalidation
        if ((dirtyFlags & 0x4000L) != 0) {
            this.communityItem.setText("C\u1ed9ng \u0111\u1ed3ng \u0111\u00f4ng \u0111\u1ea3o");
            this.copyItem.setText("B\u1ea3o m\u1eadt ch\u1ed1ng copy");
            this.eventItem.setText("Event lu\u00f4n di\u1ec5n ra");
            this.transparencyItem.setText("Th\u00f4ng tin giao d\u1ecbch minh b\u1ea1ch");
            this.manageItem.setText("C\u00f4ng c\u1ee5 qu\u1ea3n l\u00fd truy\u1ec7n \u0111a d\u1ea1ng");
            this.missionItem.setText("Nhi\u1ec7m v\u1ee5 phong ph\u00fa");
            this.numberStoryItem.setText("L\u01b0\u1ee3ng truy\u1ec7n phong ph\u00fa");
            this.p2pItem.setText("S\u00e0n giao d\u1ecbch P2P s\u00f4i n\u1ed5i");
            this.referralItem.setText("C\u01a1 ch\u1ebf Referral");
            this.revenueSharingItem.setText("Chia s\u1ebb doanh thu l\u00ean t\u1edbi 90%");
            this.statisticItem.setText("Th\u1ed1ng k\u00ea doanh thu");
            this.supportItem.setText("H\u1ed7 tr\u1ee3 t\u1eadn t\u00e2m");
            this.platformItem.setText("N\u1ec1n t\u1ea3ng m\u1ea1nh m\u1ebd");
            this.withdrawalItem.setText("R\u00fat ti\u1ec1n si\u00eau t\u1ed1c, mi\u1ec5n ph\u00ed");
        }
        // Items execute after their titles are set, so new text shows in this pass rather than the
        // next.
        platformItem.executePendingBindings();
        numberStoryItem.executePendingBindings();
        communityItem.executePendingBindings();
        revenueSharingItem.executePendingBindings();
        withdrawalItem.executePendingBindings();
        supportItem.executePendingBindings();
        eventItem.executePendingBindings();
        missionItem.executePendingBindings();
        p2pItem.executePendingBindings();
        copyItem.executePendingBindings();
        transparencyItem.executePendingBindings();
        statisticItem.executePendingBindings();
        manageItem.executePendingBindings();
        referralItem.executePendingBindings();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
