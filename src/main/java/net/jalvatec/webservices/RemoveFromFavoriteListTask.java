/*
 * Sends a remove-from-favorites SOAP call in the background, then updates the local favorites or
 * switches the favorite icon depending on the reply. The activity given to the constructor goes to
 * the superclass, and onPostExecute uses the inherited activity field for all UI work.
 */
package net.jalvatec.webservices;

import android.app.Activity;

import java.io.IOException;
import java.util.List;

import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;

import org.xmlpull.v1.XmlPullParserException;

public class RemoveFromFavoriteListTask extends SoapCommand {

	Object object;
	boolean showMessage;

	public RemoveFromFavoriteListTask(Activity context, Object object, boolean showMessage) {
		super(context);
		this.object = object;
		this.showMessage = showMessage;
	}

	@Override
	protected String doInBackground(String... params) {
		return invokeMethod("mobile_app_removeFromFavoriteList",params).toString();
	}

	@Override
	protected List<?> getListFromString(String result) {
		return null;
	}
	
	protected void onPostExecute(String result) {
		try{
		// These four marker strings count as failure without parsing; any other reply succeeds
		// only if its parsed state equals 1.
		boolean failed = result.equals("XMLEXCEPTION")||result.equals("IOEXCEPTION")||result.equals("RESPONSENOTSOAPPRIM")||result.equals("EXCEPTION");
		boolean success = false;
		if (!failed)
			success = ServiceUtils.getStateResultFromXML(result) == 1;
		
		if (success) { 
			Utils.removeFromFavoritesInMemoryAndDB(object);
			
			
			if(showMessage)
				UtilsUi.showRemovingFromFavoriteMessage(activity, object);
		}
		else{
			// A failed removal passes true, which switches the favorite icon on for the object.
			UtilsUi.turnOnOffFavoriteIcon(activity, object, true);
		}
		}
		catch(NumberFormatException e){
			UtilsUi.showServerConnectingErrorMessage(activity);
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			UtilsUi.showServerConnectingErrorMessage(activity);
			e.printStackTrace();
		} catch (IOException e) {
			UtilsUi.showServerConnectingErrorMessage(activity);
			e.printStackTrace();
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
