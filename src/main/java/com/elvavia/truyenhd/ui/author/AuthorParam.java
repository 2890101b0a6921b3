package com.elvavia.truyenhd.ui.author;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.general.BadgeParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AuthorParam {
    public int error = 1, number_follower, number_following, number_truyen, totalCoManager, totalManager;
    public String user_id, role, display_name, avatar, follow, des;
    public BadgeParam badge;
    public List<BookParam> lists = new ArrayList<>();

    public int getError() {
        return error;
    }

    public int getNumber_follower() {
        return number_follower;
    }

    public int getNumber_following() {
        return number_following;
    }

    public int getNumber_truyen() {
        return number_truyen;
    }

    public int getTotalCoManager() {
        return totalCoManager;
    }

    public int getTotalManager() {
        return totalManager;
    }

    public BadgeParam getBadge() {
        return badge;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDes() {
        return des;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getRole() {
        return role;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFollow() {
        return follow;
    }

    public List<BookParam> getLists() {
        return lists;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadge(BadgeParam badge) {
        this.badge = badge;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setLists(List<BookParam> lists) {
        this.lists = lists;
    }

    public void setNumber_follower(int number_follower) {
        this.number_follower = number_follower;
    }

    public void setNumber_following(int number_following) {
        this.number_following = number_following;
    }

    public void setNumber_truyen(int number_truyen) {
        this.number_truyen = number_truyen;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTotalCoManager(int totalCoManager) {
        this.totalCoManager = totalCoManager;
    }

    public void setTotalManager(int totalManager) {
        this.totalManager = totalManager;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
