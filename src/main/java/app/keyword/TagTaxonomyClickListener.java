/*
 * Opens the taxonomy screen for the tapped tag from a list of TagParam items. It sends the tag's
 * slug, its name and the fixed taxonomy "keyword" as extras.
 */
package app.keyword;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import java.util.List;

public class TagTaxonomyClickListener implements View.OnClickListener
{
  public int position;
  public List<TagParam> tags;
  public Context context;

  public TagTaxonomyClickListener(Context context, int position, List<TagParam> tags)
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
    // The position is read when the click happens, so the list must still hold an item there, or
    // get throws IndexOutOfBoundsException.
    keyword.putExtra("slug", tags.get(position).getSlug());
    keyword.putExtra("name", tags.get(position).getName());
    keyword.putExtra("taxonomy", "keyword");
    keyword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(keyword);
  }
}
