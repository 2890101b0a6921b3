/*
 * Gives each of the author screen's four pager tabs its title, and adds count badges to the first
 * two from the loaded AuthorParam. The mediator set up in AuthorCallback calls it once per tab
 * position.
 */
package app.author;

import app.network.TabBadgeHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.author.AuthorParam;

public class AuthorTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Author author;
    public final AuthorParam param;

    public AuthorTabConfigurator(Author author, AuthorParam param) {
        this.author = author;
        this.param = param;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        String s;
        // A position outside 0 to 3 gets no title, but requestLayout still runs.
        switch (position) {
            case 0:
                tab.setText("Quản Lý");
                TabBadgeHelper.setTabBadge(author.getApplicationContext(), author.getTheme(), tab, param.getTotalManager());
                break;
            case 1:
                tab.setText("Đồng Quản Lý");
                TabBadgeHelper.setTabBadge(author.getApplicationContext(), author.getTheme(), tab, param.getTotalCoManager());
                break;
            case 2:
                s = "Giới Thiệu";
                tab.setText(s);
                break;
            case 3:
                s = "Fan - 30 Ngày Qua";
                tab.setText(s);
                break;
        }
        // Relies on author.tabLayout having been assigned before the mediator was attached.
        author.tabLayout.requestLayout();
    }


}
