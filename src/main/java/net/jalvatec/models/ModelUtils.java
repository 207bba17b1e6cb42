/*
 * Static lookups over the local database. Each method opens its own DataBaseHandler on TW.context,
 * reads, closes it and returns the result, so no handler outlives a call. The list methods can put
 * a made-up "all" entry with id -1 first, for pickers that need an "everything" choice.
 */
package net.jalvatec.models;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.db.DataBaseHandler;

public class ModelUtils {

	/**
	 * All three "all" ids are -1, so a -1 id only makes sense next to its own list type.
	 */
	public static final long ALL_CHANNEL_ID = -1;
	public static final long ALL_FEATURED_ID = -1;
	public static final long ALL_GENRE_ID = -1;

	/**
	 * The only codes getFilteredCategoryIds maps to a keyword.
	 */
	public static final int SERIES_CATEGORY = 1;
	public static final int FILMS_CATEGORY = 2;
	public static final int CHILDS_CATEGORY = 3;

	public static List<Channel> getAllChannels(boolean isAllIncluded) {
		List<Channel> channelsList = new ArrayList<Channel>();
		channelsList.clear();
		// Made up here, not read from the database; with isAllIncluded it is placed first, ahead
		// of the stored channels.
		Channel allChannel = new Channel(ALL_CHANNEL_ID, TW.resources.getString(R.string.all_channels), "all");

		if (isAllIncluded)
			channelsList.add(allChannel);

		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		for (Channel chnl : dbh.getAllChannels()) {
			channelsList.add(chnl);
		}
		dbh.close();

		return channelsList;
	}

	public static Channel getChannel(Long channelId) {
		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		// The Long is unboxed, so a null channelId throws NullPointerException.
		Channel chnl = dbh.getChannel(channelId.longValue());
		dbh.close();
		return chnl;
	}

    public static Channel getChannel(String channelDesc) {
        DataBaseHandler dbh = new DataBaseHandler(TW.context);
        dbh.open();
        Channel chnl = dbh.getChannel(channelDesc);
        dbh.close();
        return chnl;
    }

	public static ProgramCategory getProgramCategory(long categoryID) {
		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		ProgramCategory pc = dbh.getProgramCategory(categoryID);
		dbh.close();
		return pc;
	}

	public static List<FavoriteList> getAllPublicFavoriteList(boolean isAllIncluded) {
		List<FavoriteList> favoritesList = new ArrayList<FavoriteList>();
		favoritesList.clear();
		// Placed ahead of the stored lists only when isAllIncluded is true.
		FavoriteList allFavoriteList = new FavoriteList(ALL_FEATURED_ID,
				TW.resources.getString(R.string.all_featured), "all");
		if (isAllIncluded)
			favoritesList.add(allFavoriteList);

		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		for (FavoriteList fvl : dbh.getAllPublicFavoriteLists())
			favoritesList.add(fvl);
		dbh.close();

		return favoritesList;
	}

	public static List<ProgramCategory> getAllProgramCategories() {

		List<ProgramCategory> pcList = new ArrayList<ProgramCategory>();
		pcList.clear();

		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		for (ProgramCategory pc : dbh.getAllProgramCategories())
			pcList.add(pc);
		dbh.close();
		return pcList;
	}

	/**
	 * Turns a category code into a keyword, asks the database for matching categories and joins
	 * their ids with commas. For example, matches 4, 7 and 9 give "4,7,9", and no matches give "".
	 * A code other than 1 to 3 leaves the keyword empty.
	 */
	public static String getFilteredCategoryIds(int categoryID) {
		String filterKeyword = "";
		String filteredCategory = "";
		switch (categoryID) {
		case SERIES_CATEGORY:
			filterKeyword = TW.resources.getString(R.string.series_category_keyword);
			break;
		case FILMS_CATEGORY:
			filterKeyword = TW.resources.getString(R.string.films_category_keyword);
			break;
		case CHILDS_CATEGORY:
			filterKeyword = TW.resources.getString(R.string.childs_category_keyword);
			break;
		}

		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		for (ProgramCategory pc : dbh.getFilteredProgramCategories(filterKeyword)) {
			// Puts a comma before every id except the first.
			if (!filteredCategory.equals(""))
				filteredCategory += ",";
			filteredCategory += pc.ID;
		}
		dbh.close();

		return filteredCategory;
	}

	public static List<Promotion> getAllPromotions() {
		List<Promotion> promotions = new ArrayList<Promotion>();

		DataBaseHandler dbh = new DataBaseHandler(TW.context);
		dbh.open();
		for (Promotion promotion : dbh.getAllPromotions()) {
			promotions.add(promotion);
		}
		dbh.close();

		return promotions;
	}

	/**
	 * Loads every promotion just to return the first one; it returns null when there are none.
	 */
	public static Promotion getFirstPagePromotion() {
		List<Promotion> promotions = getAllPromotions();
		if (promotions.size() != 0) {
			return promotions.get(0);
		} else {
			return null;
		}
	}

}
