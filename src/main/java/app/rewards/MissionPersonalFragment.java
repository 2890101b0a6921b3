/*
 * Builds a personal missions screen of twelve rows. All rows are inflated from one shared item
 * layout holding a title, an icon, a description, a gift amount and a reward button. onCreateView
 * finds each row's child views, fills in the fixed titles, icons and descriptions, and gives each
 * reward button one of three listener classes plus an index. onViewCreated then writes the gift
 * amounts from MissionParam and styles each button as claimed or claimable according to its flag.
 * The order of calls matters: onAttach stores the context used for styling, onCreateView must fill
 * the view fields before onViewCreated reads them, and the result launcher reloads the host
 * through the callback captured in onViewCreated.
 */
package app.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.NumberFormatter;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.mission.MissionParam;
import mission.MissionCallback;
import mission.RewardButtonStyler;

/**
 * Keeps every row's views in fields so that view lookup in onCreateView and data binding in
 * onViewCreated can be separate steps. Each listener receives this fragment as its first
 * constructor argument.
 */
public class MissionPersonalFragment extends Fragment {
    /**
     * Reward button container of the login row. Each reward button is a triple of container, label
     * and icon. Every triple in this class goes to RewardButtonStyler together and in that order.
     */
    public LinearLayout rewardMember;
    public TextView rewardMemberText;
    public FontAwesome rewardMemberIcon;
    public LinearLayout rewardUnfollow;
    public TextView rewardUnfollowText;
    public FontAwesome rewardUnfollowIcon;
    public LinearLayout rewardFollow;
    public TextView rewardFollowText;
    public FontAwesome rewardFollowIcon;
    public LinearLayout rewardTicket;
    public TextView rewardTicketText;
    public FontAwesome rewardTicketIcon;
    public LinearLayout rewardCombo;
    public TextView rewardComboText;
    public FontAwesome rewardComboIcon;
    public LinearLayout rewardInfluencer;
    public TextView rewardInfluencerText;
    public FontAwesome rewardInfluencerIcon;
    public LinearLayout rewardChienbinh;
    public TextView rewardChienbinhText;
    public FontAwesome rewardChienbinhIcon;
    public LinearLayout rewardComboBadge;
    public TextView rewardComboBadgeText;
    public FontAwesome rewardComboBadgeIcon;
    public LinearLayout rewardTrader;
    public TextView rewardTraderText;
    public FontAwesome rewardTraderIcon;
    public LinearLayout rewardTrader2;
    public TextView rewardTrader2Text;
    public FontAwesome rewardTrader2Icon;
    public LinearLayout rewardKimThanhBang;
    public TextView rewardKimThanhBangText;
    public FontAwesome rewardKimThanhBangIcon;
    public LinearLayout rewardTicketBadge;
    public TextView rewardTicketBadgeText;
    public FontAwesome rewardTicketBadgeIcon;

    /**
     * Set only through the one-argument constructor. It is null when the no-argument constructor
     * is used, and onViewCreated then leaves the amounts and button styles as the layout inflated
     * them.
     */
    public MissionParam missionParam;
    /**
     * Assigned in onViewCreated by casting the hosting activity. An activity that does not
     * implement MissionCallback makes that cast throw ClassCastException. loginLauncher's callback
     * calls reload on it.
     */
    public MissionCallback missionHost;
    /**
     * Stored in onAttach. The framework calls onAttach before onCreateView and onViewCreated, so
     * this value is set by the time the styler receives it.
     */
    public Context hostContext;

    /**
     * Declared as View but holding the LinearLayout rows found in onCreateView. They stay in place
     * for as long as the view exists.
     */
    public View rowNewMember, rowUnfollow, rowFollow, rowTicket, rowCombo;
    public View rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven, rowTwelve;
    /**
     * Only rows whose amount onViewCreated writes keep their gift text in a field: the first five
     * rows here, and rows nine and ten as the trader texts.
     */
    public TextView memberGiftText, unfollowGiftText, followGiftText, ticketGiftText, comboGiftText;
    /**
     * Gift containers of rows six, seven and eight. onViewCreated hides them when MissionParam is
     * present, so these badge rows show no amount.
     */
    public LinearLayout giftSix, giftSeven, giftEight;
    public TextView trader1GiftText, trader2GiftText;
    public LinearLayout giftEleven, giftTwelve;

