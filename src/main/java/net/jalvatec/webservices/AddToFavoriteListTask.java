/*
 * Sends an add-to-favorites SOAP call in the background, then updates the local favorites or
 * switches the favorite icon depending on the reply. doInBackground forwards the parameters under
 * the method name mobile_app_addToFavoriteList, and onPostExecute interprets the returned text.
 */
package net.jalvatec.webservices;

import android.app.Activity;

import java.io.IOException;
import java.util.List;

import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;

import org.xmlpull.v1.XmlPullParserException;

public class AddToFavoriteListTask extends SoapCommand {
	Object object;
	Activity mContext;
	boolean showMessage;

	public AddToFavoriteListTask(Activity context, Object object, boolean showMessage) {
		this.mContext=context;
		this.object = object;
		this.showMessage = showMessage;
	}

	@Override
	protected String doInBackground(String... params) {
		return invokeMethod("mobile_app_addToFavoriteList",params).toString();
	}

	@Override
	protected List<?> getListFromString(String result) {
		return null;
	}
	
	protected void onPostExecute(String result) {
		try{
		// These four marker strings are treated as failure without any parsing; any other reply is
		// parsed and counts as success only when its state equals 1.
		boolean failed = result.equals("XMLEXCEPTION")||result.equals("IOEXCEPTION")||result.equals("RESPONSENOTSOAPPRIM")||result.equals("EXCEPTION");
		boolean success = false;
		if (!failed)
			success = ServiceUtils.getStateResultFromXML(result) == 1;
		
		if (success) { 
			Utils.addToFavoritesInMemoryAndDB(object);
			if(showMessage)
				UtilsUi.showAddingToFavoriteMessage(mContext,object);
			
			
		}
		else{
			// A failed add passes false here, while the removal task passes true on its own
			// failure.
			UtilsUi.turnOnOffFavoriteIcon(mContext, object, false);
		}
		}
		catch(NumberFormatException e){
			UtilsUi.showServerConnectingErrorMessage(mContext);
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			UtilsUi.showServerConnectingErrorMessage(mContext);
			e.printStackTrace();
		} catch (IOException e) {
			UtilsUi.showServerConnectingErrorMessage(mContext);
			e.printStackTrace();
		}
		catch (IllegalStateException e) {
			// An IllegalStateException is only logged, and no message is shown to the user.
			e.printStackTrace();
		}
	}
	
}
