/*
 * Declares the Retrofit HTTP interface through which the app reaches its server's JSON endpoints,
 * and builds the single shared implementation of it. Each method maps one path under /wp-json to a
 * Call whose response body Gson decodes into the named param type or list. GET methods send their
 * arguments as query parameters, @FormUrlEncoded POSTs send a map as form fields, and @Multipart
 * POSTs upload a file part beside other parts. The instance field is built once, when the
 * interface is first initialized, by createInstance, which sets the base URL, the Gson date
 * pattern, main-thread callbacks and the converter. Callers take a Call from instance and run it
 * with enqueue or execute.
 */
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

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit parses each method's annotations the first time that method is called, not when the
 * proxy is built, so an annotation mistake in one method shows up only when that method is first
 * used.
 */
public interface ApiService {
    /**
     * Every key and value in the map becomes a query parameter; an empty map sends the bare path,
     * and a null key or value makes Retrofit throw an IllegalArgumentException when the request is
     * built.
     */
    @GET("/wp-json/v1/app/home/new-update")
    Call<HomeUpdateParam> getHomeUpdate(@QueryMap HashMap<String, String> params);

    @GET("/wp-json/v1/app/getid")
    Call<GetIDFromSLugParam> getIdFromSlug(@QueryMap HashMap<String, String> params);

    @GET("/wp-json/v1/app/domain")
    Call<String> checkDomain();

    @GET("/wp-json/v1/app/truyen/infonew?ID=")
    Call<TruyenParam> getTruyenInfo(@QueryMap HashMap<String, String> params);

    /**
     * Each String argument becomes its own query parameter, and a null argument is left out of the
     * URL entirely rather than sent as an empty value.
     */
    @GET("/wp-json/v1/app/truyen/ticket/lists?ID=")
    Call<TruyenTicketListsParamParent> getTruyenTicketLists(@Query("ID") String truyen_id, @Query("page") String page, @Query("post") String post);

    /**
     * getChapDetail further down decodes into the same ChapParam and differs only by path, so a
     * field change in ChapParam affects both calls.
     */
    @GET("/wp-json/v1/app/chap/detailnew?ID=")
    Call<ChapParam> getChapDetailNew(@Query("ID") String id);

    /**
     * The only v2 path here. A List return type means the body must be a JSON array, with each
     * element decoded into one ChuongDscParam.
     */
    @GET("/wp-json/v2/app/cache/truyen/dsc")
    Call<List<ChuongDscParam>> getChapterList(@Query("ID") String post);

    /**
     * As with the other list calls, Gson needs a JSON array here; a JSON object in its place fails
     * decoding.
     */
    @GET("/wp-json/v1/app/cache/book")
    Call<List<BookParam>> getBooks(@QueryMap HashMap<String, String> params);

    // Library
    @GET("/wp-json/v1/app/user/library")
    Call<LibraryLibraryParam> getLibrary(@Query("ID") String user_id, @Query("page") int page, @Query("post") int post);

    /**
     * page and post are ints here, as in getLibrary, so both are always sent; with String
     * parameters such as those of getTruyenTicketLists, null drops the parameter instead.
     */
    @GET("/wp-json/v1/app/user/library_combo")
    Call<LibraryComboParam> getLibraryCombo(@Query("ID") String user_id, @Query("page") int page, @Query("post") int post);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/library_notify")
    Call<LibraryLibraryNotifyParam> postLibraryNotify(@FieldMap HashMap<String, String> params);

    /**
     * Declared as ArrayList rather than List; Gson creates an ArrayList for either, and the body
     * still has to be a JSON array.
     */
    @GET("/wp-json/v1/app/home/bocao")
    Call<ArrayList<BoCaoParam>> getBoCao();

