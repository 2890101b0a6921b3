package member;

import androidx.lifecycle.d0_2;

import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

public class UserMemberViewModel extends d0_2 {
    public UserMemberParam param;
}
