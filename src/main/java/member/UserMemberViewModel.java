/*
 * Holds the member data last stored by UserMemberCallback for the screen.
 */
package member;

import androidx.lifecycle.ViewModel;

import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

public class UserMemberViewModel extends ViewModel {
    public UserMemberParam param;
}
