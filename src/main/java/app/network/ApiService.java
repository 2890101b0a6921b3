package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.author.AuthorParam;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.chuong.navigationview.ChuongDscParam;
import com.elvavia.truyenhd.ui.explore.users.ExploreUsersParam;
import com.elvavia.truyenhd.ui.home.bocao.BoCaoParam;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserParam;
import com.elvavia.truyenhd.ui.home.search.HomeSearchTagParam;
import com.elvavia.truyenhd.ui.home.update.HomeUpdateParam;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.HomeNewsParam;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.NotifyParam;
import com.elvavia.truyenhd.ui.library.combo.LibraryComboParam;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParam;
import com.elvavia.truyenhd.ui.library.library.notify.LibraryLibraryNotifyParam;
import com.elvavia.truyenhd.ui.login.LoginParam;
import com.elvavia.truyenhd.ui.login.LoginZaloParam;
import com.elvavia.truyenhd.ui.onboarding.GetIDFromSLugParam;
import com.elvavia.truyenhd.ui.sms.person.SmsPersonParam;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDorParam;
import com.elvavia.truyenhd.ui.sms.person.send.SmsPersonSendParam;
import com.elvavia.truyenhd.ui.sms.system.EvbeTiaParam;
import com.elvavia.truyenhd.ui.template.BookParam;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;
import com.elvavia.truyenhd.ui.truyen.download.TruyenDownloadParam;
import com.elvavia.truyenhd.ui.truyen.rating.TruyenRatingParam;
import com.elvavia.truyenhd.ui.truyen.tab.comment.TruyenCommentAddParam;
import com.elvavia.truyenhd.ui.truyen.tab.comment.TruyenCommentParam;
import com.elvavia.truyenhd.ui.truyen.tab.excerpt.combo.TruyenComboBuyParam;
import com.elvavia.truyenhd.ui.truyen.ticket.lists.TruyenTicketListsParamParent;
import com.elvavia.truyenhd.ui.truyen.ticket.ticket.TruyenTicketUserParam;
import com.elvavia.truyenhd.ui.user.UserParam;
import com.elvavia.truyenhd.ui.user.comment.UserCommentParam;
import com.elvavia.truyenhd.ui.user.deposit.card.DepositCardCheckParam;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;
import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardRecheckParam;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.DepositHistoryP2PParam;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PViewParam;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.DepositHistoryDormeRioParam;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioViewParam;
import com.elvavia.truyenhd.ui.user.deposit.history.paypal.DepositHistoryPaypalParam;
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2PParam;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPayParam;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPayProofParam;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRioParam;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPayParam;
import com.elvavia.truyenhd.ui.user.deposit.paypal.DepositPaypalCheckParam;
import com.elvavia.truyenhd.ui.user.edit.UserEditParam;
import com.elvavia.truyenhd.ui.user.member.UserMemberParam;
import com.elvavia.truyenhd.ui.user.mission.MissionParam;
import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBankParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankViewParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.p2p.RutTienHistoryP2PParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal.RutTienHistoryPaypalParam;
import com.elvavia.truyenhd.ui.user.ruttien.paypal.RutTienPaypalParam;
import com.elvavia.truyenhd.ui.user.peldarel.PeldaRelParam;

import app.sms.SmsPlaceholder;
import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.call.b_2;
import app.net.call.y_2;

import p9.d_2;
import p9.e;
import p9.f_2;
import p9.l_2;
import p9.o_2;
import p9.q;
import p9.r_2;
import p9.t_2;
import p9.u_2;

import w8.e0_2;
import w8.w_2;

/**
 * Every server endpoint of the app, one method each. Response types are shared across methods, so
 * a field change in ResultParam, ChapVipParam, BXHUserParam, BookParam, UserMemberParam or
 * P2PPayProofParam reaches every method that returns it.
 */
