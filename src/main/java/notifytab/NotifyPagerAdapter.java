/*
 * Supplies the two pages of a notice to ViewPager2 and builds a new fragment on each
 * createFragment call. Both pages get the same postId, but each under its own argument key.
 */
package notifytab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.notify.NotifyCommentFragment;
import app.notify.NotifyDetailFragment;

/**
 * The two pages of a notice: its content (POST_ID argument) and its comments (ID argument).
 */
public class NotifyPagerAdapter extends FragmentStateAdapter {
    public final String postId;

    public NotifyPagerAdapter(FragmentActivity activity, String postId) {
        super(activity);
        this.postId = postId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        Fragment fragment;
        // Position 0 is the content page and any other position is the comments page; getItemCount
        // keeps positions to 0 and 1.
        if (position == 0) {
            args.putString("POST_ID", postId);
            fragment = new NotifyDetailFragment();
        } else {
            args.putString("ID", postId);
            fragment = new NotifyCommentFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
