package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.AppContext;
import com.elvavia.truyenhd.ui.tag.TagParam;

import dom.DocumentTextVisitor;
import dom.HtmlDocument;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Request signatures, the clock, the server address and the tag lists shipped in
 * res/values/network.xml (each item "slug|name").
 */
public class HashUtil {
    public static final Object UNINITIALIZED = new Object();

    /** The "auth" signature: MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Milliseconds since the epoch: throttles, cooldowns and the time of history entries. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getBaseUrl() {
        return AppContext.getAppContext().getString(R.string.truyenhd_base_url);
    }

    /** "Tất Cả", "Tất Cả (+)", the loved categories (index 2) when set, then every genre. */
    public static List<TagParam> getTags(Context context) {
        List<TagParam> list = new ArrayList<>();
        list.add(new TagParam("all", "Tất Cả"));
        list.add(new TagParam("all18", "Tất Cả (+)"));
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> love = pref.getStringSet("truyenhd_setting_category_love_slug", null);
        if (!pref.getBoolean("truyenhd_setting_category_love", false) && love != null && !love.isEmpty()) {
            list.add(new TagParam(TextUtils.join(",", love), "Yêu Thích"));
        }
        list.addAll(read(R.array.truyenhd_tags));
        return list;
    }

    public static List<TagParam> getFilterTags() {
        return read(R.array.truyenhd_tags_filter);
    }

    public static List<TagParam> getPopularTags() {
        return read(R.array.truyenhd_tags_popular);
    }

    /** HTML to text: hands the parsed document to the visitor, which collects its text. */
    public static void traverse(DocumentTextVisitor visitor, HtmlDocument document) {
        visitor.visit(document);
    }

    private static List<TagParam> read(int arrayId) {
        List<TagParam> list = new ArrayList<>();
        for (String item : AppContext.getAppContext().getResources().getStringArray(arrayId)) {
            String[] parts = item.split("\\|", 2);
            list.add(new TagParam(parts[0], parts[1]));
        }
        return list;
    }
}