    /**
     * Hands the mission data in directly rather than through a Bundle, so the data lives only as
     * long as this instance.
     */
    public MissionPersonalFragment(MissionParam missionParam) {
        this.missionParam = missionParam;
    }

    /**
     * The framework uses this no-argument form when it re-creates a fragment, for example after a
     * configuration change. missionParam is then null and the data-binding branch in onViewCreated
     * is skipped.
     */
    public MissionPersonalFragment() {
        this(null);
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call comes first, as Fragment requires. The context is stored after it
        // for the later styling calls.
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View root = inflater.inflate(R.layout.user_mission_personal, container, false);

        // Each row has its own id in the screen layout, so these lookups can be made on root. The
        // suffixes 6 to 12 match the rowSix to rowTwelve fields.
        LinearLayout newMemberRow = root.findViewById(R.id.user_mission_personal_newmember);
        LinearLayout unfollowRow = root.findViewById(R.id.user_mission_personal_unfollow);
        LinearLayout followRow = root.findViewById(R.id.user_mission_personal_follow);
        LinearLayout ticketRow = root.findViewById(R.id.user_mission_personal_ticket);
        LinearLayout comboRow = root.findViewById(R.id.user_mission_personal_combo);
        LinearLayout sixRow = root.findViewById(R.id.user_mission_personal_6);
        LinearLayout sevenRow = root.findViewById(R.id.user_mission_personal_7);
        LinearLayout eightRow = root.findViewById(R.id.user_mission_personal_8);
        LinearLayout nineRow = root.findViewById(R.id.user_mission_personal_9);
        LinearLayout tenRow = root.findViewById(R.id.user_mission_personal_10);
        LinearLayout elevenRow = root.findViewById(R.id.user_mission_personal_11);
        LinearLayout twelveRow = root.findViewById(R.id.user_mission_personal_12);

        rowNewMember = newMemberRow;
        rowUnfollow = unfollowRow;
        rowFollow = followRow;
        rowTicket = ticketRow;
        rowCombo = comboRow;
        rowSix = sixRow;
        rowSeven = sevenRow;
        rowEight = eightRow;
        rowNine = nineRow;
        rowTen = tenRow;
        rowEleven = elevenRow;
        rowTwelve = twelveRow;

        // Every row includes the same item layout, so their children share ids. Searching from
        // each row keeps the search inside that row; root.findViewById would return the first
        // row's child on every call.
        TextView newMemberTitle = rowNewMember.findViewById(R.id.user_mission_item_title);
        TextView unfollowTitle = rowUnfollow.findViewById(R.id.user_mission_item_title);
        TextView followTitle = rowFollow.findViewById(R.id.user_mission_item_title);
        TextView ticketTitle = rowTicket.findViewById(R.id.user_mission_item_title);
        TextView comboTitle = rowCombo.findViewById(R.id.user_mission_item_title);
        TextView sixTitle = rowSix.findViewById(R.id.user_mission_item_title);
        TextView sevenTitle = rowSeven.findViewById(R.id.user_mission_item_title);
        TextView eightTitle = rowEight.findViewById(R.id.user_mission_item_title);
        TextView nineTitle = rowNine.findViewById(R.id.user_mission_item_title);
        TextView tenTitle = rowTen.findViewById(R.id.user_mission_item_title);
        TextView elevenTitle = rowEleven.findViewById(R.id.user_mission_item_title);
        TextView twelveTitle = rowTwelve.findViewById(R.id.user_mission_item_title);

        FontAwesome newMemberIcon = rowNewMember.findViewById(R.id.user_mission_item_icon);
        FontAwesome unfollowIcon = rowUnfollow.findViewById(R.id.user_mission_item_icon);
        FontAwesome followIcon = rowFollow.findViewById(R.id.user_mission_item_icon);
        FontAwesome ticketIcon = rowTicket.findViewById(R.id.user_mission_item_icon);
        FontAwesome comboIcon = rowCombo.findViewById(R.id.user_mission_item_icon);
        FontAwesome sixIcon = rowSix.findViewById(R.id.user_mission_item_icon);
        FontAwesome sevenIcon = rowSeven.findViewById(R.id.user_mission_item_icon);
        FontAwesome eightIcon = rowEight.findViewById(R.id.user_mission_item_icon);
        FontAwesome nineIcon = rowNine.findViewById(R.id.user_mission_item_icon);
        FontAwesome tenIcon = rowTen.findViewById(R.id.user_mission_item_icon);
        FontAwesome elevenIcon = rowEleven.findViewById(R.id.user_mission_item_icon);
        FontAwesome twelveIcon = rowTwelve.findViewById(R.id.user_mission_item_icon);

        TextView newMemberContent = rowNewMember.findViewById(R.id.user_mission_item_content);
        TextView unfollowContent = rowUnfollow.findViewById(R.id.user_mission_item_content);
        TextView followContent = rowFollow.findViewById(R.id.user_mission_item_content);
        TextView ticketContent = rowTicket.findViewById(R.id.user_mission_item_content);
        TextView comboContent = rowCombo.findViewById(R.id.user_mission_item_content);
        TextView sixContent = rowSix.findViewById(R.id.user_mission_item_content);
        TextView sevenContent = rowSeven.findViewById(R.id.user_mission_item_content);
        TextView eightContent = rowEight.findViewById(R.id.user_mission_item_content);
        TextView nineContent = rowNine.findViewById(R.id.user_mission_item_content);
        TextView tenContent = rowTen.findViewById(R.id.user_mission_item_content);
        TextView elevenContent = rowEleven.findViewById(R.id.user_mission_item_content);
        TextView twelveContent = rowTwelve.findViewById(R.id.user_mission_item_content);

        // Rows nine and ten store their gift text as the trader fields, because onViewCreated
        // writes trader amounts there.
        memberGiftText = rowNewMember.findViewById(R.id.user_mission_item_gift_text);
        unfollowGiftText = rowUnfollow.findViewById(R.id.user_mission_item_gift_text);
        followGiftText = rowFollow.findViewById(R.id.user_mission_item_gift_text);
        ticketGiftText = rowTicket.findViewById(R.id.user_mission_item_gift_text);
        comboGiftText = rowCombo.findViewById(R.id.user_mission_item_gift_text);
        TextView sixGiftText = rowSix.findViewById(R.id.user_mission_item_gift_text);
        TextView sevenGiftText = rowSeven.findViewById(R.id.user_mission_item_gift_text);
        TextView eightGiftText = rowEight.findViewById(R.id.user_mission_item_gift_text);
        trader1GiftText = rowNine.findViewById(R.id.user_mission_item_gift_text);
        trader2GiftText = rowTen.findViewById(R.id.user_mission_item_gift_text);
        TextView elevenGiftText = rowEleven.findViewById(R.id.user_mission_item_gift_text);
        TextView twelveGiftText = rowTwelve.findViewById(R.id.user_mission_item_gift_text);

        // Rows eleven and twelve are badge rows like six to eight, so only their gift containers
        // are kept, ready to be hidden.
        giftSix = rowSix.findViewById(R.id.user_mission_item_gift);
        giftSeven = rowSeven.findViewById(R.id.user_mission_item_gift);
        giftEight = rowEight.findViewById(R.id.user_mission_item_gift);
        giftEleven = rowEleven.findViewById(R.id.user_mission_item_gift);
        giftTwelve = rowTwelve.findViewById(R.id.user_mission_item_gift);

        // These containers are the click targets that get listeners below. They are also the first
        // view of each triple handed to RewardButtonStyler.
        rewardMember = rowNewMember.findViewById(R.id.user_mission_item_reward);
        rewardUnfollow = rowUnfollow.findViewById(R.id.user_mission_item_reward);
        rewardFollow = rowFollow.findViewById(R.id.user_mission_item_reward);
        rewardTicket = rowTicket.findViewById(R.id.user_mission_item_reward);
        rewardCombo = rowCombo.findViewById(R.id.user_mission_item_reward);
        rewardInfluencer = rowSix.findViewById(R.id.user_mission_item_reward);
        rewardChienbinh = rowSeven.findViewById(R.id.user_mission_item_reward);
        rewardComboBadge = rowEight.findViewById(R.id.user_mission_item_reward);
        rewardTrader = rowNine.findViewById(R.id.user_mission_item_reward);
        rewardTrader2 = rowTen.findViewById(R.id.user_mission_item_reward);
        rewardKimThanhBang = rowEleven.findViewById(R.id.user_mission_item_reward);
        rewardTicketBadge = rowTwelve.findViewById(R.id.user_mission_item_reward);

        rewardMemberText = rowNewMember.findViewById(R.id.user_mission_item_reward_text);
        rewardUnfollowText = rowUnfollow.findViewById(R.id.user_mission_item_reward_text);
        rewardFollowText = rowFollow.findViewById(R.id.user_mission_item_reward_text);
        rewardTicketText = rowTicket.findViewById(R.id.user_mission_item_reward_text);
        rewardComboText = rowCombo.findViewById(R.id.user_mission_item_reward_text);
        rewardInfluencerText = rowSix.findViewById(R.id.user_mission_item_reward_text);
        rewardChienbinhText = rowSeven.findViewById(R.id.user_mission_item_reward_text);
        rewardComboBadgeText = rowEight.findViewById(R.id.user_mission_item_reward_text);
        rewardTraderText = rowNine.findViewById(R.id.user_mission_item_reward_text);
        rewardTrader2Text = rowTen.findViewById(R.id.user_mission_item_reward_text);
        rewardKimThanhBangText = rowEleven.findViewById(R.id.user_mission_item_reward_text);
        rewardTicketBadgeText = rowTwelve.findViewById(R.id.user_mission_item_reward_text);

        // The icon views are typed FontAwesome, while the title and content lookups above use
        // TextView for the same item layout.
        rewardMemberIcon = rowNewMember.findViewById(R.id.user_mission_item_reward_icon);
        rewardUnfollowIcon = rowUnfollow.findViewById(R.id.user_mission_item_reward_icon);
        rewardFollowIcon = rowFollow.findViewById(R.id.user_mission_item_reward_icon);
        rewardTicketIcon = rowTicket.findViewById(R.id.user_mission_item_reward_icon);
        rewardComboIcon = rowCombo.findViewById(R.id.user_mission_item_reward_icon);
        rewardInfluencerIcon = rowSix.findViewById(R.id.user_mission_item_reward_icon);
        rewardChienbinhIcon = rowSeven.findViewById(R.id.user_mission_item_reward_icon);
        rewardComboBadgeIcon = rowEight.findViewById(R.id.user_mission_item_reward_icon);
        rewardTraderIcon = rowNine.findViewById(R.id.user_mission_item_reward_icon);
        rewardTrader2Icon = rowTen.findViewById(R.id.user_mission_item_reward_icon);
        rewardKimThanhBangIcon = rowEleven.findViewById(R.id.user_mission_item_reward_icon);
        rewardTicketBadgeIcon = rowTwelve.findViewById(R.id.user_mission_item_reward_icon);

        // Titles are set in code rather than in the layout because all twelve rows share one item
        // layout.
        newMemberTitle.setText("Quà Đăng Nhập");
        unfollowTitle.setText("Lưu Truyện");
        followTitle.setText("Theo Dõi Truyện");
        ticketTitle.setText("Đề Cử Truyện");
        comboTitle.setText("Mua Combo Truyện");
        sixTitle.setText("Tầm ảnh hưởng");
        sevenTitle.setText("Chiến binh siêu đẳng");
        eightTitle.setText("Thiên văn địa lý");
        nineTitle.setText("Thương gia xuất sắc");
        tenTitle.setText("Thương gia huyền thoại");
        elevenTitle.setText("Kim thánh bảng");
        twelveTitle.setText("Kim bài đề cử");

        // Icons come from string resources set as text on the FontAwesome views. Rows nine and ten
        // share one icon, and so do rows eleven and twelve.
        newMemberIcon.setText(R.string.fa_sign_in);
        unfollowIcon.setText(R.string.fa_database);
        followIcon.setText(R.string.fa_follow);
        ticketIcon.setText(R.string.fa_ticket);
        comboIcon.setText(R.string.fa_shopping_cart);
        sixIcon.setText(R.string.fa_users);
        sevenIcon.setText(R.string.fa_user);
        eightIcon.setText(R.string.fa_mutotnghiep);
        nineIcon.setText(R.string.fa_exchange);
        tenIcon.setText(R.string.fa_exchange);
        elevenIcon.setText(R.string.fa_trophy);
        twelveIcon.setText(R.string.fa_trophy);

        // Descriptions are also fixed in code. The ticket row's text mentions a 24-hour window,
        // but nothing in this class enforces that window.
        newMemberContent.setText("Đăng nhập lần đầu");
        unfollowContent.setText("Lưu truyện vào tủ truyện và không nhận thông báo khi có cập nhật mới");
        followContent.setText("Lưu truyện vào tủ truyện và nhận thông báo khi có cập nhật mới");
        ticketContent.setText("Đề cử truyện bạn yêu thích (24h gần đây)");
        comboContent.setText("Mua combo truyện bạn yêu thích");
        sixContent.setText("Đạt đủ số người theo dõi để nhận huy hiệu Influencer");
        sevenContent.setText("Đăng đủ số truyện để nhận huy hiệu Chiến binh siêu đẳng");
        eightContent.setText("Mua đủ combo truyện để nhận huy hiệu Trên thông thiên văn dưới tường địa lý");
        nineContent.setText("Bán đủ đơn hàng P2P để nhận huy hiệu thương gia");
        tenContent.setText("Bán đủ đơn hàng P2P");
        elevenContent.setText("Top 1 doanh thu của tháng nhận huy hiệu Kim thánh bảng");
        twelveContent.setText("Top 1 đề cử của tháng nhận huy hiệu Kim bài đề cử");

        // Three listener classes are used, each with indexes 0 to 3, and each of the twelve pairs
        // appears once. MissionItemClickListener serves the login, save, combo and combo badge
        // rows. FragmentClickListener serves follow, influencer, trader and Kim thánh bảng.
        // PopupClickListener serves ticket, chiến binh, trader two and the ticket badge. Changing
        // a class or an index sends that button to a different handler.
        rewardMember.setOnClickListener(new MissionItemClickListener(this, 0));
        rewardUnfollow.setOnClickListener(new MissionItemClickListener(this, 1));
        rewardFollow.setOnClickListener(new FragmentClickListener(this, 1));
        rewardTicket.setOnClickListener(new PopupClickListener(this, 1));
        rewardCombo.setOnClickListener(new MissionItemClickListener(this, 2));
        rewardInfluencer.setOnClickListener(new FragmentClickListener(this, 2));
        rewardChienbinh.setOnClickListener(new PopupClickListener(this, 2));
        rewardComboBadge.setOnClickListener(new MissionItemClickListener(this, 3));
        rewardTrader.setOnClickListener(new FragmentClickListener(this, 3));
        rewardTrader2.setOnClickListener(new PopupClickListener(this, 3));
        rewardKimThanhBang.setOnClickListener(new FragmentClickListener(this, 0));
        rewardTicketBadge.setOnClickListener(new PopupClickListener(this, 0));

        // The returned view reaches onViewCreated, which runs only after every field above has
        // been assigned.
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView returns, so every view field read below is already set.
        super.onViewCreated(view, savedInstanceState);

        // The activity is attached at this point, so getActivity returns it. The cast happens on
        // every view creation, so a re-created view picks up the current host.
        missionHost = (MissionCallback) getActivity();

        // The whole binding depends on missionParam. Without it, the gift texts, gift visibility
        // and button styles keep whatever the inflated layout set.
        if (missionParam != null) {
            // The first three amounts are joined as plain strings with no formatter. A value of 50
            // shows as +50 Vàng.
            memberGiftText.setText("+" + missionParam.getMember() + " Vàng");
            unfollowGiftText.setText("+" + missionParam.getUnfollow() + " Vàng");
            followGiftText.setText("+" + missionParam.getFollow() + " Vàng");
            // The ticket and combo amounts go through NumberFormatter.formatIntWithCommas before
            // the plus sign and unit are added.
            ticketGiftText.setText("+" + NumberFormatter.formatIntWithCommas(missionParam.getTicket()) + " Vàng");
            comboGiftText.setText("+" + NumberFormatter.formatIntWithCommas(missionParam.getCombo()) + " Vàng");

            // GONE, unlike INVISIBLE, also gives up the containers' layout space. Only the three
            // badge rows in this block are hidden here.
            giftSix.setVisibility(View.GONE);
            giftSeven.setVisibility(View.GONE);
            giftEight.setVisibility(View.GONE);

            // The two trader rows use separate gold values, getTrader_gold and getTrader_gold2,
            // formatted the same way as ticket and combo.
            trader1GiftText
                    .setText("+" + NumberFormatter.formatIntWithCommas(missionParam.getTrader_gold()) + " Vàng");
            trader2GiftText
                    .setText("+" + NumberFormatter.formatIntWithCommas(missionParam.getTrader_gold2()) + " Vàng");

            // Completes the set of hidden gift containers: rows six, seven, eight, eleven and
            // twelve. Only rows one to five, nine and ten keep an amount.
            giftEleven.setVisibility(View.GONE);
            giftTwelve.setVisibility(View.GONE);

            // Only the exact, case-sensitive string yes gives the claimed style. Any other value,
            // including an empty string, gives the claimable style. The getter must not return
            // null, since equals is called on its result.
            if (missionParam.getMember_reward().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardMember, rewardMemberText, rewardMemberIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardMember, rewardMemberText, rewardMemberIcon);
            }
            // The save row uses the unfollow flag, matching the field names that were wired to
            // this row in onCreateView.
            if (missionParam.getUnfollow_reward().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardUnfollow, rewardUnfollowText, rewardUnfollowIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardUnfollow, rewardUnfollowText, rewardUnfollowIcon);
            }
            // The same yes test is repeated for each remaining row. Each branch styles only its
            // own triple, so the rows never affect each other.
            if (missionParam.getFollow_reward().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardFollow, rewardFollowText, rewardFollowIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardFollow, rewardFollowText, rewardFollowIcon);
            }
            if (missionParam.getTicket_reward().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardTicket, rewardTicketText, rewardTicketIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardTicket, rewardTicketText, rewardTicketIcon);
            }
            if (missionParam.getCombo_reward().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardCombo, rewardComboText, rewardComboIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardCombo, rewardComboText, rewardComboIcon);
            }
            // From here on the flags are badge fields, so rows six to twelve show a badge claim
            // instead of a gold amount.
            if (missionParam.getBadge_influencer().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardInfluencer, rewardInfluencerText, rewardInfluencerIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardInfluencer, rewardInfluencerText, rewardInfluencerIcon);
            }
            if (missionParam.getBadge_chienbinh().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardChienbinh, rewardChienbinhText, rewardChienbinhIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardChienbinh, rewardChienbinhText, rewardChienbinhIcon);
            }
            if (missionParam.getBadge_combo().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardComboBadge, rewardComboBadgeText, rewardComboBadgeIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardComboBadge, rewardComboBadgeText, rewardComboBadgeIcon);
            }
            // Row nine reads the trader badge flag. Row ten, below, reads getTrader2_reward
            // instead of a badge_ field.
            if (missionParam.getBadge_trader().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardTrader, rewardTraderText, rewardTraderIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardTrader, rewardTraderText, rewardTraderIcon);
            }
            if (missionParam.getTrader2_reward().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardTrader2, rewardTrader2Text, rewardTrader2Icon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardTrader2, rewardTrader2Text, rewardTrader2Icon);
            }
            // Rows eleven and twelve share the trophy icon, but each reads its own flag:
            // kimthanhbang and ticket.
            if (missionParam.getBadge_kimthanhbang().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardKimThanhBang, rewardKimThanhBangText, rewardKimThanhBangIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardKimThanhBang, rewardKimThanhBangText, rewardKimThanhBangIcon);
            }
            if (missionParam.getBadge_ticket().equals("yes")) {
                RewardButtonStyler.applyClaimedStyle(hostContext,
                        rewardTicketBadge, rewardTicketBadgeText, rewardTicketBadgeIcon);
            } else {
                RewardButtonStyler.applyClaimStyle(hostContext,
                        rewardTicketBadge, rewardTicketBadgeText, rewardTicketBadgeIcon);
            }
        }
    }

    // Reloads the host's missions when the launched screen returns RESULT_OK.
    public androidx.activity.result.ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                    // loginLauncher is registered in a field initializer, which runs during
                    // construction. That is before the fragment is created, as AndroidX requires
                    // for registerForActivityResult.
                    @Override
                    public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        // Any other result code, such as RESULT_CANCELED when the user backs out
                        // of the launched screen, leaves the missions unchanged.
                        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                            // Depends on missionHost having been assigned in onViewCreated. The
                            // reload itself happens in the host activity.
                            missionHost.reload();
                        }
                    }
                });
}
