/*
 * Opens the taxonomy screen for the tapped tag from a list of TagFullParam items. It passes the
 * tag's slug and name and the fixed taxonomy "keyword" as intent extras.
 */
package app.keyword;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.tag.TagFullParam;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import java.util.List;

public class TagFullTaxonomyClickListener implements View.OnClickListener
{
  public int position;
  public List<TagFullParam> tags;
  public Context context;

  public TagFullTaxonomyClickListener(Context context, int position, List<TagFullParam> tags)
  {
    this.position = position;
    this.tags = tags;
    this.context = context;
  }

  @Override
  public void onClick(View v)
  {
    // Page intent
    Intent keyword = new Intent(context, Taxonomy.class);
    keyword.putExtra("slug", tags.get(position).getSlug());
    keyword.putExtra("name", tags.get(position).getName());
    keyword.putExtra("taxonomy", "keyword");
    // The new-task flag is needed because the stored context may not be an activity, and starting
    // an activity from such a context requires it.
    keyword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(keyword);
  }
}
