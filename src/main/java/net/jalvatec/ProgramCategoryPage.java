/*
 * Browses program categories through the action bar's list navigation. onCreate fills the
 * drop-down with category names and selects the category named by the intent; each selection
 * builds a new ProgramCategoryContainerFragment for that category's ID and replaces the main
 * container with it. categoryIndex records the selection so recreate can restart the activity on
 * the same category.
 */
package net.jalvatec;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.adapters.TwArrayAdapter;
import net.jalvatec.fragments.ProgramCategoryContainerFragment;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.ProgramCategory;

public class ProgramCategoryPage extends TwActivity implements ActionBar.OnNavigationListener
{
	public static final String ARG_CATEGORY_ID = "category_id";
	private List<ProgramCategory> categoryList;
	int categoryIndex = 0;
	ProgramCategoryContainerFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		loadWebview("?_escaped_fragment_=/category/111/&webview_mobileapp=true");
		
		categoryList = ModelUtils.getAllProgramCategories();
		// With no categories stored locally, a local database update is requested and the activity
		// is finished.
		if (categoryList.size() == 0)
		{
			Utils.updateLocalDB();
			finish();
		}
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		
		List<String> items = new ArrayList<String>();
		for (ProgramCategory category : categoryList)
			items.add(category.Name);
		
		actionBar.setListNavigationCallbacks(new TwArrayAdapter(TW.context, android.R.layout.simple_list_item_1, items), this);
		
		try
		{
			categoryIndex = 0;
			// An ID not in the list falls back to index 0; missing extras throw
			// NullPointerException and leave the drop-down selection unchanged.
			long id = getIntent().getExtras().getLong(ARG_CATEGORY_ID);
			
			while (categoryIndex != categoryList.size())
			{
				if (id == categoryList.get(categoryIndex).ID)
					break;
				categoryIndex++;
			}
			if (categoryIndex == categoryList.size())
				categoryIndex = 0;
			
			actionBar.setSelectedNavigationItem(categoryIndex);
			
		}
		catch (NullPointerException e)
		{
		}
		
		selectedMenu = R.id.action_category;
	}
	
	@Override
	public boolean onNavigationItemSelected(int index, long id)
	{
		fragment = new ProgramCategoryContainerFragment();
		
		categoryIndex = index;
		Bundle argus = new Bundle();
		// The fragment receives the category's ID under ARG_CATEGORY_ID, not its position in the
		// list.
		argus.putLong(ARG_CATEGORY_ID, categoryList.get(categoryIndex).ID);
		fragment.setArguments(argus);
		if (fragment != null)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.main_container, fragment);
			transaction.commitAllowingStateLoss();
		}
		else
		{
			getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitAllowingStateLoss();
		}
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		// Uses the live page's menu resource for this screen.
		inflater.inflate(R.menu.live_page_actions, menu);
		return true;
	}
	
	@Override
	public void recreate()
	{
		// Instead of the framework's recreate, a new intent with the current category ID is
		// started and this instance finishes, so onCreate's lookup reopens the same category.
		Intent intent = new Intent(this, ProgramCategoryPage.class);
		intent.putExtra(ProgramCategoryPage.ARG_CATEGORY_ID, categoryList.get(categoryIndex).ID);
		startActivity(intent);
		finish();
	}
}