public interface ApiService {
    @f_2("/wp-json/v1/app/home/new-update")
    b_2<HomeUpdateParam> getHomeUpdate(@u_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/getid")
    b_2<GetIDFromSLugParam> getIdFromSlug(@u_2 HashMap<String, String> params);

    /**
     * The path already ends in an empty ID= query, and the map passed in carries the rest. Edit
     * the literal and what callers put in the map together.
     */
    @f_2("/wp-json/v1/app/truyen/infonew?ID=")
    b_2<TruyenParam> getTruyenInfo(@u_2 HashMap<String, String> params);

    /**
     * Same empty ID= tail as getTruyenInfo, and a separate argument is also keyed "ID": truyen_id
     * is the value under that key. page and post are Strings here but ints in getLibrary and
     * getLibraryCombo.
     */
    @f_2("/wp-json/v1/app/truyen/ticket/lists?ID=")
    b_2<TruyenTicketListsParamParent> getTruyenTicketLists(@t_2("ID") String truyen_id, @t_2("page") String page, @t_2("post") String post);

    /**
     * Shares ChapParam with getChapDetail, and the two differ only in path. A field added to
     * ChapParam must make sense for both.
     */
    @f_2("/wp-json/v1/app/chap/detailnew?ID=")
    b_2<ChapParam> getChapDetailNew(@t_2("ID") String id);

    /**
     * This is the only call on the v2 prefix, and its "ID" argument is named post.
     */
    @f_2("/wp-json/v2/app/cache/truyen/dsc")
    b_2<List<ChuongDscParam>> getChapterList(@t_2("ID") String post);

    @f_2("/wp-json/v1/app/cache/book")
    b_2<List<BookParam>> getBooks(@u_2 HashMap<String, String> params);

    // Library
    @f_2("/wp-json/v1/app/user/library")
    b_2<LibraryLibraryParam> getLibrary(@t_2("ID") String user_id, @t_2("page") int page, @t_2("post") int post);

    /**
     * Same arguments as getLibrary: user_id under "ID", with page and post as ints.
     */
    @f_2("/wp-json/v1/app/user/library_combo")
    b_2<LibraryComboParam> getLibraryCombo(@t_2("ID") String user_id, @t_2("page") int page, @t_2("post") int post);

    @e
    @o_2("/wp-json/v1/app/user/library_notify")
    b_2<LibraryLibraryNotifyParam> postLibraryNotify(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/home/bocao")
    b_2<ArrayList<BoCaoParam>> getBoCao();

    @f_2("/wp-json/v1/app/home/notify_bqt")
    b_2<NotifyParam> getNotifyBqt(@u_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/truyen/download")
    b_2<TruyenDownloadParam> postTruyenDownload(@d_2 HashMap<String, String> params);

    /**
     * postChapVip, postChapLock and postChapPass all answer with ChapVipParam.
     */
    @e
    @o_2("/wp-json/v1/app/user/chapvip")
    b_2<ChapVipParam> postChapVip(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/chaplock")
    b_2<ChapVipParam> postChapLock(@d_2 HashMap<String, String> params);

    // bxh
    @f_2("/wp-json/v1/app/home/bxh/exp")
    b_2<List<BXHUserParam>> getBxhExp();

    /**
     * All four bxh lists, getTruyenTopFans and getAuthorFans decode into List<BXHUserParam>.
     */
    @f_2("/wp-json/v1/app/home/bxh/mtq")
    b_2<List<BXHUserParam>> getBxhMtq();

    @f_2("/wp-json/v1/app/home/bxh/trade")
    b_2<List<BXHUserParam>> getBxhTrade();

    @f_2("/wp-json/v1/app/home/bxh/user_ticket")
    b_2<List<BXHUserParam>> getBxhUserTicket();

    // login/register
    @f_2("/wp-json/v1/app/user/get_verifier_challenge")
    b_2<LoginZaloParam> getVerifierChallenge();

    @o_2("/wp-json/v1/app/user/register")
    b_2<LoginParam> registerUser(
            @t_2("id") String id,
            @t_2("email") String email,
            @t_2("avatar") String avatar,
            @t_2("name") String name,
            @t_2("ref") String ref,
            @t_2("auth") String auth
    );

    @f_2("/wp-json/v1/app/user/info")
    b_2<UserParam> getUserInfo(@t_2("ID") String user_id);

    @f_2("/wp-json/v1/app/user/edit")
    b_2<UserEditParam> getUserEdit(@u_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/edit/description")
    b_2<ResultParam> postEditDescription(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/edit/displayname")
    b_2<ResultParam> postEditDisplayName(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/member/referral")
    b_2<UserMemberParam> postMemberReferral(@d_2 HashMap<String, String> params);

    /**
     * referral, follower and following all share UserMemberParam.
     */
    @e
    @o_2("/wp-json/v1/app/user/member/follower")
    b_2<UserMemberParam> postMemberFollower(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/member/following")
    b_2<UserMemberParam> postMemberFollowing(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/checkfollow")
    b_2<ResultParam> postCheckFollow(@d_2 HashMap<String, String> params);

    /**
     * user_id goes as an e0_2 under the name "user_id", beside a single w_2.b_2 file. A plain
     * String cannot be passed here as it can in the map-based posts.
     */
    @l_2
    @o_2("/wp-json/v1/app/user/edit/avatar")
    b_2<ResultParam> uploadAvatar(
              @q("user_id") e0_2 user_id,
              @q w_2.b_2 file
    );

    // Truyen
    @e
    @o_2("/wp-json/v1/app/truyen/rating")
    b_2<TruyenRatingParam> postTruyenRating(@d_2 HashMap<String, String> params);

    /**
     * Returns List<BookParam>, the same element type as getBooks and getExploreSuggest.
     */
    @e
    @o_2("/wp-json/v1/app/author/comanager")
    b_2<List<BookParam>> postAuthorComanager(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/truyen/comment")
    b_2<List<TruyenCommentParam>> getTruyenComments(@u_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/truyen/combo_buy")
    b_2<TruyenComboBuyParam> postTruyenComboBuy(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/truyen/comment/add")
    b_2<TruyenCommentAddParam> postTruyenCommentAdd(@d_2 HashMap<String, String> params);

    /**
     * Same empty ID= tail as getTruyenInfo, with truyen_id passed under "ID".
     */
    @f_2("/wp-json/v1/app/truyen/ticket/topfan?ID=")
    b_2<List<BXHUserParam>> getTruyenTopFans(@t_2("ID") String truyen_id);

    // Chap
    @f_2("/wp-json/v1/app/chap/detail?ID=")
    b_2<ChapParam> getChapDetail(@t_2("ID") String post);

    // Wallet
    @f_2("/wp-json/v1/app/user/deposit/card/check")
    b_2<DepositCardCheckParam> getDepositCardCheck();

    @e
    @o_2("/wp-json/v1/app/user/deposit/card2")
    b_2<ResultParam> postDepositCard2(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/deposit/history/card")
    b_2<DepositHistoryParam> postDepositHistoryCard(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/user/deposit/p2p")
    b_2<List<DepositP2PParam>> getDepositP2P();

    @e
    @o_2("/wp-json/v1/app/user/deposit/dormerio")
    b_2<DormeRioParam> postDepositDormeRio(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/deposit/p2p/pay")
    b_2<P2PPayParam> postDepositP2PPay(@d_2 HashMap<String, String> params);

    /**
     * Same argument shape and response type as uploadDormeRioPayProof; only the path differs.
     */
    @l_2
    @o_2("/wp-json/v1/app/user/deposit/p2p/pay/proof")
    b_2<P2PPayProofParam> uploadP2PPayProof(
              @r_2 Map<String, e0_2> params,
              @q w_2.b_2 file
    );

    @f_2("/wp-json/v1/app/user/deposit/history/p2p/view")
    b_2<P2PViewParam> getP2PView(@t_2("token") String token);

    @e
    @o_2("/wp-json/v1/app/user/deposit/history/p2p")
    b_2<List<DepositHistoryP2PParam>> postDepositHistoryP2P(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/deposit/history/dormerio")
    b_2<List<DepositHistoryDormeRioParam>> postDepositHistoryDormeRio(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/user/deposit/history/dormerio/view")
    b_2<DormeRioViewParam> getDormeRioView(@t_2("id") String id);

    @e
    @o_2("/wp-json/v1/app/user/deposit/dormerio/pay")
    b_2<DormeRioPayParam> postDepositDormeRioPay(@d_2 HashMap<String, String> params);

    /**
     * Mirrors uploadP2PPayProof, including its P2PPayProofParam response, so a change to that type
     * affects both proof uploads.
     */
    @l_2
    @o_2("/wp-json/v1/app/user/deposit/dormerio/pay/proof")
    b_2<P2PPayProofParam> uploadDormeRioPayProof(
              @r_2 Map<String, e0_2> params,
              @q w_2.b_2 file
    );

    @e
    @o_2("/wp-json/v1/app/user/deposit/dormerio/confirm")
    b_2<ResultParam> postDepositDormeRioConfirm(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/user/deposit/history/card/recheck")
    b_2<DepositHistoryCardRecheckParam> getDepositHistoryCardRecheck(@t_2("ID") String id);

    @e
    @o_2("/wp-json/v1/app/user/deposit/history/paypal")
    b_2<ArrayList<DepositHistoryPaypalParam>> postDepositHistoryPaypal(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/user/deposit/paypal_check")
    b_2<DepositPaypalCheckParam> getDepositPaypalCheck();

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/bank/create")
    b_2<ResultParam> postWithdrawalBankCreate(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/bank")
    b_2<RutTienBankParam> postWithdrawalBank(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/paypal/create")
    b_2<ResultParam> postWithdrawalPaypalCreate(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/bank")
    b_2<RutTienHistoryParam> postWithdrawalHistoryBank(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/paypal")
    b_2<RutTienHistoryPaypalParam> postWithdrawalHistoryPaypal(@d_2 HashMap<String, String> params);

    /**
     * The trailing slash is part of the path string, and withdrawal/paypal/create is a separate
     * route.
     */
    @e
    @o_2("/wp-json/v1/app/user/withdrawal/paypal/")
    b_2<RutTienPaypalParam> postWithdrawalPaypal(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/p2p")
    b_2<RutTienHistoryP2PParam> postWithdrawalHistoryP2P(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/bank/view")
    b_2<RutTienBankViewParam> postBankView(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/bank/view/confirm")
    b_2<ResultParam> postBankViewConfirm(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/bank/view/remove")
    b_2<ResultParam> postBankViewRemove(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/withdrawal/history/bank/view/report")
    b_2<ResultParam> postBankViewReport(@d_2 HashMap<String, String> params);

    // User setting/person/sms
    @e
    @o_2("/wp-json/v1/app/user/setting/person")
    b_2<PeldaRelParam> postPeldaRel(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/setting/person/update")
    b_2<ResultParam> postPeldaRelUpdate(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/sms/person")
    b_2<SmsPersonParam> postSmsPerson(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/sms/person/detail")
    b_2<LanroDorParam> postLanroDor(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/sms/person/send")
    b_2<SmsPersonSendParam> postSmsPersonSend(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/sms/system")
    b_2<EvbeTiaParam> postUserEvbeTia(@d_2 HashMap<String, String> params);

    @f_2("/wp-json/v1/app/user/sms/number")
    b_2<SmsPlaceholder> getSmsNumber(@t_2("ID") String id);

    @f_2("/wp-json/v1/app/explore/suggest/")
    b_2<List<BookParam>> getExploreSuggest(@t_2("lists") String str_lists, @t_2("adult") String adult);

    @f_2("/wp-json/v1/app/author/fan")
    b_2<List<BXHUserParam>> getAuthorFans(@t_2("ID") String user_id);

    /**
     * Same empty ID= tail as getTruyenInfo, with user_id passed under "ID".
     */
    @f_2("/wp-json/v1/app/user/get/ticket?ID=")
    b_2<TruyenTicketUserParam> getUserTicket(@t_2("ID") String user_id);

    @f_2("/wp-json/v1/app/cache/explore/users/")
    b_2<ExploreUsersParam> getExploreUsers(@t_2("user_id") String user_id, @t_2("adult") String adult);

    @f_2("/wp-json/v1/app/book_tag")
    b_2<HomeSearchTagParam> getBookTag(@u_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/comment")
    b_2<UserCommentParam> postUserComment(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/sms/bqt")
    b_2<HomeNewsParam> postUserSmsBqt(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission")
    b_2<MissionParam> postMission(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/follow")
    b_2<ResultParam> postMissionFollow(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/unfollow")
    b_2<ResultParam> postMissionUnfollow(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/ticket")
    b_2<ResultParam> postMissionTicket(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/comment")
    b_2<ResultParam> postMissionComment(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_chienbinh")
    b_2<ResultParam> postMissionBadgeChienBinh(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_combo")
    b_2<ResultParam> postMissionBadgeCombo(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_ticket")
    b_2<ResultParam> postMissionBadgeTicket(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_kimthanhbang")
    b_2<ResultParam> postMissionBadgeKimThanhBang(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_influencer")
    b_2<ResultParam> postMissionBadgeInfluencer(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_trader")
    b_2<ResultParam> postMissionBadgeTrader(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/badge_trader2")
    b_2<ResultParam> postMissionBadgeTrader2(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/member")
    b_2<ResultParam> postMissionMember(@d_2 HashMap<String, String> params);

    // Author
    @e
    @o_2("/wp-json/v1/app/author/donate")
    b_2<ResultParam> postAuthorDonate(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/author/follow")
    b_2<ResultParam> postAuthorFollow(@d_2 HashMap<String, String> params);

    // sms
    @e
    @o_2("/wp-json/v1/app/user/sms/system/read/all")
    b_2<ResultParam> markAllSystemSmsRead(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/sms/system/read/one")
    b_2<ResultParam> postEvbeTiaReadOne(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/chappass")
    b_2<ChapVipParam> postChapPass(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/mission/combo")
    b_2<ResultParam> postMissionCombo(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/user/truyen/ticket")
    b_2<ResultParam> postUserTruyenTicket(@d_2 HashMap<String, String> params);

    @e
    @o_2("/wp-json/v1/app/author")
    b_2<AuthorParam> postAuthor(@d_2 HashMap<String, String> params);

    // Singleton
    ApiService instance = ApiService.createInstance();

    /**
     * Runs once, from the instance constant above. Interface fields are static final, so the
     * client is built when ApiService is first initialized. An exception thrown here surfaces as
     * an ExceptionInInitializerError at first use. Calling this again yields a second, separate
     * client.
     */
    static ApiService createInstance() {
        // The pattern has no zone and uses a 24-hour clock, so Date values are read and written as
        // device-local time.
        Gson gson = (new GsonBuilder())
               .setDateFormat("yyyy-MM-dd HH:mm:ss")
               .create();

        y_2.b_2 builder = new y_2.b_2();
        // No path below names a host, so this one value from HashUtil.getBaseUrl() decides which
        // server every call reaches.
        builder.a(HashUtil.getBaseUrl());

        o9.a_2 converterFactory = o9.a_2
           .c(gson);

        // register the Gson converter factory
        builder.d.add(converterFactory);
        return builder.b().b(ApiService.class);
    }
}
