/*
 * Opens the taxonomy screen for one TagFullParam item with its slug and name, as the keyword
 * listeners do. The taxonomy extra is the string given by the caller instead of a fixed "keyword".
 */
package app.keyword;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.tag.TagFullParam;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import java.util.List;

public class TaxonomyClickListener implements View.OnClickListener
{
  public int position;
  public List<TagFullParam> tags;
  public Context context;
  public String taxonomy;

  public TaxonomyClickListener(Context context, int position, List<TagFullParam> tags, String taxonomy)
  {
    this.position = position;
    this.tags = tags;
    this.context = context;
    this.taxonomy = taxonomy;
  }

  @Override
  public void onClick(View v)
  {
    // Page intent
    Intent keyword = new Intent(context, Taxonomy.class);
    keyword.putExtra("slug", tags.get(position).getSlug());
    keyword.putExtra("name", tags.get(position).getName());
    // The constructor's string is passed on unchanged, so the caller decides which taxonomy the
    // screen shows.
    keyword.putExtra("taxonomy", taxonomy);
    // A new task is required when the stored context is not an activity.
    keyword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(keyword);
  }
}
