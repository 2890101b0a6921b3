/*
 * Builds browsable VIEW Intents on the app's base URL, checks that the package routes them to
 * OnboardingActivity, and then checks which screen that activity starts and with what extra. Story
 * and chapter slugs are resolved on the stub server into ids and a title. The other link forms map
 * to fixed screens and extras. The server-down test restarts the server in finally, so later tests
 * find it running.
 */
package com.elvavia.truyenhd.ui.onboarding;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;
import com.elvavia.truyenhd.ui.truyen.Truyen;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;
import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBank;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankView;
import com.elvavia.truyenhd.ui.user.ruttien.paypal.RutTienPaypal;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import util.HashUtil;

/** A site link opens the launcher, which resolves its slug on the server and opens that screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends WalletTestBase {

    private OnboardingActivity follow(String path) {
        // The link is the base URL, then "/", then the path, for example base +
        // "/truyen/kiem-dao-doc-ton/". resolveActivity checks that the manifest's filter matches
        // before the activity is built.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(HashUtil.getBaseUrl() + "/" + path)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(OnboardingActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return open(OnboardingActivity.class, link);
    }

    @Test
    public void storyAndChapterLinks() {
        // The slug kiem-dao-doc-ton resolves to story id "101".
        assertEquals("101", started(follow("truyen/kiem-dao-doc-ton/"), Truyen.class).getStringExtra("ID"));
        Intent chapter = started(follow("truyen/kiem-dao-doc-ton/chap/kiem-dao-doc-ton-chuong-1/"), ChuongPlay.class);
        // The chapter slug resolves to chap_id "1001", and the story's title travels with it.
        assertEquals("1001", chapter.getStringExtra("chap_id"));
        assertEquals("Kiếm Đạo Độc Tôn", chapter.getStringExtra("truyentitle"));
    }

    @Test
    public void everyOtherLinkForm() {
        // Each row holds a path, the screen it must start, an extra key and that key's expected
        // value. The withdrawal paths carry source_activity "deeplink". The keyword, tac-gia and
        // story paths all open Taxonomy with the name resolved on the server.
        Object[][] links = {{"user/withdrawal/history/bank/view/?id=42", RutTienBankView.class, "id", "42"},
                {"user/withdrawal/bank/", RutTienBank.class, "source_activity", "deeplink"},
                {"user/withdrawal/paypal/", RutTienPaypal.class, "source_activity", "deeplink"},
                {"user/withdrawal/", RutTien.class, "source_activity", "deeplink"},
                {"author/doc-gia/", Author.class, "USER_ID", "1"},
                {"keyword/tien-hiep/", Taxonomy.class, "name", "Tiên Hiệp"},
                {"tac-gia/mac-van/", Taxonomy.class, "name", "Mặc Vân"},
                {"story/vu-tru-kiem-dao/", Taxonomy.class, "name", "Vũ Trụ Kiếm Đạo"}};
        for (Object[] l : links)
            assertEquals(l[0].toString(), l[3], started(follow((String) l[0]), (Class<?>) l[1]).getStringExtra((String) l[2]));
    }

    @Test
    public void linkWithServerDownStillOpensTheApp() {
        StubServer.stop();
        try {
            OnboardingActivity activity = follow("truyen/kiem-dao-doc-ton/");
            // With no server, the launcher stays put, and the wait ends once its walkthrough pager
            // view exists.
            Await.until(() -> activity.findViewById(R.id.onboarding_viewpager2) != null);
        } finally {
            StubServer.ensureStarted();
        }
    }
}