    @GET("/wp-json/v1/app/home/notify_bqt")
    Call<NotifyParam> getNotifyBqt(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/truyen/download")
    Call<TruyenDownloadParam> postTruyenDownload(@FieldMap HashMap<String, String> params);

    /**
     * postChapVip, postChapLock and postChapPass all decode into ChapVipParam, so a change to that
     * class affects all three endpoints.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/chapvip")
    Call<ChapVipParam> postChapVip(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/chaplock")
    Call<ChapVipParam> postChapLock(@FieldMap HashMap<String, String> params);

    // bxh
    @GET("/wp-json/v1/app/home/bxh/exp")
    Call<List<BXHUserParam>> getBxhExp();

    /**
     * Like getBxhExp, this takes no arguments and expects a JSON array. BXHUserParam is shared by
     * all four ranking calls and by getTruyenTopFans and getAuthorFans; Gson leaves any field a
     * response lacks at its default and ignores extra ones, so one class can serve all of them.
     */
    @GET("/wp-json/v1/app/home/bxh/mtq")
    Call<List<BXHUserParam>> getBxhMtq();

    @GET("/wp-json/v1/app/home/bxh/trade")
    Call<List<BXHUserParam>> getBxhTrade();

    @GET("/wp-json/v1/app/home/bxh/user_ticket")
    Call<List<BXHUserParam>> getBxhUserTicket();

    // login/register
    @GET("/wp-json/v1/app/user/get_verifier_challenge")
    Call<LoginZaloParam> getVerifierChallenge();

    @POST("/wp-json/v1/app/user/register")
    Call<LoginParam> registerUser(
            @Query("id") String id,
            @Query("email") String email,
            @Query("avatar") String avatar,
            @Query("name") String name,
            @Query("ref") String ref,
            @Query("auth") String auth
    );

    @GET("/wp-json/v1/app/user/info")
    Call<UserParam> getUserInfo(@Query("ID") String user_id);

    /**
     * A GET that takes a query map, so its values travel in the URL, whereas the description and
     * display-name edits below send theirs as form fields in the body.
     */
    @GET("/wp-json/v1/app/user/edit")
    Call<UserEditParam> getUserEdit(@QueryMap HashMap<String, String> params);

    /**
     * ResultParam is the common response type for the action endpoints here (edits, follow checks,
     * mission steps, withdrawal actions, uploads), so one change to that class touches all of
     * them.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/edit/description")
    Call<ResultParam> postEditDescription(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/edit/displayname")
    Call<ResultParam> postEditDisplayName(@FieldMap HashMap<String, String> params);

    /**
     * referral, follower and following share the request shape and the UserMemberParam response;
     * only the path selects which member list comes back.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/member/referral")
    Call<UserMemberParam> postMemberReferral(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/member/follower")
    Call<UserMemberParam> postMemberFollower(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/member/following")
    Call<UserMemberParam> postMemberFollowing(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/checkfollow")
    Call<ResultParam> postCheckFollow(@FieldMap HashMap<String, String> params);

    /**
     * user_id goes as a RequestBody under the name "user_id", beside a single MultipartBody.Part file. A plain
     * String cannot be passed here as it can in the map-based posts.
     */
    @Multipart
    @POST("/wp-json/v1/app/user/edit/avatar")
    Call<ResultParam> uploadAvatar(
              @Part("user_id") RequestBody user_id,
              @Part MultipartBody.Part file
    );

    // Truyen
    @FormUrlEncoded
    @POST("/wp-json/v1/app/truyen/rating")
    Call<TruyenRatingParam> postTruyenRating(@FieldMap HashMap<String, String> params);

    /**
     * Although this is a POST, the answer is a JSON array decoded into BookParam items, the same
     * element type as getBooks and getExploreSuggest.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/author/comanager")
    Call<List<BookParam>> postAuthorComanager(@FieldMap HashMap<String, String> params);

    /**
     * The query map is passed through as is, and the body must be a JSON array of comment objects.
     */
    @GET("/wp-json/v1/app/truyen/comment")
    Call<List<TruyenCommentParam>> getTruyenComments(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/truyen/combo_buy")
    Call<TruyenComboBuyParam> postTruyenComboBuy(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/truyen/comment/add")
    Call<TruyenCommentAddParam> postTruyenCommentAdd(@FieldMap HashMap<String, String> params);

    @GET("/wp-json/v1/app/truyen/ticket/topfan?ID=")
    Call<List<BXHUserParam>> getTruyenTopFans(@Query("ID") String truyen_id);

    // Chap
    @GET("/wp-json/v1/app/chap/detail?ID=")
    Call<ChapParam> getChapDetail(@Query("ID") String post);

    // Wallet
    @GET("/wp-json/v1/app/user/deposit/card/check")
    Call<DepositCardCheckParam> getDepositCardCheck();

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/card2")
    Call<ResultParam> postDepositCard2(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/history/card")
    Call<DepositHistoryParam> postDepositHistoryCard(@FieldMap HashMap<String, String> params);

    /**
     * Takes no arguments and expects a JSON array with one DepositP2PParam per element.
     */
    @GET("/wp-json/v1/app/user/deposit/p2p")
    Call<List<DepositP2PParam>> getDepositP2P();

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/dormerio")
    Call<DormeRioParam> postDepositDormeRio(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/p2p/pay")
    Call<P2PPayParam> postDepositP2PPay(@FieldMap HashMap<String, String> params);

    /**
     * Same argument shape and response type as uploadDormeRioPayProof; only the path differs.
     */
    @Multipart
    @POST("/wp-json/v1/app/user/deposit/p2p/pay/proof")
    Call<P2PPayProofParam> uploadP2PPayProof(
              @PartMap Map<String, RequestBody> params,
              @Part MultipartBody.Part file
    );

    /**
     * Looked up by a token query parameter, while getDormeRioView below uses a lower-case id and
     * getDepositHistoryCardRecheck an upper-case ID; query names are sent exactly as written, so
     * each must match its endpoint.
     */
    @GET("/wp-json/v1/app/user/deposit/history/p2p/view")
    Call<P2PViewParam> getP2PView(@Query("token") String token);

    /**
     * The P2P and DormeRio history posts answer with JSON arrays, unlike the card history above,
     * which decodes into a single DepositHistoryParam object.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/history/p2p")
    Call<List<DepositHistoryP2PParam>> postDepositHistoryP2P(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/history/dormerio")
    Call<List<DepositHistoryDormeRioParam>> postDepositHistoryDormeRio(@FieldMap HashMap<String, String> params);

    @GET("/wp-json/v1/app/user/deposit/history/dormerio/view")
    Call<DormeRioViewParam> getDormeRioView(@Query("id") String id);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/dormerio/pay")
    Call<DormeRioPayParam> postDepositDormeRioPay(@FieldMap HashMap<String, String> params);

    @Multipart
    @POST("/wp-json/v1/app/user/deposit/dormerio/pay/proof")
    Call<P2PPayProofParam> uploadDormeRioPayProof(
              @PartMap Map<String, RequestBody> params,
              @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/dormerio/confirm")
    Call<ResultParam> postDepositDormeRioConfirm(@FieldMap HashMap<String, String> params);

    @GET("/wp-json/v1/app/user/deposit/history/card/recheck")
    Call<DepositHistoryCardRecheckParam> getDepositHistoryCardRecheck(@Query("ID") String id);

    /**
     * Declared as ArrayList like getBoCao, so the body has to be a JSON array.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/deposit/history/paypal")
    Call<ArrayList<DepositHistoryPaypalParam>> postDepositHistoryPaypal(@FieldMap HashMap<String, String> params);

    /**
     * Takes no arguments; the deposit card check above works the same way and returns its own
     * param type.
     */
    @GET("/wp-json/v1/app/user/deposit/paypal_check")
    Call<DepositPaypalCheckParam> getDepositPaypalCheck();

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/bank/create")
    Call<ResultParam> postWithdrawalBankCreate(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/bank")
    Call<RutTienBankParam> postWithdrawalBank(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/paypal/create")
    Call<ResultParam> postWithdrawalPaypalCreate(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/bank")
    Call<RutTienHistoryParam> postWithdrawalHistoryBank(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/paypal")
    Call<RutTienHistoryPaypalParam> postWithdrawalHistoryPaypal(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/paypal/")
    Call<RutTienPaypalParam> postWithdrawalPaypal(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/p2p")
    Call<RutTienHistoryP2PParam> postWithdrawalHistoryP2P(@FieldMap HashMap<String, String> params);

    /**
     * In the bank-view group of view, confirm, remove and report, only view returns details as
     * RutTienBankViewParam; the other three answer with ResultParam.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/bank/view")
    Call<RutTienBankViewParam> postBankView(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/bank/view/confirm")
    Call<ResultParam> postBankViewConfirm(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/bank/view/remove")
    Call<ResultParam> postBankViewRemove(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/withdrawal/history/bank/view/report")
    Call<ResultParam> postBankViewReport(@FieldMap HashMap<String, String> params);

    // User setting/person/sms
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/setting/person")
    Call<PeldaRelParam> postPeldaRel(@FieldMap HashMap<String, String> params);

    /**
     * Pairs with postPeldaRel above: that call reads into PeldaRelParam, and this one sends the
     * changes and answers only with ResultParam.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/setting/person/update")
    Call<ResultParam> postPeldaRelUpdate(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/person")
    Call<SmsPersonParam> postSmsPerson(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/person/detail")
    Call<LanroDorParam> postLanroDor(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/person/send")
    Call<SmsPersonSendParam> postSmsPersonSend(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/system")
    Call<EvbeTiaParam> postUserEvbeTia(@FieldMap HashMap<String, String> params);

    /**
     * Decodes into SmsPlaceholder from the app's own sms package rather than a ui param class;
     * Gson fills it by field name like the others.
     */
    @GET("/wp-json/v1/app/user/sms/number")
    Call<SmsPlaceholder> getSmsNumber(@Query("ID") String id);

    /**
     * lists is one String in a single query parameter, so several values have to be joined into it
     * by the caller; adult is also a String, and a null in either drops that parameter.
     */
    @GET("/wp-json/v1/app/explore/suggest/")
    Call<List<BookParam>> getExploreSuggest(@Query("lists") String str_lists, @Query("adult") String adult);

    @GET("/wp-json/v1/app/author/fan")
    Call<List<BXHUserParam>> getAuthorFans(@Query("ID") String user_id);

    @GET("/wp-json/v1/app/user/get/ticket?ID=")
    Call<TruyenTicketUserParam> getUserTicket(@Query("ID") String user_id);

    /**
     * Both values are plain query parameters, named user_id and adult here rather than the
     * upper-case ID most user lookups use.
     */
    @GET("/wp-json/v1/app/cache/explore/users/")
    Call<ExploreUsersParam> getExploreUsers(@Query("user_id") String user_id, @Query("adult") String adult);

    @GET("/wp-json/v1/app/book_tag")
    Call<HomeSearchTagParam> getBookTag(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/comment")
    Call<UserCommentParam> postUserComment(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/bqt")
    Call<HomeNewsParam> postUserSmsBqt(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission")
    Call<MissionParam> postMission(@FieldMap HashMap<String, String> params);

    /**
     * The mission actions from here to postMissionMember, plus postMissionCombo further down, all
     * post a form map and decode into ResultParam; only the path differs. postMission above is the
     * one that returns MissionParam.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/follow")
    Call<ResultParam> postMissionFollow(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/unfollow")
    Call<ResultParam> postMissionUnfollow(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/ticket")
    Call<ResultParam> postMissionTicket(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/comment")
    Call<ResultParam> postMissionComment(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_chienbinh")
    Call<ResultParam> postMissionBadgeChienBinh(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_combo")
    Call<ResultParam> postMissionBadgeCombo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_ticket")
    Call<ResultParam> postMissionBadgeTicket(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_kimthanhbang")
    Call<ResultParam> postMissionBadgeKimThanhBang(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_influencer")
    Call<ResultParam> postMissionBadgeInfluencer(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_trader")
    Call<ResultParam> postMissionBadgeTrader(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/badge_trader2")
    Call<ResultParam> postMissionBadgeTrader2(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/member")
    Call<ResultParam> postMissionMember(@FieldMap HashMap<String, String> params);

    // Author
    @FormUrlEncoded
    @POST("/wp-json/v1/app/author/donate")
    Call<ResultParam> postAuthorDonate(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/author/follow")
    Call<ResultParam> postAuthorFollow(@FieldMap HashMap<String, String> params);

    // sms
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/system/read/all")
    Call<ResultParam> markAllSystemSmsRead(@FieldMap HashMap<String, String> params);

    /**
     * Counterpart of markAllSystemSmsRead on the read/one path; which message is marked depends
     * entirely on the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/sms/system/read/one")
    Call<ResultParam> postEvbeTiaReadOne(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/chappass")
    Call<ChapVipParam> postChapPass(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/mission/combo")
    Call<ResultParam> postMissionCombo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/wp-json/v1/app/user/truyen/ticket")
    Call<ResultParam> postUserTruyenTicket(@FieldMap HashMap<String, String> params);

    /**
     * Author details come from a POST with form fields rather than a GET, and decode into
     * AuthorParam.
     */
    @FormUrlEncoded
    @POST("/wp-json/v1/app/author")
    Call<AuthorParam> postAuthor(@FieldMap HashMap<String, String> params);

    // Singleton
    ApiService instance = ApiService.createInstance();

    /**
     * Fields declared in an interface are implicitly public static final, so instance is built by
     * this method once, when ApiService is first initialized; an exception thrown here then
     * surfaces as an ExceptionInInitializerError. Each call makes a new Retrofit and a new proxy,
     * so shared use should go through instance.
     */
    static ApiService createInstance() {
        // Any java.util.Date field in a response type is parsed and written with this pattern;
        // fields of other types are unaffected.
        Gson gson = (new GsonBuilder())
               .setDateFormat("yyyy-MM-dd HH:mm:ss")
               .create();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Every path in this interface begins with a slash, so Retrofit resolves it against the
        // host of this base URL and discards any path segments the base URL has. getBaseUrl is
        // read only here, so a later change in its return value does not reach instance.
        builder.baseUrl(HashUtil.getBaseUrl());
        // Answers go to the main thread, as Retrofit does by itself only on a Dalvik VM.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);

        // Only this converter is registered, so every response type, including the String of
        // checkDomain, is decoded by Gson. A body that isn't valid JSON for the declared type
        // reaches the callback through onFailure, not onResponse.
        GsonConverterFactory converterFactory = GsonConverterFactory
           .create(gson);

        // register the Gson converter factory
        builder.addConverterFactory(converterFactory);
        // create returns a dynamic proxy; each method call on it yields a fresh Call, which runs
        // only once through execute or enqueue, and clone() gives a new Call for a retry.
        return builder.build().create(ApiService.class);
    }
}
